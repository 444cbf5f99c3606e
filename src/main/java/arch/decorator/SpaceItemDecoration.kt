/*
 * A RecyclerView item decoration that adds a fixed gap on one side of each item; RecyclerView asks
 * it for each child's offsets during layout.
 */
package arch.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a gap of space pixels between neighbouring items of a list, along its orientation; none
 * after the last item.
 */
class SpaceItemDecoration(
    private val space: Float,
    private val orientation: Orientation,
) : RecyclerView.ItemDecoration() {

    constructor(context: Context, @DimenRes spaceRes: Int, orientation: Orientation) :
        this(context.resources.getDimension(spaceRes), orientation)

    enum class Orientation {
        HORIZONTAL,
        VERTICAL,
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers a view that is being removed; with 3 items, positions 0 and 1 get the
        // gap and position 2 none.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        when (orientation) {
            // toInt truncates, so a space of 12.7 pixels gives a 12-pixel gap.
            Orientation.HORIZONTAL -> outRect.right = space.toInt()
            Orientation.VERTICAL -> outRect.bottom = space.toInt()
        }
    }
}
