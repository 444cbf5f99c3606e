package widget

import androidx.recyclerview.widget.DiffUtil
import app.calbedex.model.StoryWithSeen

/**
 * Compares the strip's old and new stories: the same story id is the same item, and equal data
 * needs no rebind.
 */
internal class StoriesDiffCallback(
    private val oldList: List<StoryWithSeen>,
    private val newList: List<StoryWithSeen>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].story.id == newList[newItemPosition].story.id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
