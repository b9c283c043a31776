// Stand-in for Anko's alert/toast helpers: only the members this app calls; alerts are android.app.AlertDialogs.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast

interface AlertBuilder<out D : DialogInterface> {
    fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

internal class AndroidAlertBuilder(ctx: Context, message: CharSequence) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx).setMessage(message)

    override fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun show(): AlertDialog = builder.show()
}

fun AnkoContext<*>.alert(message: CharSequence, init: (AlertBuilder<DialogInterface>.() -> Unit)? = null): AlertBuilder<DialogInterface> =
        AndroidAlertBuilder(ctx, message).apply { init?.invoke(this) }

fun AlertBuilder<*>.yesButton(handler: (dialog: DialogInterface) -> Unit) =
        positiveButton(android.R.string.yes, handler)

fun Context.toast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
