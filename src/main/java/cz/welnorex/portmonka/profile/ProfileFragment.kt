/*
 * Hosts the profile screen as an Android fragment whose view comes from setComposeContent, using
 * the shared lambda held in ProfileFragmentSingletons.
 */
package cz.welnorex.portmonka.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2 as InjectedFragment

class ProfileFragment : InjectedFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setComposeContent(ProfileFragmentSingletons.profileFragmentLambda)
}
