package cz.welnorex.portmonka.login.main

import androidx.lifecycle.Observer

/**
 * Shows the login's e-mail (the last one used, prefilled) in the e-mail field.
 */
class LoginEmailObserver(private val fragment: LoginFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.binding.editEmail.apply { if (text.toString() != value) setText(value) }
    }
}
