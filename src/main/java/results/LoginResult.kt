package results

import cz.welnorex.portmonka.vratnepenize.net.model.ApiErrorResponse

/**
 * Outcome of the cash-back module's automatic login.
 */
sealed class LoginResult {
    /** Logged in with the stored account, or no account is stored. */
    object Success : LoginResult()

    object Network : LoginResult()

    object Unknown : LoginResult()

    /**
     * The server refused the stored account. isHandled is true when the user has already been
     * told (the account was logged out through the unauthorized event).
     */
    class Failure(val errorResponse: ApiErrorResponse, val isHandled: Boolean) : LoginResult()
}
