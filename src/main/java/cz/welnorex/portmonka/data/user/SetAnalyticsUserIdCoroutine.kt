package cz.welnorex.portmonka.data.user

internal class SetAnalyticsUserIdCoroutine(private val repository: UserRepositoryImpl) {

    suspend operator fun invoke() {
        // Only an explicit false result stops here.
        if (!repository.isUserLoggedIn()) {
            return
        }

        var entity = repository.getUserProfile(false)
        var userId = entity?.userApiId

        // Retry with the other flag when the first lookup yields no API id
        if (userId == null) {
            entity = repository.getUserProfile(true)
            userId = entity?.userApiId
        }

        // No analytics user id is set when both lookups return none.
        if (userId != null) {
            repository.analyticsRepository.setUserId(userId.toString())
        }
    }
}
