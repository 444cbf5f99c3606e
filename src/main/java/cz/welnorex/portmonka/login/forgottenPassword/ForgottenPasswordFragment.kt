/*
 * A fragment whose view is the Compose hierarchy returned by setComposeContent. That hierarchy's
 * content is ForgottenPasswordComposable, which receives this fragment as its argument.
 */
package cz.welnorex.portmonka.login.forgottenPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class ForgottenPasswordFragment : Navigator2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setComposeContent {
        ForgottenPasswordComposable(this)
    }
}
