package loginactions

import ad.Resource
import cz.welnorex.portmonka.vratnepenize.R
import cz.welnorex.portmonka.vratnepenize.account.login.LoginVratnePenizeVM

/**
 * Logs in with the form's e-mail and password. On success the repository's login event tells the
 * activity, which rebuilds the home screen; a failure goes to loginFailLiveEvent as a message.
 */
suspend fun performLogin(vm: LoginVratnePenizeVM, email: String, password: String) {
    vm.showProgress()
    when (val result = vm.repository.login(email, password)) {
        is Resource.Success -> vm.trackEvent("return_money_login")
        is Resource.Error -> vm.loginFailLiveEvent.postValue(result.errorResponse.error.textRes)
        is Resource.NetworkError -> vm.loginFailLiveEvent.postValue(R.string.error_network)
        is Resource.UnknownError -> vm.loginFailLiveEvent.postValue(R.string.error_unknown)
    }
    vm.hideProgress()
}
