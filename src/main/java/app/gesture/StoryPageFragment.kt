package app.gesture

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.calbedex.model.StoryWithSeen
import app.media.Preferences
import app.media.ViewUtils2
import app.story.AdsConfigEntity
import app.widget.AudioState
import app.widget.DynamicData
import app.widget.ExperienceType
import app.widget.LinkTarget
import app.widget.UrlPresentationBehaviour
import com.calbedex.android_sdk.R
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import org.json.JSONObject
import sdk.SdkSession
import java.lang.ref.WeakReference

/**
 * One page of the stories viewer: a web view that plays one story and talks to the viewer through
 * the viewer's JavaScript bridge. Dragging the page closes the viewer; the viewer's events reach
 * it through [StoryEventListener] (it is one of the viewer's handlers while it lives).
 */
class StoryPageFragment : Fragment(), StoryEventListener {

    // Set by StoryPagerAdapter when it creates the page.
    var parentRef: WeakReference<SwipeListener>? = null
    var storyData: StoryWithSeen? = null
    var showTutorial = false
    var adsConfig: AdsConfigEntity? = null
    lateinit var analyticsListener: StoryMuteController
    var linkTarget: UrlPresentationBehaviour = LinkTarget.EXTERNAL_BROWSER
    var dynamicData: Array<DynamicData>? = null
    var pageType: ExperienceType = ExperienceType.STORY
    // The safe area's top and bottom insets, kept clear of the story.
    var viewWidth = 0
    var viewHeight = 0
    var fontScaleKeys: Array<String>? = null

    /** Set when the pager leaves this page: the story starts over when the page is shown again. */
    var restartOnResume = false
    lateinit var webView: StorifymeWebView
    private var paused = false

    val storyPosition: Int get() = requireArguments().getInt("position")

    private val viewer: StoryViewerFragment get() = requireParentFragment() as StoryViewerFragment

    // Shorts page vertically, so their drag-to-close gesture is the vertical pager's.
    private val swipeHandler: WebViewTouchHandler by lazy {
        if (pageType == ExperienceType.SHORTS) SwipeGesture() else WebViewTouchController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewer.handlers.add(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_story_page, container, false)
        view.setPadding(0, viewWidth, 0, viewHeight)
        webView = view.findViewById<StorifymeWebView>(R.id.story_web_view)!!
        webView.setBackgroundColor(SdkSession.instance.primaryColor)
        webView.addJavascriptInterface(viewer.navigationHandler, JS_INTERFACE_NAME)
        val metrics = resources.displayMetrics
        swipeHandler.attachTouchListener(
            webView, storyPosition, metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat(), parentRef,
            { pauseStory() }, { resumeStory(false) }, { viewer.finishViewer() }
        )
        val talkBack = parentRef?.get()?.isTalkBackEnabled() == true
        swipeHandler.setEnabled(!talkBack)
        view.findViewById<ImageView>(R.id.story_close)!!.apply {
            visibility = if (talkBack) View.VISIBLE else View.GONE
            setOnClickListener { viewer.finishViewer() }
            ViewCompat.setAccessibilityDelegate(
                this, WebViewAccessibilityDelegate(this@StoryPageFragment, getString(R.string.story_close)) { viewer.finishViewer() }
            )
        }
        loadStory(talkBack)
        return view
    }

    /**
     * Loads the story page from the stories service: the story's handle, the viewer's options and
     * the slide it resumes at.
     */
    private fun loadStory(talkBack: Boolean) {
        val story = storyData?.story ?: return
        val session = SdkSession.instance
        var url = "${session.baseUrl}stories/${session.accountId}/${story.handle}?platform=android"
        if (talkBack || ViewUtils2.hasKeyboard(requireContext())) {
            url += "&accessibility_mode=true"
        }
        url += "&version=2.4.18"
        // The tutorial shows once per install, on the page the viewer opened at.
        if (showTutorial && Preferences.getString("TUTORIAL_PRESENTED") == "null") {
            url += "&show_tutorial=true"
            Preferences.putString("TUTORIAL_PRESENTED", "presented")
        }
        StoryResumeStore.getResumeParam(story.id)?.let { url += "&$it" }
        dynamicData?.let { ViewUtils2.toJsonArray(it) }?.let { url += "&dynamic-data=${Uri.encode(it.toString())}" }
        arguments?.getString("query_params")?.let { url += "&$it" }
        webView.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        if (restartOnResume) {
            restartOnResume = false
            loadStory(parentRef?.get()?.isTalkBackEnabled() == true)
        } else {
            resumeStory(false)
        }
    }

