/*
 * Returns the user DAO's observeCountry stream, typed loosely as Any?.
 */
package cz.welnorex.portmonka.data.settings

class SelectedCountryFlowCoroutine(
    private val repository: SettingsRepositoryImpl
) {
    suspend operator fun invoke(): Any? =
        SettingsRepositoryImpl.getUserDao(repository).observeCountry()
}
