/*
 * Shows a membership's web content. In onCreate the membership id from the navigation arguments
 * starts loading the URL inside the view model's coroutine scope. onViewCreated then observes
 * webUrl through MembershipWebObserver.
 */
package cz.welnorex.portmonka.membership.web

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.MembershipWebBinding
import cz.welnorex.portmonka.membership.web.MembershipWebVM as MembershipWebViewModel
import kotlinx.coroutines.launch

class MembershipWebFragment :
    BaseFragment<MembershipWebBinding, MembershipWebViewModel>(
        R.layout.membership_web, MembershipWebViewModel::class,
    ) {

    private val args: MembershipWebArgs by navArgs()

    override val layoutConfig = LayoutConfig(
        withSideNavigation = true,
        withBottomNavigation = true,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val membershipId = args.membershipId
        // viewModelScope ties the load to the view model, not the fragment view. It keeps running
        // across view recreation and is cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadWebUrl(membershipId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(viewModel.webUrl, MembershipWebObserver(this))
    }
}
