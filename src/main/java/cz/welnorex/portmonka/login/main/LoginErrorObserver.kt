/*
 * Turns a change of the login failure flag into an info dialog with an OK button, built from the
 * fragment's context.
 */
package cz.welnorex.portmonka.login.main

import androidx.lifecycle.Observer
import cz.welnorex.portmonka.R
import ui.AlertDialogs

/**
 * Tells that the login failed; closing the dialog clears the failure.
 */
class LoginErrorObserver(private val fragment: LoginFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Fragment.context is null while the fragment is not attached.
        AlertDialogs.showInfoDialog(
            fragment.context,
            R.string.credentials_login_sign_in_failed_title,
            R.string.credentials_login_sign_in_failed_message,
            android.R.string.ok,
        ) { fragment.viewModel.dismissLoginFailedDialog() }
    }
}