    override fun onPause() {
        pauseStory()
        super.onPause()
    }

    override fun onDestroyView() {
        webView.removeJavascriptInterface(JS_INTERFACE_NAME)
        webView.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        (parentFragment as? StoryViewerFragment)?.handlers?.remove(this)
        super.onDestroy()
    }

    private fun evaluate(script: String) {
        if (::webView.isInitialized) webView.evaluateJavascript(script, PlayerScriptCallback(this))
    }

    private fun pauseStory() {
        paused = true
        evaluate("window.storifyme.helpers.pauseStory()")
    }

    /** Moves accessibility focus to the story (or takes it away). */
    fun requestAccessibilityFocus(focus: Boolean) {
        webView.performAccessibilityAction(
            if (focus) AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS else AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS,
            null
        )
    }

    /** Hands the page's script a stored value it asked for; the script tells by story id and key whether it asked. */
    fun passStorageValue(storyId: Long, key: String, value: String) {
        evaluate("window.storifyme.helpers.storageValue($storyId, ${JSONObject.quote(key)}, ${JSONObject.quote(value)})")
    }

    override fun setAudioState(state: AudioState, page: Int) {
        if (page != storyPosition) return
        analyticsListener.setCurrentState(state)
        evaluate("window.storifyme.helpers.playStorySound(${state == AudioState.UNMUTED})")
    }

    override fun togglePause(page: Int) {
        if (page != storyPosition) return
        if (paused) resumeStory(false) else pauseStory()
    }

    override fun onAccessibilityChanged(enabled: Boolean) {
        swipeHandler.setEnabled(!enabled)
        view?.findViewById<View>(R.id.story_close)?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun onDraggingChanged(dragging: Boolean) {
        swipeHandler.setEnabled(!dragging && parentRef?.get()?.isTalkBackEnabled() != true)
    }

    override fun onScrollStateChanged(state: Int, position: Int) {
        // The story waits while the pager is dragged away from it, and goes on if it settles back.
        if (position != storyPosition || !isResumed) return
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> pauseStory()
            ViewPager2.SCROLL_STATE_IDLE -> if (paused) resumeStory(false)
        }
    }

    override fun onPreviousRequested(page: Int) {
        if (page == storyPosition) viewer.navigationHandler.onOpenPrevStory()
    }

    override fun onNextRequested(page: Int) {
        if (page == storyPosition) viewer.navigationHandler.onOpenNextStory()
    }

    override fun onSlideOpen(json: JSONObject, page: Int, count: Int) {
        // The slide the story is at, so that it resumes there next time.
        val story = storyData?.story ?: return
        if (page != storyPosition) return
        json.optJSONObject("data")?.let { StoryResumeStore.saveLastSlide(it.getInt("current"), story.id) }
    }

    override fun onPageShown(page: Int) {
        val story = storyData?.story ?: return
        if (page != storyPosition) return
        analyticsListener.playStorySound(story.id, webView, false)
        if (parentRef?.get()?.isTalkBackEnabled() == true) webView.post { requestAccessibilityFocus(true) }
    }

    /** Goes on with the story the viewer shows; with [restart], from its start. */
    override fun resumeStory(restart: Boolean) {
        if (!isResumed) return
        paused = false
        if (restart) loadStory(parentRef?.get()?.isTalkBackEnabled() == true)
        else evaluate("window.storifyme.helpers.resumeStoryAndShowControls()")
    }

    override fun onNavigationEnabledChanged(swipePrevented: Boolean) {
        swipeHandler.setEnabled(!swipePrevented)
    }

    companion object {
        /** The name the story page's script calls the viewer's bridge by. */
        const val JS_INTERFACE_NAME = "StorifymeAndroid"
    }
}
