/*
 * Shows stories as StoryItem rows and routes taps on them to onStoryClick. updateStories swaps the
 * ids, stories and pending stories together, while getItemCount and onBindViewHolder read only
 * stories. Each bind wires the row one of two ways. With no accessibility service enabled, and
 * talkBackEnabled not false, it gets key and touch listeners. Otherwise it becomes a focusable
 * clickable view with a click listener. Both paths hand the adapter to helper classes that guard
 * clicks with isClickPending.
 */
package widget

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.recyclerview.widget.RecyclerView
import app.layout.StoryWidgetResolver
import app.calbedex.model.StoryWithSeen
import com.calbedex.android_sdk.ui.view.StoryItem
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class StoriesAdapter(
    coroutineScope: CoroutineScope,
    val onStoryClick: (StoryWithSeen, Int, View) -> Unit,
) : RecyclerView.Adapter<StoriesAdapter.ViewHolder>() {

    private var touchStartX = 0f
    private var touchStartY = 0f
    private var touchEndX = 0f
    private var touchEndY = 0f
    private var isScrolling = false
    var storiesData: StoryWidgetResolver? = null
    var layoutMode: WidgetLayout = WidgetLayout.DYNAMIC
    /**
     * Own scope on Default with a SupervisorJob, so one failed child coroutine does not cancel the
     * others.
     */
    val scope = CoroutineScope(Dispatchers.Default.plus(SupervisorJob()))
    /**
     * Shared click guard: the click coroutines claim it with getAndSet, and only the claimer
     * resets it after its delay.
     */
    val isClickPending = AtomicBoolean(false)
    /**
     * Passed to StoryItem.bind as storyItemWidth; null until set.
     */
    var selectedIndex: Int? = null
    var storyIds = longArrayOf()
        private set
    val stories = mutableListOf<StoryWithSeen>()
    val pendingStories = mutableListOf<StoryWithSeen>()

    /**
     * Clears and refills both lists, then calls onComplete; a null newStories leaves stories
     * empty, and no RecyclerView change notification is sent here.
     */
    fun updateStories(
        ids: LongArray,
        newStories: List<StoryWithSeen>?,
        pending: List<StoryWithSeen>,
        onComplete: () -> Unit,
    ) {
        storyIds = ids
        stories.clear()
        pendingStories.clear()

        pendingStories.addAll(pending)

        if (newStories != null) {
            stories.addAll(newStories)
        }

        onComplete()
    }

    /**
     * Only stories is counted; pendingStories is stored but never bound.
     */
    override fun getItemCount(): Int = stories.size

    override fun getItemViewType(position: Int) = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val story = stories[position]
        /**
         * A non-recyclable holder is kept out of the recycled pool, so its listeners stay with
         * this row.
         */
        holder.setIsRecyclable(false)
        (holder.itemView as StoryItem).bind(
            story = storiesData,
            itemState = story,
            widgetLayout = layoutMode,
            storyItemWidth = selectedIndex,
            position = position,
            storySize = stories.size
        )

        val selectableItemOverlay = holder.itemView
        if (selectableItemOverlay is StoryItem) {
            // Passes unless talkBackEnabled is exactly false. A null storiesData, overrides or
            // flag still takes the service check, while false goes straight to the click setup
            // below.
            if (storiesData?.overrides?.talkBackEnabled != false) {
                val accessibilityManager = (
                    (
                        (
                            holder.itemView as StoryItem
                            ).context as Context
                        ).getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                    )
                // No accessibility service running: taps go through the key and touch listeners
                if (accessibilityManager
                        .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
                        .isEmpty()
                ) {
                    (selectableItemOverlay as StoryItem).isClickable = false
                    selectableItemOverlay.setOnKeyListener(DismissErrorDialogAction(this, story, position, selectableItemOverlay))
                    selectableItemOverlay.circleImageView.setOnTouchListener(ConfirmErrorDialogAction(selectableItemOverlay, this, story, holder))
                    // Returning here leaves the row non-clickable and with no click listener.
                    return
                }
            }
            (selectableItemOverlay as StoryItem).apply {
                isClickable = true
                isFocusable = true
                // Not focusable in touch mode, so a tap clicks at once instead of first taking
                // focus.
                isFocusableInTouchMode = false
            }
            selectableItemOverlay.setOnClickListener(
                ConfigUpdater(this, story, position, selectableItemOverlay)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every row is a new StoryItem, matching the single view type 0.
        val view: View = StoryItem(parent.context)

        return ViewHolder(view)
    }
}
