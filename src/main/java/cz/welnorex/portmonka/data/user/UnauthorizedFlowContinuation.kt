package cz.welnorex.portmonka.data.user

import events.UnauthorizedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.getUnauthorizedFlowContinuation(): Flow<UnauthorizedEvent> {
        return withContext(io) {
            // The empty table's null is no event: only a stored row (a lost session) is emitted.
            eventDao.observeUnauthorizedEvent()
                .filterNotNull()
        }
    }
