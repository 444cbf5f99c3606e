/*
 * Shows stories in a full-screen ViewPager2 and mixes ad pages into them, driven by the settings
 * held in configBundle. onCreate needs a live SdkSession, then registers for accessibility changes
 * and creates the pager adapter. onCreateView sets up the pager, its page callback and the gesture
 * overlay, then calls refreshStoryViewer. That launches loadStories, which applies window flags,
 * pager orientation, adapter and audio settings, inserts ads into SliderDataBridge.stories and
 * fills the adapter. onDestroyView undoes the registrations, and handleTouchUp gives pager input
 * back once a drag ends.
 */
package app.gesture

import android.annotation.SuppressLint
import android.gesture.GestureOverlayView
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.viewer.ViewerCallbacks
import app.widget.AdProvider
import app.widget.AudioBehaviour
import app.widget.AudioState
import app.widget.ConfigKind
import app.widget.DynamicData
import app.widget.ExperienceType
import app.widget.LayoutDirection2
import app.widget.LinkTarget
import app.widget.StoryType
import app.widget.WidgetType
import app.callbacks.DelayedRunnable
import app.widget.WidgetConfig
import app.media.ThemeConfiguration
import app.stories.Story
import app.stories2.StoryTracker
import app.calbedex.model.CalbedexMeAd
import app.calbedex.model.StoryWithSeen
import app.story.AdsConfigEntity
import app.story.StoryEntity
import app.belvera.StoryLoader
import com.calbedex.android_sdk.R
import com.calbedex.android_sdk.ui.slider.StoryViewerActivity
import sdk.SdkSession
import widget.WidgetLayout
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import org.json.JSONObject

@SuppressLint("ClickableViewAccessibility")
class StoryViewerFragment : Fragment(), AccessibilityManager.AccessibilityStateChangeListener {

    /**
     * Tag for the errors that finishViewer logs.
     */
    internal val logTag = "StoryViewer"

    /**
     * Assigned only in onCreateView and only when a session exists. refreshStoryViewer and
     * onDestroyView check isInitialized before they touch it, and loadStories relies on that
     * guard.
     */
    lateinit var viewPager: ViewPager2

    /**
     * When true, finishViewer skips the remove transaction and only finishes the host activity.
     */
    var isFragmentRemoved = false
    var storyId = -1L
    /**
     * Source of every setting that loadStories reads. While it is empty, refreshStoryViewer does
     * nothing, so it must be filled before onCreateView for the first load to happen.
     */
    var configBundle = Bundle()
    /**
     * loadStories sets this to true when the ads config is enabled and never sets it back to
     * false.
     */
    var hasAds = false
    /**
     * Read again from "item_mark_as_seen" on each load, with false when the key is missing.
     */
    var markItemAsSeen = false
    /**
     * Copied from the bundle and passed on to the adapter on each load.
     */
    var queryParams: String? = null
    /**
     * handleTouchUp clears this and turns pager input back on when a touch ends.
     */
    var isUserDragging = false
    /**
     * Set once in onCreate, and only when a session exists.
     */
    var isInitialized = false
    // Set while a key's first event has run its action, until the key is released.
    var isLoading = false
    var isRefreshing = false
    // The page the pager last settled on.
    var lastPosition: Int? = null
    /**
     * The adapter gets this only through a WeakReference. onAccessibilityStateChanged also asks it
     * whether TalkBack is on.
     */
    internal val accessibilityHelper = ViewerControlImpl(this)
    internal val navigationHandler = StorifymeJsBridge(this)
    /**
     * Listeners told about TalkBack changes and about the end of a drag.
     */
    internal val handlers = ArrayList<StoryEventListener>()
    /**
     * Host activity. finishViewer clears its storyFragment and finishes it, and onDestroyView
     * drops the reference.
     */
    internal var storyViewerActivity: StoryViewerActivity? = null
    /**
     * Held in a field so that onDestroyView can unregister the same instance that onCreateView
     * registered.
     */
    private val pageChangeCallback = StoryPageChangeListener(this)
    /**
     * Created anew on each loadStories run for the widget in the bundle.
     */
    internal lateinit var storiesRepository: StoryLoader
    /**
     * Created only in onCreate when a session exists. loadStories and openStory use it without
     * checking.
     */
    internal lateinit var sliderAdapter: StoryPagerAdapter
    internal var accessibilityManager: AccessibilityManager? = null
    internal var experienceType: ExperienceType? = null

    // Page index to select once the posted runnable runs.
    internal val pendingPageIndex = AtomicInteger(-1)

