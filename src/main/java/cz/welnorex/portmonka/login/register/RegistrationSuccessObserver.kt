/*
 * Turns a change of the registration success flag into an info dialog. Its callback clears the
 * flag on CredentialsRegisterVM and then pops the navigation back stack.
 */
package cz.welnorex.portmonka.login.register

import androidx.lifecycle.Observer
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterVM
import androidx.navigation.fragment.findNavController
import cz.welnorex.portmonka.R
import ui.AlertDialogs

/**
 * Tells that the account was created; closing the dialog goes back from the registration.
 */
class RegistrationSuccessObserver(private val fragment: BaseFragment<*, CredentialsRegisterVM>) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        AlertDialogs.showInfoDialog(
            fragment.context,
            R.string.registration_dialog_success_title,
            R.string.registration_dialog_success_message,
            android.R.string.ok,
        ) {
            // The flag is cleared first, while this fragment is still the current destination.
            fragment.viewModel.dismissSuccessDialog()
            fragment.findNavController().popBackStack()
        }
    }
}
