/*
 * Clears root focus and jumps the list to the position. Then, 50 ms later, it posts
 * FocusItemRunnable for that item.
 */
package widget

internal class ScrollToPositionTask(
    private val fragment: StoriesView,
    private val position: Int,
) : Runnable {

    override fun run() {
        fragment.root.clearFocus()
        fragment.recycler.scrollToPosition(position)
        fragment.recycler.postDelayed(FocusItemRunnable(fragment, position), 50)
    }
}
