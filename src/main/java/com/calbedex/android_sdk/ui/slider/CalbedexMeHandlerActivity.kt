/*
 * Shows one story in a WebView, building its page address from the "handle" extra of each intent
 * it receives, from SDK session settings, from stored preferences and from saved resume data. Page
 * scripts call back into the inner bridge. The bridge records presentations and seen slides
 * through the story database and tracker, remembers the last opened slide under the handle's
 * checksum, and closes the activity through the back dispatcher. Lifecycle and touch callbacks
 * drive the page by evaluating its pause and resume helpers. onCreate must set up the views, the
 * web client and the bridge before any load, since every later step uses these late-initialized
 * fields.
 */
package com.calbedex.android_sdk.ui.slider

import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.calbedex.android_sdk.R
import app.gesture.StorifymeJavaScriptInterface
import app.gesture.StoryResumeStore
import app.gesture.WebViewTouchController
import app.media.Preferences
import app.media.ViewUtils2
import app.stories2.StoryTracker
import app.story.PresentationEntity
import app.story.SeenEntity
import app.belvera.StoryLoader
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import kotlinx.coroutines.launch
import java.nio.charset.Charset
import app.widget.DynamicData
import app.widget.LinkTarget
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.gesture.StoryPageFragment.Companion.JS_INTERFACE_NAME as jsInterfaceName
import sdk.SdkSession
import widget.StoryWebViewClient
import org.json.JSONObject

/**
 * An activity implementation for showing in slider the story whose handle is passed in its intent.
 */
class CalbedexMeHandlerActivity : BaseActivity() {
    private lateinit var webView: StorifymeWebView
    lateinit var imageView: ImageView
    private lateinit var customWebViewClient: StoryWebViewClient
    private lateinit var storiesRepository: StoryLoader
    private lateinit var accessibilityManager: AccessibilityManager
    /**
     * Checksum of the most recently loaded handle. It is the key under which onSlideOpen saves
     * slide positions, and under which the resume parameter is read back on the next load of that
     * handle. It stays null until an intent with a handle arrives.
     */
    private var handleChecksum: Long? = null

