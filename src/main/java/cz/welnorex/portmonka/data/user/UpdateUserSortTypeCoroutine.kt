/*
 * Saves the chosen card sort type locally through the user DAO, with no network request.
 */
package cz.welnorex.portmonka.data.user

import cz.welnorex.portmonka.data.card.sort.SortType
import kotlinx.coroutines.CoroutineScope

class UpdateUserSortTypeCoroutine(
    private val repository: UserRepositoryImpl,
    private val sortType: SortType
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        repository.userDao.updateCardSortType(sortType)
    }
}
