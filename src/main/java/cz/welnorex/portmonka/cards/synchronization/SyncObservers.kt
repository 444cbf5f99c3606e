package cz.welnorex.portmonka.cards.synchronization

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer

/** Shows the failure text when moving the data failed. */
class SyncInfoObserver(private val dialog: SynchronizationAnonymousDataBottomSheetDialog) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        dialog.binding.textSyncFailed.visibility = if (value) View.VISIBLE else View.GONE
    }
}

/** While the data moves, the progress shows and the answers can't be given again. */
class SyncStateObserver(private val dialog: SynchronizationAnonymousDataBottomSheetDialog) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        dialog.binding.progressSync.visibility = if (value) View.VISIBLE else View.GONE
        dialog.binding.buttonBackupYes.isEnabled = !value
        dialog.binding.buttonBackupNo.isEnabled = !value
    }
}

/** The answered offer closes. */
class SyncActionObserver(private val dialog: SynchronizationAnonymousDataBottomSheetDialog) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        dialog.dismiss()
    }
}

/** Back does not close the offer: it is answered by yes or no. */
class BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}
