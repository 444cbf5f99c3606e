package cz.welnorex.portmonka.vratnepenize.account.login

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import hc.LayoutIds
import backpress.BackPressHandler as LoginBackPressedAction
import stores.ToastObserver as LoginFailObserver
import cz.welnorex.portmonka.core.BaseFragment
import uc.FragmentLoginVratnePenizeBinding as LoginVratnePenizeBinding

/** Login to Account */
class LoginFragment : BaseFragment<LoginVratnePenizeBinding, LoginVratnePenizeVM>(LayoutIds.fragment_login_vratne_penize, LoginVratnePenizeVM::class) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Login failures arrive as one-shot events, each handled by LoginFailObserver.
        observe(viewModel.loginFailLiveEvent, LoginFailObserver(this))

        // Bound to the view's lifecycle owner, so the callback leaves the activity's back
        // dispatcher when the view is destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(owner = viewLifecycleOwner, onBackPressed = LoginBackPressedAction(this))

    }
}
