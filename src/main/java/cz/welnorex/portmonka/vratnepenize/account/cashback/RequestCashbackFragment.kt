/*
 * Hosts the cash-back request screen, binding its layout to RequestCashBackVM through
 * BaseFragment, and routes system back presses to a BackPressHandler for this fragment.
 */
package cz.welnorex.portmonka.vratnepenize.account.cashback

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import hc.LayoutIds
import backpress.BackPressHandler
import cz.welnorex.portmonka.core.BaseFragment
import uc.FragmentRequestCashbackBinding as RequestCashbackBinding

class RequestCashbackFragment : BaseFragment<RequestCashbackBinding, RequestCashBackVM>(
    layoutRes = LayoutIds.fragment_request_cashback,
    viewModelClass = RequestCashBackVM::class
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the callback to viewLifecycleOwner removes it when the fragment's view is
        // destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressed = BackPressHandler(this@RequestCashbackFragment))
    }
}
