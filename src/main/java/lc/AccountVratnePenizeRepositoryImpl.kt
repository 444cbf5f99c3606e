/*
 * Talks to VratnePenizeApi for the cash-back account and keeps the stored login in
 * SharedPreferences. login stores the user id, e-mail and password and posts loginEvent, and
 * autoLogin replays the stored pair through login. The account info, balance, cash-back request
 * and history calls go through authorized, which reads the stored user id. It logs out and posts
 * unauthorizedEvent when there is no id or the server answers AUTHENTICATION.
 */
package lc

import ad.Resource
import android.content.SharedPreferences
import androidx.core.content.edit
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.vratnepenize.net.VratnePenizeApi
import cz.welnorex.portmonka.vratnepenize.net.model.ApiError
import cz.welnorex.portmonka.vratnepenize.net.model.ApiErrorResponse
import cz.welnorex.portmonka.vratnepenize.net.model.LoginResponse
import cz.welnorex.portmonka.vratnepenize.net.model.RegistrationRequest
import results.LoginResult

/**
 * Keeps the logged-in account (user id, e-mail and password for the automatic login) in prefs.
 */
class AccountVratnePenizeRepositoryImpl(
    private val api: VratnePenizeApi,
    private val prefs: SharedPreferences
) : AccountVratnePenizeRepository {

    private companion object {
        const val KEY_USER_ID = "vratne_penize_user_id"
        const val KEY_EMAIL = "vratne_penize_email"
        const val KEY_PASSWORD = "vratne_penize_password"
    }

    /**
     * ApiErrorResponse adapter from the API's shared Moshi instance, passed to every Resource.of
     * call in this class.
     */
    private val errorAdapter = VratnePenizeApi.moshi.adapter(ApiErrorResponse::class.java)

    override val loginEvent = SingleLiveEvent<Boolean>()
    override val unauthorizedEvent = SingleLiveEvent<Unit>()

    /**
     * The contains check comes first because getInt needs a default. Without it, a missing key
     * would read as 0 and authorized would call the API for user 0.
     */
    private val userId: Int?
        get() = if (prefs.contains(KEY_USER_ID)) prefs.getInt(KEY_USER_ID, 0) else null

    override suspend fun login(email: String, password: String): Resource<LoginResponse> {
        val result = Resource.of(errorAdapter) { api.login(email, password) }
        // Only a Success carrying a userId counts as logged in. Errors, network failures and
        // unknown results are returned unchanged at the end.
        val id = (result as? Resource.Success)?.data?.userId
        if (id != null) {
            // The prefs are written before loginEvent is posted, so anything reacting to the event
            // already finds the user id that authorized reads.
            prefs.edit {
                putInt(KEY_USER_ID, id)
                putString(KEY_EMAIL, email)
                putString(KEY_PASSWORD, password)
            }
            loginEvent.postValue(true)
        } else if (result is Resource.Success) {
            // A 2xx answer without a user id is no login.
            return Resource.Error(ApiErrorResponse(null, ApiError.USER_NOT_FOUND))
        }
        return result
    }

    override suspend fun autoLogin(): LoginResult {
        val email = prefs.getString(KEY_EMAIL, null)
        val password = prefs.getString(KEY_PASSWORD, null)
        // No stored pair is not a failure: loginEvent gets false and Success is returned, so the
        // app carries on logged out.
        if (email == null || password == null) {
            loginEvent.postValue(false)
            return LoginResult.Success
        }
        // Going through login means a successful automatic login stores the pair again and posts
        // loginEvent true. Any server error other than the three below keeps the stored account
        // and comes back as a Failure.
        return when (val result = login(email, password)) {
            is Resource.Success -> LoginResult.Success
            is Resource.Error -> when (result.errorResponse.error) {
                // The stored account was refused: it is logged out (the unauthorized event tells
                // the user) and the home screen opens logged out.
                ApiError.AUTHENTICATION, ApiError.USER_NOT_FOUND, ApiError.INCORRECT_PASSWORD -> {
                    logOutUnauthorized()
                    LoginResult.Success
                }
                else -> LoginResult.Failure(result.errorResponse, isHandled = false)
            }
            is Resource.NetworkError -> LoginResult.Network
            is Resource.UnknownError -> LoginResult.Unknown
        }
    }

    override suspend fun register(email: String, password: String) =
        Resource.of(errorAdapter) { api.register(RegistrationRequest(email, password)) }

    override suspend fun resetPassword(email: String) =
        Resource.of(errorAdapter) { api.resetPassword(email) }

    override suspend fun loadAccountInfo() = authorized { api.getAccountInformation(it) }

    override suspend fun getAccountBalance() = authorized { api.getAccountBalance(it) }

    /**
     * A balance that can't be read gives 0.0 rather than an error. For example, a Success with
     * approved 150.5 gives ApprovedCashback(150.5), while an Error gives ApprovedCashback(0.0).
     */
    override suspend fun fetchApproved(): ApprovedCashback {
        val balance = getAccountBalance()
        return ApprovedCashback((balance as? Resource.Success)?.data?.approved ?: 0.0)
    }

    /**
     * The account goes to the server as one text, the account and bank numbers joined by a slash:
     * 123456789 and 0800 are sent as "123456789/0800".
     */
    override suspend fun submitCashBackRequest(amount: String, accountNumber: String, bankNumber: String) =
        authorized { api.requestCashback(it, amount, "$accountNumber/$bankNumber") }

    override suspend fun getTransactionHistory() = authorized { api.getTransactions(it) }

    override suspend fun logout() {
        // All three keys are removed in one edit, so userId turns null and autoLogin finds no pair
        // afterwards.
        prefs.edit {
            remove(KEY_USER_ID)
            remove(KEY_EMAIL)
            remove(KEY_PASSWORD)
        }
        loginEvent.postValue(false)
    }

    /**
     * A call for the logged-in user; with no user, or when the server refuses the user, the
     * account is logged out and unauthorizedEvent fires.
     */
    private suspend fun <T> authorized(call: suspend (Int) -> retrofit2.Response<T>): Resource<T> {
        // With no stored user the API is not called. An AUTHENTICATION error is returned, and the
        // account is logged out so unauthorizedEvent still fires.
        val id = userId ?: return Resource.Error(ApiErrorResponse(null, ApiError.AUTHENTICATION)).also { logOutUnauthorized() }
        val result = Resource.of(errorAdapter) { call(id) }
        // Only AUTHENTICATION logs out. Other server errors, network failures and unknown results
        // leave the account stored.
        if (result is Resource.Error && result.errorResponse.error == ApiError.AUTHENTICATION) {
            logOutUnauthorized()
        }
        return result
    }

    private suspend fun logOutUnauthorized() {
        // logout runs first, so the prefs are cleared and loginEvent false is posted before
        // unauthorizedEvent.
        logout()
        unauthorizedEvent.postValue(Unit)
    }
}
