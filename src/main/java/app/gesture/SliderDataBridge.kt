package app.gesture

import app.calbedex.model.StoryWithSeen

/**
 * Hands the strip's current stories to the story viewer it opens.
 */
object SliderDataBridge {
    var stories: ArrayList<StoryWithSeen> = ArrayList()
}
