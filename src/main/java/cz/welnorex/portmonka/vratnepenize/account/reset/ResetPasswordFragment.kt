/*
 * Hosts the reset-password screen: BaseFragment gets this layout and ResetPasswordVratnePenizeVM,
 * and once the view exists the view model's success and failure events are wired to their
 * observers and a back-press handler is installed.
 */
package cz.welnorex.portmonka.vratnepenize.account.reset

import android.os.Bundle
import android.view.View

import androidx.activity.addCallback

import hc.LayoutIds

import backpress.BackPressHandler as ResetPasswordBackHandler
import stores.ToastObserver as ResetPasswordFailedObserver
import mc.ResetPasswordSuccessObserver

import cz.welnorex.portmonka.core.BaseFragment

import uc.FragmentResetPasswordVratnePenizeBinding as ResetPasswordBinding

class ResetPasswordFragment :
    BaseFragment<ResetPasswordBinding, ResetPasswordVratnePenizeVM>(
        LayoutIds.fragment_reset_password_vratne_penize,
        ResetPasswordVratnePenizeVM::class
    ) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer gets this fragment as its host; the failure event carries an Int payload,
        // the success event an untyped one.
        observe(viewModel.resetPasswordSuccessfulEvent, ResetPasswordSuccessObserver(this))
        observe(viewModel.resetPasswordFailedEvent, ResetPasswordFailedObserver(this))
        // Tied to the view lifecycle, this callback is removed when the view is destroyed. It
        // also runs before any callback added earlier.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = ResetPasswordBackHandler(this)
        )
    }
}
