package cz.welnorex.portmonka.data.user

import events.UnauthorizedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.getUnauthorizedFlowContinuation(): Flow<UnauthorizedEvent> {
        return withContext(io) {
            // Null emissions become a default UnauthorizedEvent, so collectors never see null.
            eventDao.observeUnauthorizedEvent()
                .map { entity -> entity ?: UnauthorizedEvent() }
        }
    }
