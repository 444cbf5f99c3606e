/*
 * Fragment built on Navigator2 whose whole view is a Compose host rendering
 * ChangePasswordFragmentContent; the container and saved state are not used.
 */
package cz.welnorex.portmonka.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class ChangePasswordFragment : Navigator2() {

    override fun onCreateView(inflater: LayoutInflater, _container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setComposeContent { ChangePasswordFragmentContent() }
    }
}
