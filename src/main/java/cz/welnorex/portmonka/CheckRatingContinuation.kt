package cz.welnorex.portmonka

import logging.Logger

class CheckRatingContinuation(
    val viewModel: MainVM
) {
    suspend operator fun invoke() {
        val shouldInvoke = viewModel.ratingRepository.shouldInvokeRating()
        // postValue lets this signal be sent from a background thread.
        if (shouldInvoke) {
            Logger.tag("Rating")
            Logger.log("try to invoke rating")
            viewModel.invokeRating.postValue(Unit)
        }
    }
}
