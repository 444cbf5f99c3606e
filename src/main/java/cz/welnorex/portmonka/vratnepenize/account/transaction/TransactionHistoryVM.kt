/*
 * Loads the transaction history when the view model is created and keeps it in an observable list
 * for binding. Each download shows progress and asks the repository. On an error it shows a
 * message whose action restarts the download. On success it converts the results off the main
 * thread and replaces the list contents in reverse order before hiding progress.
 */
package cz.welnorex.portmonka.vratnepenize.account.transaction

import android.util.Log

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ad.Resource

import cz.welnorex.portmonka.vratnepenize.core.BaseVM
import cz.welnorex.portmonka.vratnepenize.net.model.TransactionItemResponse

import resources.StringIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lc.AccountVratnePenizeRepository as Repository

import oc.TransactionListItem as TransactionHistoryItem

import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState

class TransactionHistoryVM(
    private val repository: Repository
) : BaseVM(), ProgressAware {
    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    val transactionHistory = ObservableArrayList<TransactionHistoryItem>()

    init {
        downloadTransactionHistory()
    }

    fun downloadTransactionHistory() {
        showProgress()
        viewModelScope.launch {
            val resTransactionHistory = repository.getTransactionHistory()
            // Branches are tried top to bottom, so the unknown and network checks win over the
            // generic isError; if none holds, only the log line runs.
            when {
                resTransactionHistory.isUnknownError() -> {
                    showMessage(StringIds.error_unknown) {
                        downloadTransactionHistory()
                    }
                }
                resTransactionHistory.isNetworkError() -> {
                    showMessage(StringIds.error_network) {
                        downloadTransactionHistory()
                    }
                }
                resTransactionHistory.isError() -> {
                    showMessage((resTransactionHistory as Resource.Error).errorResponse.error.textRes) {
                        downloadTransactionHistory()
                    }
                }
                resTransactionHistory.isSuccess() -> {
                    // Convert backend api models to list items on a worker thread
                    val newList = withContext(Dispatchers.Default) {
                        (resTransactionHistory as Resource.Success).data.map(TransactionItemResponse::convertToListItem)
                    }

                    // Updating observable array
                    transactionHistory.clear()
                    // Clearing first makes a retry replace the list rather than extend it; order
                    // is reversed, e.g. responses [a, b, c] show as [c, b, a].
                    transactionHistory.addAll(newList.reversed())

                    hideProgress()
                }
            }
            Log.d("Transaction history", "download = ${resTransactionHistory.isSuccess()}")
        }
    }
}
