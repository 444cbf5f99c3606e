package cz.welnorex.portmonka.data.user

internal class SetAnalyticsUserIdCoroutine(private val repository: UserRepositoryImpl) {

    suspend operator fun invoke() {
        // Only an explicit false result stops here.
        if (repository.deleteAccount() == false) {
            return
        }

        var entity = repository.setAnalyticsConsent(false)
        var userId = entity?.userApiId

        // Retry with the other flag when the first lookup yields no API id
        if (userId == null) {
            entity = repository.setAnalyticsConsent(true)
            userId = entity?.userApiId
        }

        // No analytics user id is set when both lookups return none.
        if (userId != null) {
            repository.analyticsRepository.setUserId(userId.toString())
        }
    }
}
