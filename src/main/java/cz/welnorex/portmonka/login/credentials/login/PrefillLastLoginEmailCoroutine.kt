/*
 * Fills the login e-mail field from the stored session only when that session used credentials,
 * and a null e-mail becomes empty text.
 */
package cz.welnorex.portmonka.login.credentials.login

import cz.welnorex.portmonka.data.user.LoginType

internal suspend fun CredentialsLoginVM.prefillLastLoginEmail() {
    val lastEmail = userRepo.getSessionState()
    if (lastEmail?.type == LoginType.CREDENTIALS) {
        emailTextFlow.value = lastEmail.email ?: ""
    }
}