    /**
     * Removes the fragment unless it is flagged as removed, then detaches from the host activity
     * and finishes it with its transition. Any exception, such as the IllegalStateException a
     * commit throws after state is saved, is logged instead of crashing.
     */
    internal fun finishViewer() {
        try {
            if (!isFragmentRemoved) {
                parentFragmentManager.beginTransaction()
                    .remove(this@StoryViewerFragment)
                    .commit()
            }
            storyViewerActivity?.apply {
                storyFragment = null
                supportFinishAfterTransition()
            }
        } catch (e: Exception) {
            Log.e(logTag, e.message, e)
        }
    }

    /**
     * Handlers get true only when accessibility is on and the helper also reports TalkBack. If
     * accessibility is off, they always get false.
     */
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        val isTalkBackEnabled = enabled && accessibilityHelper.isTalkBackEnabled()
        handlers.forEach { it.onAccessibilityChanged(isTalkBackEnabled) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an initialized SDK session the viewer is closed right away.

        val primary = SdkSession.instance
        // With no session, sliderAdapter stays uninitialized. onCreateView covers this by
        // returning early on the same check.
        if(primary != null){
            accessibilityManager = requireContext().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE)
                    as AccessibilityManager
            accessibilityManager?.addAccessibilityStateChangeListener(this)
            sliderAdapter = StoryPagerAdapter(this, WeakReference(accessibilityHelper))
            if (SdkSession.instance != null && !isInitialized) {
                isInitialized = true
            }
        }else{
            finishViewer()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_slider_view, container, false)
        // With no session, the bare inflated view is returned and viewPager is never assigned.
        val session = SdkSession.instance ?: return view
        view.setBackgroundColor(session.primaryColor)
        viewPager =
            view.findViewById<ViewPager2>(R.id.vContainer)!!.apply {
                // Keeps one page on each side of the current one bound.
                offscreenPageLimit = 1
            }

