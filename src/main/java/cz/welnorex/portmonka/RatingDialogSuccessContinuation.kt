/*
 * Logs a rating_invoked analytics event, then records in the rating repository that the dialog was
 * invoked.
 */
package cz.welnorex.portmonka

class RatingDialogSuccessContinuation(
    val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        viewModel.analyticsDelegate.logEvent(tag = "rating_invoked")
        viewModel.ratingRepository.dialogInvoked()
    }
}
