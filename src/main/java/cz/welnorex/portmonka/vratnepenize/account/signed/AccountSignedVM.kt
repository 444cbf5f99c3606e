/*
 * Backs the signed-in account screen: it starts loading account data on creation, fills an
 * observable list of card items, and turns clicks into analytics events and navigation.
 * Send-recommendation reads the current user and posts its recommendation value for the fragment
 * to share. A cashback request compares the account amount with a minimum to choose between a
 * warning dialog and the request screen.
 */
package cz.welnorex.portmonka.vratnepenize.account.signed

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cz.welnorex.portmonka.vratnepenize.core.BaseVM
import cz.welnorex.portmonka.vratnepenize.dialog.info.InfoDialogType

import hc.NavigationIds

import app.analytics.NavAction
import app.analytics.SingleLiveEvent

import kotlinx.coroutines.launch

import lc.AccountVratnePenizeRepository as Repository

import nc.AccountBalanceItem
import nc.AccountCardItem
import nc.AccountInfoItem
import nc.AccountRecommendationItem

import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState

import tc.AccountInfo
import tc.UserVratne

import navargs.InfoDialogFragmentArgs as InfoDialogArgs

class AccountSignedVM(
    val repository: Repository
) : BaseVM(), ProgressAware {
    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    val accountHomeList = ObservableArrayList<AccountCardItem>()
    val accountInfoLiveData = MutableLiveData<AccountInfo>()
    val userVratneLiveData = MutableLiveData<UserVratne>()

    val sendRecommendationEvent = SingleLiveEvent<Int>()

    /**
     * Threshold for onRequestCashback; amounts strictly below it open the info dialog instead of
     * the request screen.
     */
    private val minimalAmount: Double = 1.0

    init {
        // loadAccountInfo receives this view model and runs in viewModelScope, so it is cancelled
        // when the model is cleared.
        viewModelScope.launch {
            loadAccountInfo(this@AccountSignedVM)
        }
    }

    fun addAccountHomeItems(
        memberId: String,
        cashbackType: String,
        creditLabel: String,
        bankBranch: String
    ) {
        // Appends without clearing, so a second call adds another five items after the first set.
        accountHomeList.addAll(
            listOf(
                AccountBalanceItem(memberId),
                AccountInfoItem(cashbackType, creditLabel, bankBranch),
                AccountRecommendationItem(true),
                AccountCardActionItem.TRANSACTION_HISTORY,
                AccountCardActionItem.SEND_RECOMMENDATION
            )
        )
    }

    fun onActionClick(action: AccountCardActionItem) {
        when (action) {
            AccountCardActionItem.TRANSACTION_HISTORY -> {
                trackEvent("return_money_transaction_history")
                navigate(NavigationIds.transactionHistoryFragment)
            }
            AccountCardActionItem.SEND_RECOMMENDATION -> {
                trackEvent("return_money_send_recommendation")
                // Needs userVratneLiveData to be set beforehand; the !! throws on a null value.
                val user = userVratneLiveData.value!!
                sendRecommendationEvent.postValue(user.recommendation)
            }
        }
    }

    fun onRequestCashback() {
        val amount = accountInfoLiveData.value?.amount

        // A null amount falls to the else branch. Example: 0.5 < 1.0 shows the
        // LOW_APPROVED_CASHBACK dialog, while 1.0 is not below and opens the request screen.
        if(amount != null && amount.toDouble() < minimalAmount) {
            val bundle = InfoDialogArgs(InfoDialogType.LOW_APPROVED_CASHBACK).toBundle()
            navigate(NavAction.Action(NavigationIds.infoDialog, bundle))
        } else {
            navigate(NavigationIds.requestCashbackFragment)
        }
    }
}
