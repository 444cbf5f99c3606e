package cz.welnorex.portmonka

class RatingDialogSuccessContinuation(
    val viewModel: MainVM
) {
    suspend operator fun invoke() {
        // The event is logged before the repository marks the dialog invoked.
        viewModel.analyticsDelegate.logEventWithDefaults("rating_invoked")
        viewModel.ratingRepository.markDialogInvoked()
    }
}
