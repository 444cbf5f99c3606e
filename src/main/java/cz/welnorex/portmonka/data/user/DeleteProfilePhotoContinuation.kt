package cz.welnorex.portmonka.data.user

class DeleteProfilePhotoContinuation(
    private val repository: UserRepositoryImpl
) {
    /**
     * Returns the raw API response without checking success.
     */
    suspend operator fun invoke(): Any? {
        return repository.api.deleteProfilePhoto()
    }
}
