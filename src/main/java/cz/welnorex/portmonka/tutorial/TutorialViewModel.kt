/*
 * Runs the tutorial and login-choice screens by combining the fixed page list with three private
 * flags (loading, pending navigation, failure dialog) into one TutorialUiState. Button handlers
 * only write those flags, so every UI change passes through the combine in init. The anonymous
 * path registers the device, signs in, logs a login event, requests navigation and fetches passes.
 */
package cz.welnorex.portmonka.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.NavAction
import analytics2.AnalyticsLogger
import app.analytics4.AnalyticsEvents
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.general.GeneralRepository
import cz.welnorex.portmonka.data.user.LoginType
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.passes.persistence.PassRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TutorialViewModel(
	private val userRepo: UserRepository,
	private val passRepository: PassRepository,
	private val generalRepository: GeneralRepository,
	analyticsDelegate: AnalyticsLogger
) : ViewModel(), AnalyticsLogger by analyticsDelegate {

	private val _uiState = MutableStateFlow(TutorialUiState())
	val uiState: StateFlow<TutorialUiState> = _uiState

	private val loadingVisibleFlow = MutableStateFlow(false)
	private val navigateToFlow = MutableStateFlow<NavAction?>(null)
	private val showLoginFailedDialog = MutableStateFlow(false)

	init {
		viewModelScope.launch {
			// flowOf emits the page list once and combine keeps that last value, so a new state is
			// built whenever any of the three mutable flows changes.
			combine(
				flowOf(TutorialPage.entries),
				loadingVisibleFlow,
				navigateToFlow,
				showLoginFailedDialog,
			) {
					pages,
					loadingVisible,
					navigateTo,
					showLoginFailed,
				->

				TutorialUiState(
					pages = pages,
					loadingVisible = loadingVisible,
					navigateTo = navigateTo,
					showFailedDialog = showLoginFailed
				)
			}.collect {
				// The combined state replaces the previous one entirely
				_uiState.update { _ -> it }
			}
		}
	}

	fun navigateToTutorial() {
		navigateToFlow.value = NavAction.Action(R.id.action_tutorialStartFragment_to_tutorialFragment)
	}

	fun onAccountClicked() {
		navigateToFlow.value = NavAction.Action(R.id.accountRouterFragment)
	}

	fun dismissLoginFailedDialog() {
		showLoginFailedDialog.value = false
	}

	/**
	 * The navigation target stays in the state after it is handled, so the observer resets it here
	 * to avoid acting on it again.
	 */
	fun clearNavigation() {
		navigateToFlow.value = null
	}

	fun onAnonymousClicked() {
		viewModelScope.launch {
			loadingVisibleFlow.value = true
			val device = generalRepository.registerDevice("5.0.44")

			// A null registration stops here with the failure dialog; sign-in runs only for a
			// registered device, and the tutorial is marked complete only when sign-in returns
			// true.
			if (device != null) {
				anonymousTypeLogin {
					userRepo.signInAnonymously("5.0.44", null).also { loggedIn ->
						if (loggedIn) userRepo.completeTutorial()
					}
				}
			} else {
				loadingVisibleFlow.value = false
				showLoginFailedDialog.value = true
			}
		}
	}

	private fun anonymousTypeLogin(loginRequest: suspend () -> Boolean) {
		viewModelScope.launch {
			loadingVisibleFlow.value = true
			val ok = loginRequest()

			if (ok) {
				logEvent(
					tag = "login",
					bundle = AnalyticsEvents.typeBundle(LoginType.ANONYMOUSLY.type)
				)
				// Navigation is requested before the pass list is fetched, and loading stays
				// visible until fetchPassList returns, because the flag is cleared only after both
				// branches.
				navigateToFlow.value = NavAction.Action(R.id.action_tutorialFragment_to_startFragment)
				passRepository.fetchPassList()
			} else {
				showLoginFailedDialog.value = true
			}
			loadingVisibleFlow.value = false
		}
	}

	fun saveLoginType(loginType: String) {
		viewModelScope.launch {
			userRepo.savePasswordHash(loginType)
		}
	}
}
