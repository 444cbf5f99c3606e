package widget

import android.view.KeyEvent
import android.view.View
import app.calbedex.model.StoryWithSeen
import kotlinx.coroutines.launch

/**
 * Enter / centre key on a focused story item: opens the story, once per debounce window.
 */
internal class DismissErrorDialogAction(
    private val adapter: StoriesAdapter,
    private val story: StoryWithSeen,
    private val position: Int,
    private val view: View,
) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_UP) return false
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) return false
        adapter.scope.launch { touchClickCoroutine(adapter, story, position, view) }
        return true
    }
}
