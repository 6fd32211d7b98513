/*
 * Resolves and formats a string resource through utilcode StringUtils, so the caller needs no
 * Context.
 */
package com.galmetra.lib.base.utils

import com.blankj.utilcode.util.StringUtils

object ResUtils {
    fun getString(id: Int, vararg formatArgs: Any): String = StringUtils.getString(id, *formatArgs)
}
