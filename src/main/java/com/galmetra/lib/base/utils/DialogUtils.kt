/*
 * Builds and shows a confirmation dialog for leaving the app, with a message that embeds the app
 * name and two buttons whose labels are tinted red and gray.
 */
package com.galmetra.lib.base.utils

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.galmetra.lib.base.R
import com.tencent.smtt.sdk.CookieManager

object DialogUtils {
    /**
     * Confirming clears the Tencent WebView cookies and then closes the app; cancelling only
     * closes the dialog.
     */
    fun showAppExitDialog(c: Context) {
        // The app name string is passed as the format argument of the exit message.
        MaterialDialogUtils(c).message(
            text = ResUtils.getString(
                R.string.app_exit_tips,
                ResUtils.getString(R.string.app_name)
            )
        ).positiveButton(text = StringFormatUtils.formatColorCharSequence(R.string.okay, R.color.red_remind)) {
            it.dismiss()
            CookieManager.getInstance().removeAllCookie()
            AppUtils.exitApp()
        }.negativeButton(text = StringFormatUtils.formatColorCharSequence(R.string.cancel, R.color.gray_9)).show()
    }
}
