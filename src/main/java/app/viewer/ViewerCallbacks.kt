package app.viewer

import app.calbedex.model.StoryWithSeen

/**
 * Links between an open story viewer and the strip it was opened from: the strip's listener, and
 * a callback that receives the strip's stories once after its next reload.
 */
object ViewerCallbacks {
    var viewListener: StoriesViewListener? = null

    var onStoriesReloaded: ((List<StoryWithSeen>) -> Unit)? = null
}
