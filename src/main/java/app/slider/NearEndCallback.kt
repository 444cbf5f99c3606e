package app.slider

import app.calbedex.model.StoryWithSeen
import app.gesture.SliderDataBridge
import app.gesture.StoryViewerFragment

/**
 * Set by the viewer when it nears its last page: the strip hands it the stories it has reloaded,
 * and the open viewer shows them.
 */
class NearEndCallback(private val viewer: StoryViewerFragment) : (List<StoryWithSeen>) -> Unit {
    override fun invoke(stories: List<StoryWithSeen>) {
        SliderDataBridge.stories = ArrayList(stories)
        viewer.refreshStoryViewer(true)
    }
}
