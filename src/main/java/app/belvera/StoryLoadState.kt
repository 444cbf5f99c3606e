package app.belvera

/**
 * One step of a stories load: still loading, failed with error, or done with its data.
 */
sealed class StoryLoadState {
    object Loading : StoryLoadState()

    class Error(val error: Throwable) : StoryLoadState()

    class Success(val data: Any?) : StoryLoadState()
}
