package results

import cz.welnorex.portmonka.vratnepenize.net.model.ApiErrorResponse

/**
 * Outcome of the cash-back module's automatic login.
 */
sealed class LoginResult {
    /** Logged in with the stored account, or logged out (no account stored, or it was refused). */
    object Success : LoginResult()

    object Network : LoginResult()

    object Unknown : LoginResult()

    /**
     * The server answered the login with an error; isHandled is true when the user has already
     * been told of it.
     */
    class Failure(val errorResponse: ApiErrorResponse, val isHandled: Boolean) : LoginResult()
}
