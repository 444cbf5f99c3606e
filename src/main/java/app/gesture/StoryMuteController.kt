/*
 * Decides whether a story plays with sound when shown, pushes that choice to the page script, and
 * records the viewer's mute changes. The state used depends on the audio behaviour: a stored
 * per-widget flag, the default for stories not yet shown, or the last state set here.
 * setCurrentState writes the same preference key that playStorySound reads.
 */
package app.gesture

import androidx.core.content.edit
import app.widget.AudioBehaviour
import app.widget.AudioState
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import sdk.SdkSession

class StoryMuteController(
    private val behaviour: AudioBehaviour,
    private val defaultState: AudioState,
    private val persistent: Boolean,
    private val widgetId: Long,
) {
    /**
     * Ids of stories already given the default state; only the single-story behaviour uses them.
     */
    private val shownIds = mutableListOf<Long>()
    private var currentState: AudioState = defaultState

    /** The state the viewer's keys toggle from. */
    val audioState: AudioState get() = currentState

    /** True once a story's script has reported its sound muted or unmuted, so it has sound. */
    var hasAudio = false
        private set

    fun playStorySound(storyId: Long, webView: StorifymeWebView, show: Boolean) {
        val state = when (behaviour) {
            AudioBehaviour.APPLY_LAST_USER_CHANGE_FOR_ALL_FUTURE_STORIES -> {
                val muted = defaultState == AudioState.MUTED
                val persistedState = SdkSession.instance.settingsPrefs.getBoolean(
                    "calbedex_me_audio_muted_widgetId__$widgetId",
                    muted
                )
                if (persistedState) AudioState.MUTED else AudioState.UNMUTED
            }

            AudioBehaviour.APPLY_CHANGE_FOR_SINGLE_STORY -> {
                // Story 5 shown first gets the default and is recorded. If it is shown again with
                // show false, the method returns without touching the script.
                if (!shownIds.contains(storyId) || show) {
                    shownIds.add(storyId)
                    defaultState
                } else {
                    return
                }
            }

            AudioBehaviour.APPLY_CHANGE_FOR_PRESENTED_STORIES -> currentState
        }

        // The flag passed to the script is true when the chosen state is UNMUTED and false when it
        // is MUTED.
        val isStateMuted = state == AudioState.UNMUTED
        webView.evaluateJavascript(
            "window.storifyme.helpers.playStorySound(${isStateMuted})",
            null
        )
    }

    fun setCurrentState(state: AudioState) {
        currentState = state
        hasAudio = true
        // Persisting under the widget's key lets the last-change behaviour carry this state to
        // later stories of the same widget.
        SdkSession.instance.settingsPrefs.edit {
            val isMuted = state == AudioState.MUTED
            putBoolean(
                "calbedex_me_audio_muted_widgetId__$widgetId",
                isMuted
            )
        }
    }
}
