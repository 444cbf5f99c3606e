/*
 * Logs the user out and clears all stored passes. It then navigates to the auth root and sets the
 * logout message flag to false.
 */
package cz.welnorex.portmonka

import io.reactivex.android.schedulers.AndroidSchedulers
import app.analytics.NavAction as NavigationAction

class LogOutContinuation(
    val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        val logoutRepo = viewModel.userRepo
        val logoutAction = logoutRepo.logOut()
        val cardCleanup = viewModel.passRepository.clearAll()
        val mainThreadScheduler = AndroidSchedulers.mainThread()
        // Subscribing starts the pass cleanup on the main thread, and invoke does not wait for it
        // to finish.
        cardCleanup.subscribeOn(mainThreadScheduler).observeOn(mainThreadScheduler).subscribe()
        viewModel.navigateTo.value = NavigationAction.Action(R.id.action_nav_to_auth_root)
        viewModel.showLogoutMessage.value = false
    }
}
