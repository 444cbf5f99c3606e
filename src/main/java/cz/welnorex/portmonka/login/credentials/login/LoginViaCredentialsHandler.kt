package cz.welnorex.portmonka.login.credentials.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginViaCredentialsHandler(private val viewModel: CredentialsLoginViewModel) :
    () -> Unit {
    override fun invoke() {
        // Each call starts its own coroutine, cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(block = LoginViaCredentialsCoroutine(viewModel))
    }
}
