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

    /**
     * Observers and the back handler are registered here, once the view exists, so every view
     * recreation registers them again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(viewModel.resetPasswordSuccessfulEvent, ResetPasswordSuccessObserver(this))
        observe(viewModel.resetPasswordFailedEvent, ResetPasswordFailedObserver(this))
        // With no lifecycle owner passed, this callback stays on the activity's dispatcher. It
        // also runs before any callback added earlier.
        requireActivity().onBackPressedDispatcher.addCallback(
            onBackPressed = ResetPasswordBackHandler(this)
        )
    }
}
