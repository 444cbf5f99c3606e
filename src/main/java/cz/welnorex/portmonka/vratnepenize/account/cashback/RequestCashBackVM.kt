/*
 * Backs a cash-back request form. On creation it loads the approved amount and the stored bank
 * account into observable fields that the view edits. Two derived flags require the account and
 * bank fields to be non-empty digits, and they feed a combined validity state. Submitting
 * re-fetches the amount, sends it with the current field values, and shows progress around the
 * call before opening an info dialog or showing a retryable error.
 */
package cz.welnorex.portmonka.vratnepenize.account.cashback

import android.util.Log
import androidx.core.text.isDigitsOnly
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.vratnepenize.core.BaseVM
import cz.welnorex.portmonka.vratnepenize.dialog.info.InfoDialogType
import cz.welnorex.portmonka.vratnepenize.R
import format.toFormattedString
import ad.Resource as ApiResult
import app.analytics.NavAction
import kotlinx.coroutines.launch
import lc.AccountVratnePenizeRepository as CashBackRepository
import form.ValidityState as ValidationState
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import navargs.InfoDialogFragmentArgs as InfoDialogBundle

class RequestCashBackVM(private val repository: CashBackRepository) : BaseVM(), ProgressAware {
    val accountNumberLiveData = MutableLiveData("")
    val bankNumberLiveData = MutableLiveData("")
    val approvedLiveData = MutableLiveData("")

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    // The account's stored bank account may be null (see init), and so may these fields.
    private val isAccountNumberLiveDataCorrect: LiveData<Boolean> =
        accountNumberLiveData.map { !it.isNullOrEmpty() && it.isDigitsOnly() }
    private val isBankNumberLiveDataCorrect: LiveData<Boolean> =
        bankNumberLiveData.map { !it.isNullOrEmpty() && it.isDigitsOnly() }

    val valid = ValidationState(isAccountNumberLiveDataCorrect, isBankNumberLiveDataCorrect)

    init {
        viewModelScope.launch {
            val approved = repository.fetchApproved()
            approvedLiveData.postValue(approved.value.toFormattedString())

            val result = repository.loadAccountInfo()
            // On failure the fields stay empty, so the user has to type them in.
            if (result.isSuccess()) {
                // Stored account has the form "accountNumber/bankCode"
                val bankAc = (result as ApiResult.Success).data.bankAc
                // For "123456789/0100" the account field gets "123456789" and the bank field gets
                // "0100". Without a slash, both fields get the whole string, because
                // substringBefore and substringAfter return the receiver when the delimiter is
                // missing.
                accountNumberLiveData.postValue(bankAc?.substringBefore("/"))
                bankNumberLiveData.postValue(bankAc?.substringAfter("/"))
            }
        }
    }

    fun onRequestCashBackClicked() {
        trackEvent("return_money_request_money")
        showProgress()

        viewModelScope.launch {
            // The amount is fetched again because approvedLiveData holds only a formatted display
            // string.
            val cashBackAmount = repository.fetchApproved().value.toString()
            // A null field value, which is possible after a null stored account, is sent as an
            // empty string.
            val accountNumber = accountNumberLiveData.value ?: ""
            val bankNumber = bankNumberLiveData.value ?: ""
            val result = repository.submitCashBackRequest(cashBackAmount, accountNumber, bankNumber)

            // Unknown and network checks precede the generic error branch, which casts to
            // ApiResult.Error for its message. Each retry calls this method again, so tracking and
            // progress restart.
            when {
                result.isUnknownError() ->
                    showMessage(R.string.error_unknown) { onRequestCashBackClicked() }
                result.isNetworkError() ->
                    showMessage(R.string.error_network) { onRequestCashBackClicked() }
                result.isError() ->
                    showMessage((result as ApiResult.Error).errorResponse.error.textRes) { onRequestCashBackClicked() }
                result.isSuccess() -> {
                    val args = InfoDialogBundle(InfoDialogType.CASHBACK_REQUEST_PROCESSED).toBundle()
                    navigate(NavAction.Action(R.id.infoDialog, args))
                }
            }

            Log.d("Cashback", "requested = ${result.isSuccess()}")
            // This runs after every outcome, so progress is hidden even when an error message is
            // shown.
            hideProgress()
        }
    }
}
