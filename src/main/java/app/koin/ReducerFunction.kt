/*
 * Runs one of four jobs on two arguments, chosen by a fixed id. The jobs are: storing a
 * three-argument callback on a MapNode, comparing two values, wrapping the scope's Moshi in a
 * Retrofit converter factory for Koin, and folding one element into a coroutine context. The file
 * suppresses visibility errors so it can build the standard library's internal CombinedContext
 * directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.koin

import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ReducerFunction(val id: Int) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, argument: Any?): Any? {
        when (id) {
            0 -> {
                val node = receiver as MapNode
                val callback = argument as Function3<Any?, Any?, Any?, Unit>
                node.callback = callback
                return Unit
            }
            // Uses equals, so two nulls compare equal and structural equality applies.
            1 -> return receiver == argument
            2 -> {
                val scope = receiver as Scope
                argument as ParametersHolder
                // Moshi must already be defined in the scope. The parameters are cast but not
                // used.
                val converter = scope.get<Moshi>()
                return MoshiConverterFactory.create(converter)
            }
            else -> {
                // Folds one element into a coroutine context, keeping the interceptor last
                val accumulated = receiver as CoroutineContext
                val element = argument as CoroutineContext.Element
                var result: CoroutineContext = element
                // Removing the element's key first makes a new element replace an old one with the
                // same key instead of adding a second copy. If nothing else remains, the element
                // alone is the result. Example: folding Name into [Job, Dispatcher] gives left =
                // [Job] and result ((Job, Name), Dispatcher).
                val removed = accumulated.minusKey(element.key)
                val empty = EmptyCoroutineContext
                if (removed !== empty) {
                    val interceptorKey = ContinuationInterceptor.Key
                    val interceptor = removed[interceptorKey]
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(interceptorKey)
                        if (left === empty) {
                            result = CombinedContext(result, interceptor)
                        } else {
                            result = CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                return result
            }
        }
    }
}
