/*
 * Turns a string resource into text drawn wholly in one colour resource.
 */
package com.galmetra.lib.base.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.blankj.utilcode.util.ColorUtils

object StringFormatUtils {
    fun formatColorCharSequence(stringRes: Int, colorRes: Int): CharSequence =
        SpannableString(ResUtils.getString(stringRes)).apply {
            // The span runs from 0 to length, so every character gets the colour and exactly one
            // span exists.
            setSpan(ForegroundColorSpan(ColorUtils.getColor(colorRes)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
