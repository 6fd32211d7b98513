/*
 * A fluent wrapper over the platform AlertDialog.Builder. Each setter returns the wrapper so that
 * calls chain, and show builds the dialog and displays it in one step.
 */
package com.galmetra.lib.base.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class MaterialDialogUtils(context: Context) {

    private val builder = AlertDialog.Builder(context)

    fun message(text: CharSequence) = apply { builder.setMessage(text) }

    /**
     * The callback gets only the dialog, and the button index that the platform passes is dropped.
     */
    fun positiveButton(text: CharSequence, click: (DialogInterface) -> Unit) =
        apply { builder.setPositiveButton(text) { dialog, _ -> click(dialog) } }

    /**
     * A null listener leaves the platform default, so this button only dismisses the dialog.
     */
    fun negativeButton(text: CharSequence) = apply { builder.setNegativeButton(text, null) }

    fun show(): AlertDialog = builder.show()
}