        with(viewPager) {
            registerOnPageChangeCallback(pageChangeCallback)
            (children.firstOrNull { it is RecyclerView } as? RecyclerView)?.run {
                // Keep the pager's inner RecyclerView from taking focus
                // or handling nested scrolls
                isFocusable = false
                isNestedScrollingEnabled = false
            }
            // Gestures drawn on the overlay go to a GestureListener bound to this fragment. The !!
            // throws if the layout lacks this view.
            view.findViewById<GestureOverlayView>(R.id.gesture_overlay)!!.addOnGestureListener(
                GestureListener(this@StoryViewerFragment))
        }
        // First load, not a refresh: loadStories posts the initial page selection instead of
        // notifying the adapter.
        refreshStoryViewer(false)
        return view
    }

    override fun onDestroyView() {
        // The strip that opened the viewer is let go, with the callback for its reloaded stories.
        ViewerCallbacks.run {
            viewListener = null
            onStoriesReloaded = null
        }
        storyViewerActivity = null
        accessibilityManager?.removeAccessibilityStateChangeListener(this)
        if (::viewPager.isInitialized) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            // Detaching the adapter lets the pager release its page views.
            viewPager.adapter = null
        }
        super.onDestroyView()
    }

    fun openStory(widgetId: Long) {
        // Finds the story by its id in the adapter's list. With no match, nothing else runs.
        val story = sliderAdapter.stories.firstOrNull { it.story.id == widgetId }
        if (story != null) {
            StoryTracker.trackedViews.forEach { 
                if (it.widgetTheme.widgetType != WidgetType.GRID || it.layoutMode != WidgetLayout.DYNAMIC) {
                    it.widgetId
                }
            }
            // Throws IllegalStateException if the session is null at this point.
            checkNotNull(SdkSession.instance)
        }
    }



    internal fun refreshStoryViewer(isRefresh: Boolean) {
        // Only load stories if the initial bundle is available and pager is initialized
        if (configBundle.isEmpty || !::viewPager.isInitialized) return
        // Each call launches a new coroutine on the fragment's lifecycle. The block runs once the
        // lifecycle reaches CREATED and is cancelled when the lifecycle drops below it.
        lifecycleScope.launch {
            // Repeat when the lifecycle reaches CREATED state and cancel
            // (and re-create) it on lifecycle DESTROYED state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Load new stories here
                loadStories(this@StoryViewerFragment, configBundle, isRefresh)
            }
        }
    }

    private suspend fun loadStories(
        viewer: StoryViewerFragment,
        bundle: Bundle,
        isRefresh: Boolean
    ) {
        // With no theme in the bundle, the only window change is full screen.
        val activeTheme: ThemeConfiguration? = bundle.getParcelable("ACTIVITY_THEME_CONFIGURATION")
        val window = viewer.requireActivity().window
        if (activeTheme != null) {
            with(activeTheme) {
                navigationBarColor?.let { window.navigationBarColor = it }
                statusBarColor?.let { window.statusBarColor = it }
                if (isNavigationBarTranslucent)
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                if (isStatusBarTranslucent)
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                if (isWindowFullScreen)
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        viewer.markItemAsSeen = bundle.getBoolean("item_mark_as_seen", false)

        // Both ids are 0L when their keys are missing.
        val widgetId = bundle.getLong("widgetId")
        val itemId = bundle.getLong("id")
        val safeAreaTopPadding = bundle.getInt("SAFE_AREA_TOP_PADDING", 0)
        val safeAreaBottomPadding = bundle.getInt("SAFE_AREA_BOTTOM_PADDING", 0)

        viewer.queryParams = bundle.getString("query_params")

        // Any value other than the SHORTS name, null included, gives STORY.
        viewer.experienceType = bundle.getString("experience_type").let {
            if (it == ExperienceType.SHORTS.name) ExperienceType.SHORTS else ExperienceType.STORY
        }
        val widgetConfig = bundle.getParcelable<WidgetConfig>("widgetConfig")

        val isRTL = widgetConfig?.layoutDirection == LayoutDirection2.RTL
        viewer.viewPager.layoutDirection = if (isRTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        // Shorts page vertically and draw into the display cutout on API 28 and later. Stories
        // page horizontally with a cube transition that is mirrored for RTL.
        if (viewer.experienceType == ExperienceType.SHORTS) {
            viewer.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                viewer.requireActivity().window.attributes.apply {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        } else {
            viewer.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewer.viewPager.canScrollVertically(RecyclerView.NO_POSITION)
            viewer.viewPager.setPageTransformer(CubePageTransformer(isRTL))
        }

        sliderAdapter.widgetType = viewer.experienceType
        // load custom attrs (Dynamic) to adapter
        sliderAdapter.widgetConfigs =
            bundle.getParcelableArray("DYNAMIC_DATA")?.filterIsInstance<DynamicData>()
                ?.toTypedArray()
        // These strings and the audio state below are turned into enums with valueOf. Each must
        // exactly match a constant name, or IllegalArgumentException is thrown and the load stops.
        val audioBehavior = bundle.getString(
            "AUDIO_BEHAVIOUR",
            AudioBehaviour.APPLY_CHANGE_FOR_SINGLE_STORY.key
        )
        val urlBehavior = bundle.getString("URL_PRESENTATION_BEHAVIOUR", LinkTarget.EXTERNAL_BROWSER.key)
        sliderAdapter.urlBehaviour = LinkTarget.valueOf(urlBehavior)
        sliderAdapter.extraParams = (bundle.getStringArrayList("additional_props_mobile")
            ?: arrayListOf()).toTypedArray()
        val initialStatus =
            bundle.getString("AUDIO_DEFAULT_STATE", AudioState.UNMUTED.key)
        // Defaults to true when the key is missing.
        val persistStatus = bundle.getBoolean("AUDIO_UNMUTE_ON_OUTPUT_VALUE_CHANGE", true)
        sliderAdapter.audioControl = StoryMuteController(
            AudioBehaviour.valueOf(audioBehavior),
            AudioState.valueOf(initialStatus),
            persistStatus,
            widgetId
        )
        // Throws NullPointerException if the session was cleared after onCreate.
        val db = SdkSession.instance!!.database
        viewer.storiesRepository =
            StoryLoader(
                widgetId, widgetConfig, db
            )
        // insertAds changes this shared list in place, so ad pages end up in it before positions
        // are worked out.
        val stories = SliderDataBridge.stories

        // Insert the ads configured for this widget
        val adsConfig = viewer.storiesRepository.getAdsConfig(widgetId)
        // With no ads config, pageSettings keeps its earlier value and no ads are inserted.
        if (adsConfig != null) {
            sliderAdapter.pageSettings = adsConfig
            if (adsConfig.enabled) {
                viewer.hasAds = true
                // CUSTOM ads are built from CalbedexMeAd parcelables into CUSTOM_AD stories whose
                // content is the ad as JSON. STORIFYME ads come from Story parcelables. Any other
                // provider gets maxCount placeholder pages.
                if (adsConfig.provider == AdProvider.CUSTOM) {
                    bundle.getParcelableArray("CUSTOM_ADS")?.let {
                        // Each entry must be a CalbedexMeAd, otherwise the cast throws
                        // ClassCastException.
                        val customAds = it.map { parcelable ->
                            val ad = parcelable as CalbedexMeAd
                            StoryWithSeen(
                                StoryEntity(
                                    id = ad.id,
                                    widgetId = 0L,
                                    handle = "",
                                    tags = emptyList(),
                                    internalTags = "",
                                    contentType = "",
                                    name = null, url = null, live = null, originalPoster = null,
                                    resizedPoster = null, thumbnail = null, posterPortrait = null,
                                    posterLandscape = null, posterSquare = null, deeplink = null,
                                    published = null, publishedAt = null, updatedAt = null,
                                    position = null, totalDuration = null,
                                    content = JSONObject()
                                        .put("id", ad.id)
                                        .put("advertiserName", ad.advertiserName)
                                        .put("creativeType", ad.creativeType.name)
                                        .putOpt("videoURL", ad.videoURL)
                                        .putOpt("imageURL", ad.imageURL)
                                        .putOpt("trackingURL", ad.trackingURL)
                                        .put("clickURL", ad.clickURL)
                                        .putOpt("clickThroughCTA", ad.clickThroughCTA)
                                        .put("fullScreenCTA", ad.fullScreenCTA)
                                        .putOpt("adDuration", ad.adDuration).toString(),
                                    storyType = StoryType.CUSTOM_AD
                                ),
                                null,
                                null
                            )
                        }.toTypedArray()
                        insertAds(stories, customAds, adsConfig)
                    }
                } else {
                    if (adsConfig.provider == AdProvider.STORIFYME) {
                        bundle.getParcelableArray("ads")?.let {
                            insertAds(
                                stories, it.map { parcelable ->
                                    val ad = parcelable as Story
                                    StoryWithSeen(
                                        ad.toEntity(widgetId, ConfigKind.ALL.value),
                                        null,
                                        null
                                    )
                                }.toTypedArray(), adsConfig
                            )
                        }
                    } else {
                        // Each placeholder is parsed from JSON that holds only published=true and
                        // storyType AD.
                        val list = mutableListOf<StoryWithSeen>()
                        repeat(adsConfig.maxCount) {
                            list.add(
                                StoryWithSeen(
                                    Story.Parser.parse(
                                        JSONObject().put("published", true).put(
                                            "storyType",
                                            StoryType.AD
                                        )
                                    ).toEntity(widgetId, ConfigKind.ALL.value),
                                    null,
                                    null
                                )
                            )
                        }
                        insertAds(stories, list.toTypedArray(), adsConfig)
                    }
                }
            }
        }
        // Worked out after ads are inserted, so the index counts the ad pages before the story. If
        // no story has itemId, firstOrNull gives null and indexOf returns -1.
        val initialPosition = stories.indexOf(stories.firstOrNull { it.story.id == itemId })
        viewer.run {
            // The size is read before the adapter list is cleared, so on refresh it still holds
            // the previous item count. On refresh the whole list is rebound.
            val count = sliderAdapter.stories.size
            with(sliderAdapter) {
                xOffset = safeAreaTopPadding
                yOffset = safeAreaBottomPadding
                this.stories.clear()
                // Inside this block, the bare stories is the local list; this.stories is the
                // adapter's own list.
                if (stories.isNotEmpty()) this.stories.addAll(stories)
                this.initialPosition = initialPosition
                this.queryParams = viewer.queryParams
            }

            // A refresh rebinds every page. On the first load, the target index is stored before
            // the runnable is posted so that it is there when the runnable runs after layout.
            if (isRefresh) {
                viewPager.adapter?.notifyDataSetChanged()
            } else {
                pendingPageIndex.set(initialPosition)
                viewPager.post(DelayedRunnable(viewer, 1))
            }

            // An empty list, even after ads are inserted, closes the viewer.
            if (stories.isEmpty()) finishViewer()
        }
    }

    companion object {
        /**
         * Each ad goes in at startAdsAt + frequency × index in the list as it grows. With
         * startAdsAt 2, frequency 3 and 4 stories, ad 0 goes at 2 (size 5) and ad 1 at 5, which
         * appends it. The loop stops at the first ad whose slot is past the end or whose index
         * reaches maxCount. Later ads are therefore dropped even if they would fit.
         */
        private fun insertAds(
            list: MutableList<StoryWithSeen>,
            ads: Array<StoryWithSeen>,
            adsConfig: AdsConfigEntity
        ) {
            for ((index, item) in ads.withIndex()) {
                val adIndex = adsConfig.startAdsAt.plus(adsConfig.frequency.times(index))
                if (list.size < adIndex || index >= adsConfig.maxCount) break
                list.add(adIndex, item)
            }
        }

        @JvmStatic
        fun handleTouchUp(viewer: StoryViewerFragment, event: MotionEvent?) {
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                // if user is no longer dragging the item
                // then reset the dragging state and re-enable pager input
                if (viewer.isUserDragging) {
                    viewer.run{
                        isUserDragging = false
                        viewPager.isUserInputEnabled = true
                    }
                    viewer.handlers.onEach {
                        it.onDraggingChanged(false)
                    }
                }
            }
        }
    }
}
