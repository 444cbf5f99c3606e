package cz.welnorex.portmonka.data.user

class ForgottenPasswordContinuation(
    private val repository: UserRepositoryImpl,
    private val email: String
) {

    /**
     * Returns the raw API response without checking success.
     */
    suspend operator fun invoke(): Any? {
        return repository.api.requestPasswordReset(email)
    }
}
