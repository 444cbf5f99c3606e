/*
 * On resume, reads the stored Firebase token, then starts the version check in the view model
 * scope.
 */
package cz.welnorex.portmonka

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OnResumeContinuation(
    val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        val repoLoadToken = viewModel.generalRepository
        val token = repoLoadToken.getFirebaseToken()
        // launch returns at once, so invoke can finish before the version check does.
        viewModel.viewModelScope.launch { CheckVersionContinuation(viewModel)() }
    }
}
