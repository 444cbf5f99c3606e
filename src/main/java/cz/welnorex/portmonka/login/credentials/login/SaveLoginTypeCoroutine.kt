/*
 * Hands the given login type string to userRepo.savePasswordHash on behalf of CredentialsLoginVM.
 */
package cz.welnorex.portmonka.login.credentials.login

internal suspend fun CredentialsLoginVM.saveLoginType(loginType: String) {
    userRepo.savePasswordHash(loginType)
}
