/*
 * Builds and shows AlertDialogs from string resource ids. One kind has a single button that only
 * closes the dialog; the other has an optional icon, positive and negative buttons, and an
 * optional neutral button, each with its own click listener.
 */
package util

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * The older screens' alert dialogs.
 */
object MessageDialog {
    fun showError(context: Context, @StringRes title: Int, @StringRes message: Int, @StringRes button: Int) {
        // With a null listener, a tap on the button just closes the dialog.
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(button, null).show()
    }

    fun show(
        context: Context?,
        @DrawableRes icon: Int?,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positive: Int,
        @StringRes negative: Int,
        @StringRes neutral: Int?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?,
        neutralListener: DialogInterface.OnClickListener?,
    ) {
        // Without a context, no dialog is built and the call returns quietly.
        context ?: return
        AlertDialog.Builder(context).apply {
            icon?.let { setIcon(it) }
            setTitle(title)
            setMessage(message)
            setPositiveButton(positive, positiveListener)
            setNegativeButton(negative, negativeListener)
            // A null neutral id leaves the button out, so neutralListener is then unused; a null
            // icon is handled the same way.
            neutral?.let { setNeutralButton(it, neutralListener) }
        }.show()
    }
}
