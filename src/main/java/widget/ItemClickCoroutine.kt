/*
 * Fires a story click at most once while the adapter's shared pending flag is set. On the main
 * thread, getAndSet claims the flag, and the click runs only if the flag was clear.
 */
package widget

import android.view.View
import app.calbedex.model.StoryWithSeen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun itemClickCoroutine(
    adapter: StoriesAdapter,
    story: StoryWithSeen,
    position: Int,
    view: View
) {
    val wasPending = withContext(Dispatchers.Main) {
        val pending = adapter.isClickPending.getAndSet(true)
        if (!pending) {
            adapter.onStoryClick(story, position, view)
        }
        pending
    }
    // A caller that found the flag already set returns at once and leaves it for the claimer to
    // clear.
    if (wasPending) return

    // The call that claimed the flag clears it 500 ms after it ran.
    delay(500)
    adapter.isClickPending.set(false)
}
