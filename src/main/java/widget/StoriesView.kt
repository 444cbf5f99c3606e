package widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.DisplayCutout
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belvera.StoryLoader
import app.calbedex.model.StoryWithSeen
import app.layout.StoryWidgetResolver
import app.media.ThemeConfiguration
import app.network.LoadStatus
import app.stories.AdsSource
import app.stories2.StoryTracker
import app.ui.ViewTask
import app.widget.WidgetConfig
import app.widget.WidgetType
import kotlinx.coroutines.launch
import sdk.SdkSession

/**
 * The stories strip: a row (or grid) of story thumbnails of one widget of the stories service.
 * It loads the widget's stories through the SDK session's StoryLoader when it is attached, and a
 * tap on a story opens the story viewer. It is its own lifecycle owner, resumed while attached.
 */
class StoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private var id: Long = 0L

    val widgetId: Long
        get() = id

    fun setWidgetId(widgetId: Long) {
        id = widgetId
    }

    /** The strip itself, as the parent that gives up focus before an item takes it. */
    val root: View
        get() = this

    val recycler = RecyclerView(context)

    internal val storiesAdapter = StoriesAdapter(lifecycleScope, OpenStoryViewerAction(this))

    /** Settings the app gives the strip; none by default. */
    var config: WidgetConfig? = null

    val widgetTheme = StoryWidgetResolver(null)

    var layoutMode: WidgetLayout = WidgetLayout.DYNAMIC

    var useCachedHeightForInitialViewDisplaying = false

    internal val storyRepository: StoryLoader by lazy {
        StoryLoader(widgetId, config, SdkSession.instance.database)
    }

    /** The load type of the last finished load; a retry or a return to the top repeats it. */
    var retryCount = 1

    /** True once the widget reports its last page. */
    var releaseOnDetach = false

    /** True while a load runs, so a second loadData waits for it. */
    var loaded = false

    var adsSource: AdsSource? = null

    var customAds: Array<Parcelable>? = null

    var themeConfiguration: ThemeConfiguration? = null

    var intentFlags: Long? = null

    var savedState: Parcelable? = null

    var maxValue: ViewTask? = null

    val displayCutout: DisplayCutout?
        get() = rootWindowInsets?.displayCutout

    private val progress = ProgressBar(context)
    private val scrollBack = ImageView(context)
    private val scrollForward = ImageView(context)

    init {
        storiesAdapter.storiesData = widgetTheme
        recycler.adapter = storiesAdapter
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler.setOnScrollChangeListener(ScrollChangeListener(this))
        addView(recycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        scrollBack.setImageResource(android.R.drawable.ic_media_previous)
        scrollBack.setOnClickListener(ClickHandler(this, 0))
        addView(scrollBack, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        scrollForward.setImageResource(android.R.drawable.ic_media_next)
        scrollForward.setOnClickListener(SearchClickListener(this, 0))
        addView(scrollForward, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        progress.visibility = View.GONE
        updateScrollButtonsVisibility()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        StoryTracker.trackedViews.add(this)
        loadData(1)
    }

    override fun onDetachedFromWindow() {
        StoryTracker.trackedViews.remove(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onDetachedFromWindow()
    }

    /**
     * Loads the widget's stories; loadType 1 replaces the strip's stories, any other value merges
     * the new ones in. Nothing happens without an SDK session or while a load runs.
     */
    fun loadData(loadType: Int) {
        if (!SdkSession.isInitialized() || loaded) return
        loaded = true
        val handler = LoadStoriesSuspend(loadType, this, widgetId)
        lifecycleScope.launch {
            storyRepository.loadWidgetStories(loadType).collect { handler(it) }
        }
    }

    /**
     * Shows the spinner while loading; after a failure a tap on the strip loads again.
     */
    fun updateLoadingState(view: StoriesView, status: LoadStatus) {
        view.progress.visibility = if (status == LoadStatus.LOADING) View.VISIBLE else View.GONE
        view.setOnClickListener(if (status == LoadStatus.FAILED) ActionClickListener(view) else null)
        if (status == LoadStatus.FAILED) view.visibility = View.VISIBLE
    }

    /**
     * In the FIXED layout the strip is as tall as one story image plus its vertical spacing.
     */
    fun updateSizeFromStories(view: StoriesView, stories: List<StoryWithSeen>) {
        if (view.layoutMode == WidgetLayout.FIXED && stories.isNotEmpty()) {
            view.layoutParams?.let {
                it.height = view.widgetTheme.storyImageHeight + 2 * view.widgetTheme.widgetVerticalSpacing
                view.layoutParams = it
            }
        }
    }

    /**
     * Lays the stories out as the widget's type says: a grid of its column count, else one
     * horizontal row.
     */
    fun refreshLayout(view: StoriesView, count: Int) {
        val recycler = view.recycler
        recycler.layoutManager = if (view.widgetTheme.widgetType == WidgetType.GRID) {
            val columns = view.widgetTheme.widgetSettings?.gridColumnsCount ?: view.widgetTheme.defaults.gridColumnCount
            GridLayoutManager(view.context, columns.coerceIn(1, maxOf(1, count)))
        } else {
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
        view.storiesAdapter.layoutMode = view.layoutMode
        view.updateScrollButtonsVisibility()
    }

    /**
     * The strip is hidden while it has no story to show.
     */
    fun updateWidgetVisibility() {
        visibility = if (storiesAdapter.itemCount == 0) View.GONE else View.VISIBLE
        updateScrollButtonsVisibility()
    }

    /**
     * Each scroll button shows only while the row can scroll its way.
     */
    fun updateScrollButtonsVisibility() {
        scrollBack.visibility = if (recycler.canScrollHorizontally(-1)) View.VISIBLE else View.GONE
        scrollForward.visibility = if (recycler.canScrollHorizontally(1)) View.VISIBLE else View.GONE
    }
}
