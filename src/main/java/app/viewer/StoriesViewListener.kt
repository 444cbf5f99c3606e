package app.viewer

import widget.StoriesView

/**
 * The strip a story viewer was opened from.
 */
class StoriesViewListener(val storiesView: StoriesView)
