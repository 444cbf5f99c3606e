package registrationactions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import cz.welnorex.portmonka.vratnepenize.account.registration.RegistrationVM
import cz.welnorex.portmonka.vratnepenize.R
import ad.Resource

/**
 * Sends the registration form; the outcome goes to the view model's events.
 */
suspend fun performRegistration(vm: RegistrationVM) {
    val email = vm.emailLiveData.value.orEmpty()
    val password = vm.passwordLiveData.value.orEmpty()
    vm.showProgress()
    when (val result = vm.repository.register(email, password)) {
        is Resource.Success -> vm.handleRegistrationResult(result)
        is Resource.Error -> vm.registerFailLiveEvent.postValue(result.errorResponse.error.textRes)
        is Resource.NetworkError -> vm.registerFailLiveEvent.postValue(R.string.error_network)
        is Resource.UnknownError -> vm.registerFailLiveEvent.postValue(R.string.error_unknown)
    }
    vm.hideProgress()
}

/** After a registration: tells the user to confirm the e-mail and goes back. */
class RegistrationSuccessObserver(private val fragment: Fragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        Toast.makeText(fragment.requireContext(), R.string.registration_success, Toast.LENGTH_LONG).show()
        fragment.findNavController().popBackStack()
    }
}

/** Opens the URL held by a string resource in the browser. */
class OpenUrlObserver(private val fragment: Fragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        val url = fragment.getString(value)
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.requireContext(), url, Toast.LENGTH_LONG).show()
        }
    }
}
