package cz.welnorex.portmonka

import com.google.android.play.core.review.ReviewManagerFactory

/** The rating prompts the app can show. */
enum class RatingTaskId {
    PLAY_REVIEW
}

/** Told whether a rating prompt was asked for or skipped. */
interface RatingTaskCompletedListener {
    fun onPromptShown(id: RatingTaskId, taskName: String)
    fun onSkipped(id: RatingTaskId, taskName: String)
}

/**
 * Shows the in-app rating prompt: asks Google Play for a review flow and hands it to
 * ReviewFlowListener, which launches it over the activity.
 */
class RatingMgr private constructor() {

    fun showPrompt(activity: MainActivity, listener: RatingTaskCompletedListener) {
        val reviewManager = ReviewManagerFactory.create(activity)
        reviewManager.requestReviewFlow()
            .addOnCompleteListener(ReviewFlowListener(reviewManager, activity))
            .addOnCompleteListener {
                if (it.isSuccessful) listener.onPromptShown(RatingTaskId.PLAY_REVIEW, TASK_NAME)
                else listener.onSkipped(RatingTaskId.PLAY_REVIEW, TASK_NAME)
            }
    }

    companion object {
        private const val TASK_NAME = "play_review"
        private val instance = RatingMgr()

        fun get(): RatingMgr = instance
    }
}
