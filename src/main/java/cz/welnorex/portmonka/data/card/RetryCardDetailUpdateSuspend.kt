/*
 * Runs all update actions concurrently and returns only those whose ApiResult was not a success,
 * so the caller can retry just those.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * One retryable call of a card detail update; it answers the call's ApiResult.
 */
typealias CardUpdateLambda = suspend CoroutineScope.() -> Any?

suspend fun retryCardDetailUpdateSuspend(retryActions: List<CardUpdateLambda>): List<CardUpdateLambda> {
    return coroutineScope {
        retryActions.map { retryAction ->
            async {
                val result = retryAction(this)
                // Each action must return an ApiResult; any other value throws ClassCastException,
                // which fails the whole coroutineScope and cancels the sibling actions.
                if (!(result as ApiResult<*>).isSuccess()) retryAction else null
            }
        }.mapNotNull { it.await() }
    }
}
