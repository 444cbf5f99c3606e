package cz.welnorex.portmonka.login.register

import androidx.lifecycle.Observer

/**
 * Shows the registration's e-mail in the e-mail field.
 */
class RegistrationEmailObserver(private val fragment: RegistrationFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.binding.editEmail.apply { if (text.toString() != value) setText(value) }
    }
}
