package widget

import app.tracking.ItemPositionHandler

/**
 * A Runnable with two uses, chosen by the constructor:
 *
 *   StoriesView — give the RecyclerView item at [position] accessibility focus.
 *   ItemPositionHandler — pass [position] to the handler.
 */
internal class FocusItemRunnable private constructor(private val kind: Int, private val target: Any, private val position: Int) : Runnable {

    constructor(view: StoriesView, position: Int) : this(0, view, position)

    constructor(handler: ItemPositionHandler, position: Int) : this(1, handler, position)

    /**
     * Kind 0 is set only by the StoriesView constructor and kind 1 only by the handler
     * constructor, so each cast matches its target.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // This does nothing if the item at position is not bound or its view is detached.
                val vh = (target as StoriesView).recycler.findViewHolderForAdapterPosition(position) ?: return
                val itemView = vh.itemView ?: return
                if (!itemView.isAttachedToWindow) return

                // Remove focus from whatever currently has it before giving it
                // to the new item.
                (target as StoriesView).recycler.findFocus()?.clearFocus()

                // The view is made focusable in touch mode so that requestFocus also succeeds in
                // touch mode.
                itemView.isFocusableInTouchMode = true
                itemView.requestFocus()
                itemView.sendAccessibilityEvent(32768)
            }
            else -> {
                (target as ItemPositionHandler).onItemPosition(position)
            }
        }
    }
}
