/*
 * Clears the stored first-launch marker through the user DAO.
 */
package cz.welnorex.portmonka.data.user

internal class SetHasLaunchedCoroutine(private val repository: UserRepositoryImpl) {

    suspend operator fun invoke() {
        repository.userDao.clearFirstLaunch()
    }
}
