/*
 * Hosts a story viewer fragment built from the intent's "data" bundle and routes hardware keys to
 * it. onCreate gives the fragment a back-reference and its config bundle, then keeps it in
 * storyFragment. dispatchKeyEvent reads storyFragment to reach the fragment's accessibility
 * helper, audio control, handlers and pending page index. The fragment's isLoading flag works as a
 * latch, so each key press acts only once.
 */
package com.calbedex.android_sdk.ui.slider

import android.os.Bundle
import android.view.KeyEvent
import com.calbedex.android_sdk.R
import app.gesture.StoryViewerFragment
import androidx.appcompat.app.AppCompatActivity
import app.widget.AudioState
import sdk.SdkSession

/**
 * An wrapper activity for the [StoryViewerFragment] providing the full detail view for
 * story slides.
 */
class StoryViewerActivity : AppCompatActivity() {

    /**
     * Null until onCreate creates the fragment. While it is null, every key goes to default
     * dispatch.
     */
    internal var storyFragment: StoryViewerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!SdkSession.isInitialized()) {
            supportFinishAfterTransition()
            return
        }
        val session = SdkSession.instance
        window.decorView.setBackgroundColor(session.primaryColor)
        setContentView(R.layout.activity_storyviewer)

        // Without the "data" bundle there is nothing to configure the viewer with, so the activity
        // closes instead.
        val fragmentBundle = intent?.getBundleExtra("data")
        if (fragmentBundle != null) {
            val storyFrag = StoryViewerFragment()
                .apply {
                    storyViewerActivity = this@StoryViewerActivity
                    configBundle = fragmentBundle
                    isFragmentRemoved = false
                }
            // The transaction commits asynchronously, so storyFragment is set before the fragment
            // is necessarily attached.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.placeholder, storyFrag)
                .commit()
            storyFragment = storyFrag
        } else {
            supportFinishAfterTransition()
        }
    }

    /**
     * The suppression covers the local val named intent in the M branch, which shadows the
     * activity's intent property.
     */
    @Suppress("NAME_SHADOWING")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val fragment = storyFragment
        if (fragment != null) {
            // A handled value of null falls through to default dispatch, while false stops here;
            // back keys always fall through. For DPAD_RIGHT, the down event sets the latch and
            // requests the next item, key repeats return false without acting, and the up event
            // clears the latch.
            val handled = if (event != null && event.keyCode != KeyEvent.KEYCODE_BACK) {
                if (fragment.isLoading) {
                    // Consumes events until the key is released.
                    if (event.action == KeyEvent.ACTION_UP) {
                        fragment.isLoading = false
                    }
                    false
                } else {
                    // Set for every non-back key; the branches that pass a key on (volume, else) clear it.
                    fragment.isLoading = true

                    val code = event.keyCode

                    val accessibilityHelper = fragment.accessibilityHelper
                    val pendingPageIndex = fragment.pendingPageIndex
                    val handlers = fragment.handlers

                    when (code) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            accessibilityHelper.requestPrevious()
                            false
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            accessibilityHelper.requestNext()
                            false
                        }
                        KeyEvent.KEYCODE_VOLUME_UP,
                        KeyEvent.KEYCODE_VOLUME_DOWN -> {
                            // Volume keys unmute every handler for the pending page when audio
                            // exists, then clear the latch and still reach default dispatch.
                            if (fragment.sliderAdapter.audioControl.hasAudio) {
                                for (handler in handlers) {
                                    handler.setAudioState(
                                        AudioState.UNMUTED,
                                        pendingPageIndex.get()
                                    )
                                }
                            }
                            fragment.isLoading = false
                            null
                        }
                        KeyEvent.KEYCODE_M -> {
                            val currentAudio = fragment.sliderAdapter.audioControl.audioState
                            // Any state other than UNMUTED switches to UNMUTED, and UNMUTED
                            // switches to MUTED.
                            val intent = if (currentAudio == AudioState.UNMUTED) AudioState.MUTED else AudioState.UNMUTED
                            for (handler in handlers) {
                                handler.setAudioState(
                                    intent,
                                    pendingPageIndex.get()
                                )
                            }
                            false
                        }
                        KeyEvent.KEYCODE_SPACE -> {
                            for (handler in handlers) {
                                handler.togglePause(page = pendingPageIndex.get())
                            }
                            false
                        }
                        KeyEvent.KEYCODE_ESCAPE -> {
                            fragment.finishViewer()
                            false
                        }
                        else -> {
                            // Unhandled keys clear the latch and fall through, so they do not
                            // block the next press.
                            fragment.isLoading = false
                            null
                        }
                    }
                }
            } else {
                null
            }

            if (handled != null) {
                return handled
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
