package lc

import ad.Resource
import androidx.lifecycle.LiveData
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.vratnepenize.net.model.AccountBalanceResponse
import cz.welnorex.portmonka.vratnepenize.net.model.AccountInformationResponse
import cz.welnorex.portmonka.vratnepenize.net.model.LoginResponse
import cz.welnorex.portmonka.vratnepenize.net.model.RegistrationResponse
import cz.welnorex.portmonka.vratnepenize.net.model.RequestCashbackResponse
import cz.welnorex.portmonka.vratnepenize.net.model.ResetPasswordResponse
import cz.welnorex.portmonka.vratnepenize.net.model.TransactionItemResponse
import results.LoginResult

/**
 * The user's cash-back ("Vratne penize") account: login, registration, balance, cash-back requests
 * and transaction history.
 */
interface AccountVratnePenizeRepository {
    /** true after a login, false after a logout or a refused automatic login. */
    val loginEvent: SingleLiveEvent<Boolean>

    /** Fires when the server refused the stored account and it was logged out. */
    val unauthorizedEvent: LiveData<Unit>

    suspend fun login(email: String, password: String): Resource<LoginResponse>

    /** Logs in again with the stored account, if any. */
    suspend fun autoLogin(): LoginResult

    suspend fun register(email: String, password: String): Resource<RegistrationResponse>

    suspend fun resetPassword(email: String): Resource<ResetPasswordResponse>

    suspend fun loadAccountInfo(): Resource<AccountInformationResponse>

    suspend fun getAccountBalance(): Resource<AccountBalanceResponse>

    /** The approved amount that can be paid out now (0 when it can't be read). */
    suspend fun fetchApproved(): ApprovedCashback

    /** Asks for amount to be paid to accountNumber/bankNumber. */
    suspend fun submitCashBackRequest(amount: String, accountNumber: String, bankNumber: String): Resource<RequestCashbackResponse>

    suspend fun getTransactionHistory(): Resource<List<TransactionItemResponse>>

    suspend fun logout()
}

/**
 * Approved cash-back amount.
 */
data class ApprovedCashback(val value: Double)
