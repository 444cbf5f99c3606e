/*
 * Returns the result of the getCountry query on the repository's user DAO.
 */
package cz.welnorex.portmonka.data.settings

class SelectedCountryCoroutine(
    private val repository: SettingsRepositoryImpl
) {
    suspend operator fun invoke(): Any? =
        SettingsRepositoryImpl.getUserDao(repository).getCountry()
}
