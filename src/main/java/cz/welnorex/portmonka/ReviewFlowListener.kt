package cz.welnorex.portmonka

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Receives the answer to the review-flow request and launches Google Play's in-app review over
 * MainActivity; once the review flow has run, the view model records that the rating was invoked.
 */
class ReviewFlowListener(private val reviewManager: ReviewManager,
                         private val activity: MainActivity) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(flow: Task<ReviewInfo>) {
        // An unsuccessful request launches nothing.
        if (flow.isSuccessful) {
            reviewManager.launchReviewFlow(activity, flow.result)
                .addOnCompleteListener { activity.viewModel.onRatingDialogSuccess() }
        }
    }
}
