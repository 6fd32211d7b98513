/*
 * A process-wide singleton that carries the current user's info, which stays null until something
 * sets it.
 */
package com.galmetra.lib.base

import com.galmetra.lib.base.bean.UserInfoBean

object GlobalData {

    var userInfo: UserInfoBean? = null

    @JvmStatic
    fun getInstance() = this
}
