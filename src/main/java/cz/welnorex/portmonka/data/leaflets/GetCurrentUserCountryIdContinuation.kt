/*
 * Forwards a request for the current user's country id to the repository.
 */
package cz.welnorex.portmonka.data.leaflets

class GetCurrentUserCountryIdContinuation(
    private val repository: LeafletsRepositoryImpl
) {

    suspend fun getCurrentUserCountryId(): Any? =
        repository.getCurrentUserCountryId()
}
