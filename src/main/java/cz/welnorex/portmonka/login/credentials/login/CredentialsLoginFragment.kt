/*
 * Hosts the credentials login screen as a fragment whose view is built by setComposeContent. The
 * fragment passes itself to CredentialsLoginComposable, which renders the screen.
 */
package cz.welnorex.portmonka.login.credentials.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class CredentialsLoginFragment : Navigator2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = setComposeContent {
        CredentialsLoginComposable(this@CredentialsLoginFragment)
    }
}
