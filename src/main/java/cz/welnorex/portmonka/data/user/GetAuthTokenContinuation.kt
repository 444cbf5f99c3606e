/*
 * Returns the stored access token prefixed with "Bearer "; a null token gives "Bearer null".
 */
package cz.welnorex.portmonka.data.user

import kotlinx.coroutines.CoroutineScope

class GetAuthTokenContinuation(
    private val repository: UserRepositoryImpl
) {

    suspend operator fun invoke(scope: CoroutineScope): Any {
        return "Bearer " + repository.userDao.getAccessToken()
    }
}
