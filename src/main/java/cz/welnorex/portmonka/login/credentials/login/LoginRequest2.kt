/*
 * Captures email and password, so invoking the object later passes them to signInWithCredentials.
 */
package cz.welnorex.portmonka.login.credentials.login

import cz.welnorex.portmonka.data.user.UserRepository

class LoginRequest2(
    private val userRepo: UserRepository,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() = userRepo.signInWithCredentials(email, password)
}
