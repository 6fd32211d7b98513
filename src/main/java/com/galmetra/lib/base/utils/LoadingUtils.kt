/*
 * Keeps one shared loading spinner popup, held weakly so it does not keep an activity alive.
 * showLoading builds a new popup when called with a different context and shows it only if it is
 * not already showing. dismissLoading hides whichever popup is still referenced.
 */
package com.galmetra.lib.base.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.galmetra.lib.base.R
import razerdp.basepopup.BasePopupWindow
import java.lang.ref.WeakReference

object LoadingUtils {

    private var loading: WeakReference<LoadingPopup>? = null

    fun showLoading(context: Context) {
        showLoading(context, true)
    }

    @Synchronized
    fun showLoading(context: Context, allowManualDismiss: Boolean) {
        val lastContext = loading?.get()?.context
        // A new popup is needed when showing in a different activity
        if (lastContext != context) {
            // This branch also runs when the earlier popup has been garbage-collected, because
            // lastContext is then null.
            loading = WeakReference(LoadingPopup(context))
        }
        if (loading?.get()?.isShowing != true) {
            loading?.get()?.apply {
                allowManualDismiss(allowManualDismiss)
                this.context.runOnUiThread { showPopupWindow() }
            }
        }
    }

    fun dismissLoading() {
        loading?.get()?.apply {
            context.runOnUiThread { dismiss() }
        }
    }



    internal class LoadingPopup(context: Context) : BasePopupWindow(context) {

        private val progressDrawable by lazy { CircularProgressDrawable(context) }
        private val ivCircularProgress by lazy {
            contentView.findViewById<ImageView>(R.id.ivCircularProgress)
        }

        init {
            ivCircularProgress.setImageDrawable(progressDrawable)
        }

        /**
         * One flag controls both tapping outside and the back key, so false leaves dismissLoading
         * as the only way to close the popup.
         */
        fun allowManualDismiss(allow: Boolean) {
            setOutSideDismiss(allow)
            setBackPressEnable(allow)
        }

        override fun onCreateContentView(): View =
            createPopupById(R.layout.circular_progress_layout)


        /**
         * The spinner animates only while the popup is visible, and dismiss stops it after the
         * window closes.
         */
        override fun showPopupWindow() {
            super.showPopupWindow()
            progressDrawable.start()
        }

        override fun dismiss() {
            super.dismiss()
            progressDrawable.stop()
        }
    }
}
