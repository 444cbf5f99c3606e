/*
 * Fires a story click from a touch, guarded by the adapter's shared pending flag. Only the caller
 * that flips the flag from false runs the click, and it clears the flag 800 ms later.
 */
package widget

import android.view.View
import app.calbedex.model.StoryWithSeen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun storySliderCoroutine(
    adapter: StoriesAdapter,
    story: StoryWithSeen,
    viewHolder: StoriesAdapter.ViewHolder,
    touchContainer: View
) {
    val claimed = withContext(Dispatchers.Main) {
        val pending = adapter.isClickPending.getAndSet(true)
        if (!pending) {
            // Read on the main thread at tap time, so it reflects moves since binding and can be
            // NO_POSITION.
            val adapterPosition = viewHolder.adapterPosition
            adapter.onStoryClick(story, adapterPosition, touchContainer)
        }
        !pending
    }

    if (claimed) {
        delay(800)
        adapter.isClickPending.set(false)
    }
}
