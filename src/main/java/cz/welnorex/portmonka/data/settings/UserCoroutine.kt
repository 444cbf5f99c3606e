package cz.welnorex.portmonka.data.settings

import flowhelpers.firstValue

class UserCoroutine(
    private val repository: SettingsRepositoryImpl
) {
    /**
     * Passes the observeUser stream to firstValue and returns one result instead of the stream.
     */
    suspend operator fun invoke(): Any? =
        firstValue(SettingsRepositoryImpl.getUserDao(repository).observeUser())
}
