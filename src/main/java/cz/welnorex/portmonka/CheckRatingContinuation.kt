/*
 * Asks the rating repository whether a rating prompt is due and, if so, logs it and posts Unit to
 * invokeRating.
 */
package cz.welnorex.portmonka

import timber.log.Timber as Logger

class CheckRatingContinuation(
    val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        val shouldInvoke = viewModel.ratingRepository.shouldInvokeRating()
        if (shouldInvoke) {
            Logger.tag("Rating")
            Logger.d("try to invoke rating")
            viewModel.invokeRating.postValue(Unit)
        }
    }
}
