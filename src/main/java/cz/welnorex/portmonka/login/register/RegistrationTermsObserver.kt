package cz.welnorex.portmonka.login.register

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import legal.LegalTerm

/**
 * Opens a tapped term's document; a term without an address opens nothing.
 */
class RegistrationTermsObserver(private val fragment: RegistrationFragment) : Observer<LegalTerm> {
    override fun onChanged(value: LegalTerm) {
        value.url?.let { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }
}
