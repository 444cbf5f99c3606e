/*
 * Shows the registration screen by returning a Compose view that renders RegistrationComposable,
 * with this fragment passed as its argument.
 */
package cz.welnorex.portmonka.login.credentials.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class CredentialsRegistrationFragment : Navigator2() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return setComposeContent {
            RegistrationComposable(this@CredentialsRegistrationFragment)
        }
    }
}
