package widget

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.calbedex.model.StoryWithSeen
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Touch on a story item's image: a tap (a touch that ends where it started) opens the story;
 * a drag scrolls the strip instead.
 */
internal class ConfirmErrorDialogAction(
    private val item: View,
    private val adapter: StoriesAdapter,
    private val story: StoryWithSeen,
    private val holder: StoriesAdapter.ViewHolder,
) : View.OnTouchListener {
    private var startX = 0f
    private var startY = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                if (abs(event.x - startX) <= slop && abs(event.y - startY) <= slop) {
                    adapter.scope.launch { storySliderCoroutine(adapter, story, holder, item) }
                }
            }
        }
        return true
    }
}
