/*
 * Turns a change of the registration failure flag into an info dialog with an OK button. It needs
 * only a BaseFragment whose view model is CredentialsRegisterVM, so any such screen can use it.
 */
package cz.welnorex.portmonka.login.register

import androidx.lifecycle.Observer
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterVM
import cz.welnorex.portmonka.R
import ui.AlertDialogs

/**
 * Tells that the account could not be created; closing the dialog clears the failure.
 */
class RegistrationErrorObserver(private val fragment: BaseFragment<*, CredentialsRegisterVM>) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        AlertDialogs.showInfoDialog(
            fragment.context,
            R.string.registration_dialog_unknown_error_title,
            R.string.registration_dialog_unknown_error_message,
            android.R.string.ok,
        ) { fragment.viewModel.dismissRegisterFailDialog() }
    }
}
