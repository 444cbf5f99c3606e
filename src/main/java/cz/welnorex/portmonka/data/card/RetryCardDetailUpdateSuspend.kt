package cz.welnorex.portmonka.data.card

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Runs every action concurrently and returns, in input order, only those that failed again.
 */
suspend fun retryCardDetailUpdateSuspend(retryActions: List<CardUpdateLambda>): List<CardUpdateLambda> {
    return coroutineScope {
        retryActions.map { retryAction ->
            async {
                val result = retryAction()
                if (!result.isSuccess()) retryAction else null
            }
        }.mapNotNull { it.await() }
    }
}
