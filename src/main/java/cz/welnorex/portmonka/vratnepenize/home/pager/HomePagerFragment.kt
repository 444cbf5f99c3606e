/*
 * Hosts the home pager screen by wiring view model events to observers, installing a back-press
 * handler and starting automatic login once the view exists. A successful login sets up the pager
 * through initHomePagerLiveEvent, and failures are shown through autoLoginFailed.
 */
package cz.welnorex.portmonka.vratnepenize.home.pager

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.vratnepenize.R
import uc.FragmentHomePagerBinding as HomePagerBinding
import cz.welnorex.portmonka.core.BaseFragment
import stores.ToastObserver as AutoLoginFailedObserver
import backpress.BackPressHandler as BackPressedCallback
import homepager.InitHomePagerObserver
import kotlinx.coroutines.launch

class HomePagerFragment : BaseFragment<HomePagerBinding, HomePagerVM>(R.layout.fragment_home_pager, HomePagerVM::class) {

    companion object {
        const val INITIAL_PAGE_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(viewModel.initHomePagerLiveEvent, InitHomePagerObserver(this))
        observe(viewModel.autoLoginFailed, AutoLoginFailedObserver(this))

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = BackPressedCallback(this))

        val vm = viewModel
        // Uses the view model's scope, so the login is cancelled only when the view model is
        // cleared, not when the view is.
        vm.viewModelScope.launch {
            vm.loginAutomatically()
        }
    }
}
