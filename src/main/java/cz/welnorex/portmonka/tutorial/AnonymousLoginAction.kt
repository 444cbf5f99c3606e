package cz.welnorex.portmonka.tutorial

import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.user.LoginType
import kotlinx.coroutines.launch
import util.launchCoroutine

class AnonymousLoginAction(private val viewModel: TutorialViewModel): Function0<Unit> {
    override fun invoke() {
        viewModel.logAnalyticsEvent("login_skip_registration")

        // The event is logged first. Saving the login type and handling the click run as separate
        // coroutines, so neither waits for the other.
        launchCoroutine(viewModel.viewModelScope, SaveLoginTypeCoroutine(viewModel, LoginType.ANONYMOUSLY.type))
        viewModel.viewModelScope.launch(block = AnonymousClickCoroutine(viewModel))
    }
}
