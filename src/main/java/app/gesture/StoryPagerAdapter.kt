/*
 * Supplies the story pager with one StoryPageFragment per entry in stories, building each page on
 * demand from the adapter's current settings. Callers fill stories and set the settings before the
 * pager asks for pages. audioControl and urlBehaviour must be assigned first, or createFragment
 * throws UninitializedPropertyAccessException. A setting changed later reaches only pages created
 * after the change.
 */
package app.gesture

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.story.AdsConfigEntity
import app.calbedex.model.StoryWithSeen
import app.widget.DynamicData
import app.widget.ExperienceType
import app.widget.UrlPresentationBehaviour
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * [FragmentStateAdapter] for the story player pager.
 *
 * Each item in [stories] maps to a [StoryPageFragment] that renders one story widget.
 * The adapter passes the runtime settings (ad config, audio control, widget type, etc.)
 * to each fragment at creation time via property setters.
 */
internal class StoryPagerAdapter(
    storyListFragment: StoryViewerFragment,
    private val listenerRef: WeakReference<SwipeListener>
) : FragmentStateAdapter(storyListFragment) {

    /**
     * Copied into each new fragment's viewWidth and viewHeight; both stay 0 unless set.
     */
    var xOffset = 0
    var yOffset = 0
    val stories = ArrayList<StoryWithSeen>()

    var queryParams: String? = null
    var initialPosition: Int? = null
    var pageSettings: AdsConfigEntity? = null
    private var _audioControl: (StoryMuteController)? = null
    var audioControl: StoryMuteController
        get() = _audioControl ?: throw UninitializedPropertyAccessException("_audioControl")
        set(value) {
            _audioControl = value
        }
    private var _urlPresentationBehaviour: UrlPresentationBehaviour? = null
    var urlBehaviour: UrlPresentationBehaviour
        get() = _urlPresentationBehaviour ?: throw UninitializedPropertyAccessException("_urlPresentationBehaviour")
        set(value) {
            _urlPresentationBehaviour = value
        }
    var widgetConfigs: Array<DynamicData>? = null
    var widgetType: ExperienceType? = null
    var extraParams: Array<String>? = null

    override fun createFragment(position: Int): Fragment {

        return StoryPageFragment().apply {

            // injection
            val story = stories[position]
            parentRef = listenerRef
            storyData = story
            // Only the page whose position equals initialPosition gets the tutorial, and with
            // initialPosition null no page does; e.g. initialPosition 2 shows it on the third page
            // only.
            showTutorial = initialPosition != null && initialPosition == position
            adsConfig = pageSettings
            analyticsListener = audioControl
            linkTarget = urlBehaviour
            dynamicData = widgetConfigs
            // Falls back to STORY when no widget type was set.
            pageType = widgetType ?: ExperienceType.STORY
            viewWidth = xOffset
            viewHeight = yOffset

            // Unlike the properties set above, these arguments are kept in the fragment's saved
            // state, so widgetId, query_params and position are still there if the fragment is
            // recreated.
            arguments = Bundle().apply {
                putLong("widgetId", story.story.id)
                putString("query_params", queryParams)
                putInt("position", position)
            }
            fontScaleKeys = extraParams
        }
    }

    /**
     * The page count reads stories directly, so after changing the list the caller must notify the
     * adapter.
     */
    override fun getItemCount(): Int = stories.size

}