    /**
     * The same bridge instance is registered on the WebView in onCreate and removed in onDestroy,
     * both under the same interface name.
     */
    private val storifymeJavaScriptInterface = CalbedexMeJsBridge()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an initialized session there is no colour, database, account or base URL to work
        // from, so the activity closes before inflating anything.
        if (!SdkSession.isInitialized()) {
            supportFinishAfterTransition()
            return
        }
        val session = SdkSession.instance
        window.decorView.setBackgroundColor(session.primaryColor)
        setContentView(R.layout.activity_handler_slider)
        imageView = requireViewById(R.id.imageView)
        accessibilityManager =
            getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        storiesRepository = StoryLoader(
            widgetId = null,
            settings = null,
            database = SdkSession.instance.database
        )
        // When the web client reports a close, the image view fades to transparent over 500 ms,
        // and ImageHideListener then sets it to GONE.
        customWebViewClient = StoryWebViewClient(
            msdk = this,
            linkTarget = LinkTarget.EXTERNAL_BROWSER,
            closeCallback = {
                imageView.animate().setDuration(500).alpha(0.0f).setListener(ImageHideListener(this))
            })
        webView = requireViewById<StorifymeWebView>(R.id.webview_main).apply {
            setBackgroundColor(session.primaryColor)
            setWebViewClient(customWebViewClient)
            addJavascriptInterface(storifymeJavaScriptInterface, jsInterfaceName)
        }
        loadStoryFromIntent(intent)
    }

    /**
     * A new intent reuses this activity and its WebView: the page is reloaded for the new handle
     * and handleChecksum is replaced. An intent without a handle leaves the current page as it is.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadStoryFromIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        customWebViewClient.isActive.set(false)
        // Passing null takes the non-true branch, so leaving the screen runs pauseStory and keeps
        // the controls visible.
        setStoryPaused(null)
    }

    override fun onResume() {
        super.onResume()
        customWebViewClient.isActive.set(true)
        resumeStory()
    }

    /**
     * @inheritDoc
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()

        // The listener is attached after the enter animation, using the WebView's current width
        // and height as thresholds. A swipe dismissal pauses the story, a previous-tap resumes it
        // and a next-tap closes the activity.
        WebViewTouchController().attachTouchListener(
            webView = webView,
            position = 0,
            horizontalThreshold = webView.width.toFloat(),
            verticalThreshold = webView.height.toFloat(),
            callback = null,
            onSwipeDismiss = { setStoryPaused(false) },
            onPreviousTap = { resumeStory() },
            onNextTap = { finish() }
        )
    }

    /**
     * Function that handled the loading of a story from the handle passed in the intent.
     *
     * @param intent Intent containing the necessary information about the story to be loaded.
     */
    private fun loadStoryFromIntent(intent: Intent?) {
        // Nothing loads when the intent has no extras or no "handle" string. Otherwise the address
        // is built in a fixed order: path, platform, optional accessibility flag, version,
        // optional tutorial flag, optional resume parameter, dynamic data, then raw query
        // parameters. For example, handle "abc" and account 42 with no optional parts give the
        // base URL followed by stories/42/abc?platform=android&version=2.4.18.
        intent?.extras?.let { bundle ->
            bundle.getString("handle")?.let { handle ->
                val accountId = SdkSession.instance.getAccountId()
                val baseUrl: String = SdkSession.instance.getBaseUrl()
                handleChecksum = handle.toCrc32()

                var urlWithFlag = "${baseUrl}stories/${
                    accountId
                }/${handle}?platform=android"
                val accessibilityServices = accessibilityManager.getEnabledAccessibilityServiceList(
                    AccessibilityServiceInfo.FEEDBACK_ALL_MASK
                )
                val isScreenReaderPresent = accessibilityServices.any {
                    // Only enabled services whose id contains "TalkBack" with matching case count
                    // as a screen reader. Either a screen reader or a keyboard turns on
                    // accessibility mode.
                    it.id.contains("TalkBack", false)
                }

                val viewUtils2 = ViewUtils2
                if (isScreenReaderPresent ||
                    viewUtils2.hasKeyboard(applicationContext)) {
                    urlWithFlag += "&accessibility_mode=true"
                }
                urlWithFlag += "&version=2.4.18"
                // The tutorial flag is added only while the stored value equals the string "null".
                // Storing "presented" right afterwards means later loads leave the flag out.
                if (Preferences.getString(
                        "TUTORIAL_PRESENTED"
                    ) == "null") {
                    urlWithFlag += "&show_tutorial=true"
                    Preferences.putString(
                        "TUTORIAL_PRESENTED",
                        "presented"
                    )
                }
                // StoryResumeStore supplies ready-made parameter text for this checksum, which is
                // appended after an ampersand without changes.
                val resumeParam = handleChecksum?.let { StoryResumeStore.getResumeParam(it) }
                if (resumeParam != null) {
                    urlWithFlag += "&$resumeParam"
                }
                bundle.getParcelableArrayList<DynamicData>("DYNAMIC_DATA")?.let {
                    // The dynamic data becomes a JSON array that is percent-encoded into a single
                    // query value. A null conversion result adds nothing.
                    val dynamicData = viewUtils2.toJsonArray(it.toTypedArray())
                    if (dynamicData != null) {
                        urlWithFlag += "&dynamic-data=${Uri.encode(dynamicData.toString())}"
                    }
                }

                // Extra query parameters are appended without encoding, so they must already be in
                // key=value form joined by ampersands.
                bundle.getString("query_params")?.let { queryParams ->
                        urlWithFlag += "&$queryParams"
                }
                webView.loadUrl(urlWithFlag)
            }
        }
    }

    /**
     * Computes a CRC-32 checksum of the string, without the final bit inversion.
     */
    private fun String.toCrc32(): Long {
        // The 256-entry lookup table is rebuilt on every call, using eight shift-and-xor rounds
        // per index.
        val table = (0 until 256).map { index ->
            var entry = index
            repeat(8) {
                entry = if ((entry and 1) == 1) (entry ushr 1) xor 0xEDB88320.toInt() else entry ushr 1
            }
            entry.toUInt()
        }
        var crc = -1
        // Bytes come from the platform default charset, so the checksum depends on that charset.
        // The register starts with all bits set, and toUInt().toLong() keeps the result in
        // 0..4294967295, with no negative values.
        for (byte in toByteArray(Charset.defaultCharset())) {
            crc = (crc ushr 8) xor table[(byte.toInt() xor crc) and 0xff].toInt()
        }
        return crc.toUInt().toLong()
    }

    /**
     * Function that handles the paused state of the story.
     */
    private fun setStoryPaused(isPaused: Boolean?) {
        // Only true chooses the helper that also hides the controls. Both false (from the swipe
        // dismissal) and null (from onPause) call pauseStory.
        if (isPaused == true) {
            webView.evaluateJavascript(
                "window.storifyme.helpers.pauseStoryAndHideControls()",
                null
            )
        } else {
            webView.evaluateJavascript("window.storifyme.helpers.pauseStory()", null)
        }
    }

    /**
     * @inheritDoc
     */
    public override fun onDestroy() {
        // onCreate may return before the WebView is assigned, so teardown runs only when it is
        // initialized. The bridge is unregistered before the view is destroyed.
        if (::webView.isInitialized) {
            webView.apply {
                removeJavascriptInterface(jsInterfaceName)
                removeAllViews()
                destroy()
            }
        }
        // Fails when the SDK instance is not initialized
        SdkSession.instance
        super.onDestroy()
    }

    /**
     * Implementation of [StorifymeJavaScriptInterface] tailored for usage with CalbedexMe stories embeded in slider.
     */
    private inner class CalbedexMeJsBridge : StorifymeJavaScriptInterface() {
        override fun onStoryStartedEvent(storyId: Long) {
            // This runs in the lifecycle scope, so the insert and the tracker update are dropped
            // if the activity is destroyed first. The tracker is told only after the insert
            // returns.
            lifecycleScope.launch {
                val presentationEntity = PresentationEntity(storyId)
                storiesRepository.database.storyDao().insertPresentation(presentationEntity)
                StoryTracker.markPresented(presentationEntity)
            }
        }

        override fun onSlideSeen(event: JSONObject) {
            // Events without a "story" field are ignored.
            val storyId = if (event.has("story")) event.getLong("story") else null
            storyId?.let {
                lifecycleScope.launch {
                    val seenEntity = SeenEntity(it)
                    storiesRepository.database.storyDao().insertSeen(seenEntity)
                    StoryTracker.markSeen(seenEntity)
                    // Fails when the SDK instance is not initialized
                    SdkSession.instance
                }
            }
        }

        /**
         * Closing goes through the back dispatcher, so any enabled back callbacks get the event
         * before the activity's default back handling.
         */
        override fun onStoryClosed(event: JSONObject) {
            onBackPressedDispatcher.onBackPressed()
        }

        override fun onSlideOpen(event: JSONObject) {
            // The "current" value inside "data" is saved as the last slide under the handle's
            // checksum. That value must be an Int, or the cast throws. Nothing is saved before a
            // handle has been loaded.
            val data = if (event.has("data")) event.optJSONObject("data") else null
            if (data != null) {
                handleChecksum?.let { checksum ->
                    StoryResumeStore.saveLastSlide(
                        slide = data.get("current") as Int,
                        storyId = checksum
                    )
                }
            }
        }

        /**
         * onClose and onExit close the activity the same way onStoryClosed does, but they take no
         * event.
         */
        fun onClose() {
            onBackPressedDispatcher.onBackPressed()
        }

        fun onExit() {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Resumes the story and shows its controls.
     */
    fun resumeStory() {
        // Called from onResume and from the previous-tap gesture. It undoes either pause helper,
        // bringing the controls back after pauseStoryAndHideControls.
        webView.evaluateJavascript(
            "window.storifyme.helpers.resumeStoryAndShowControls()",
            null
        )
    }
}
