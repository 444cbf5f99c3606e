/*
 * For a logged-in user, shows loading, passes any card deep link to the view model, then posts the
 * idle progress state.
 */
package cz.welnorex.portmonka

import progress.ProgressIdle as ContentState
import cz.welnorex.portmonka.data.card.CardDeepLink

class CardDeepLinkContinuation(
    val viewModel: MainViewModel,
    private val deeplinkData: CardDeepLink?
) {
    suspend operator fun invoke() {
        // When no user is logged in, nothing happens, not even the loading indicator.
        val deleted = viewModel.userRepo.isUserLoggedIn()
        if (deleted) {
            viewModel.showLoading()
            deeplinkData?.let { data ->
                viewModel.deeplinkNavigation.value = data
            }
            viewModel.progressState.postValue(ContentState)
        }
    }
}
