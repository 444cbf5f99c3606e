package ui

import android.app.AlertDialog
import android.content.Context

/** The app's plain message dialogs. */
object AlertDialogs {
    /** A title, a message and one button; the button closes the dialog and runs onButton. */
    fun showInfoDialog(context: Context?, titleRes: Int, messageRes: Int, buttonRes: Int, onButton: () -> Unit) {
        AlertDialog.Builder(context ?: return)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(buttonRes) { _, _ -> onButton() }
            .show()
    }
}
