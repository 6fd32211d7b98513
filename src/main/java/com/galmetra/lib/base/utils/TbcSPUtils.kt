/*
 * The default utilcode preferences instance, exposed as a static Java field.
 */
package com.galmetra.lib.base.utils

import com.blankj.utilcode.util.SPUtils

object TbcSPUtils {
    @JvmField
    val SP: SPUtils = SPUtils.getInstance()
}
