package mc

import ad.Resource
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import cz.welnorex.portmonka.vratnepenize.R
import cz.welnorex.portmonka.vratnepenize.account.reset.ResetPasswordVratnePenizeVM

/**
 * Asks the server to send a new password to the form's e-mail.
 */
suspend fun performResetPassword(vm: ResetPasswordVratnePenizeVM) {
    vm.showProgress()
    when (val result = vm.repository.resetPassword(vm.emailLiveData.value.orEmpty())) {
        is Resource.Success -> vm.resetPasswordSuccessfulEvent.postValue(result.data)
        is Resource.Error -> vm.resetPasswordFailedEvent.postValue(result.errorResponse.error.textRes)
        is Resource.NetworkError -> vm.resetPasswordFailedEvent.postValue(R.string.error_network)
        is Resource.UnknownError -> vm.resetPasswordFailedEvent.postValue(R.string.error_unknown)
    }
    vm.hideProgress()
}

/** The new password is on its way: says so and goes back to the login. */
class ResetPasswordSuccessObserver(private val fragment: Fragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        Toast.makeText(fragment.requireContext(), R.string.reset_password_success, Toast.LENGTH_LONG).show()
        fragment.findNavController().popBackStack()
    }
}
