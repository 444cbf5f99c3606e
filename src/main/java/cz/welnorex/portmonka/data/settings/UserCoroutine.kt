/*
 * Returns the first value emitted by the user DAO's observeUser flow; if the flow completes empty,
 * first() throws NoSuchElementException.
 */
package cz.welnorex.portmonka.data.settings

import kotlinx.coroutines.flow.first

class UserCoroutine(
    private val repository: SettingsRepositoryImpl
) {
    suspend operator fun invoke(): Any? =
        SettingsRepositoryImpl.getUserDao(repository).observeUser().first()
}
