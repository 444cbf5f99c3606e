package cz.welnorex.portmonka.vratnepenize.account.signed

import ad.Resource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ib.formatAmount
import resources.StringIds
import tc.AccountInfo
import tc.UserVratne

/**
 * Loads the signed-in account and its balance and fills the account screen: the approved amount,
 * the user (for recommendations) and the list of cards. A failure shows a message with a retry.
 */
suspend fun loadAccountInfo(vm: AccountSignedVM) {
    vm.showProgress()
    val account = vm.repository.loadAccountInfo()
    val balance = vm.repository.getAccountBalance()
    if (account is Resource.Success && balance is Resource.Success) {
        val userId = account.data.userId ?: 0
        vm.accountInfoLiveData.value = AccountInfo(balance.data.approved)
        vm.userVratneLiveData.value = UserVratne(userId)
        vm.addAccountHomeItems(
            memberId = userId.toString(),
            cashbackType = balance.data.approved.formatAmount(),
            creditLabel = balance.data.waiting.formatAmount(),
            bankBranch = balance.data.withdrawn.formatAmount()
        )
        vm.hideProgress()
    } else {
        val failed = if (account !is Resource.Success) account else balance
        val message = when (failed) {
            is Resource.Error -> failed.errorResponse.error.textRes
            is Resource.NetworkError -> StringIds.error_network
            else -> StringIds.error_unknown
        }
        vm.showMessage(message) { vm.viewModelScope.launch { loadAccountInfo(vm) } }
    }
}
