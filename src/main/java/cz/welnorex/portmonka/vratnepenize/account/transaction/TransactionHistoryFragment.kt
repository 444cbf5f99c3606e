package cz.welnorex.portmonka.vratnepenize.account.transaction

import android.os.Bundle
import android.view.View

import androidx.activity.addCallback

import hc.LayoutIds

import backpress.BackPressHandler as TransactionHistoryBackHandler

import cz.welnorex.portmonka.core.BaseFragment

import uc.FragmentTransactionHistoryBinding as TransactionHistoryBinding

class TransactionHistoryFragment :
    BaseFragment<TransactionHistoryBinding, TransactionHistoryVM>(
        LayoutIds.fragment_transaction_history,
        TransactionHistoryVM::class
    ) {

    /**
     * The back press is routed to TransactionHistoryBackHandler instead of default navigation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, the callback is removed when the view is destroyed and runs before
        // callbacks added earlier.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = viewLifecycleOwner,
            onBackPressed = TransactionHistoryBackHandler(this)
        )
    }
}
