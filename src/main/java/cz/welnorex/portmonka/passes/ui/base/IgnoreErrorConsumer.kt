/*
 * Does nothing with the error; it is the default onError for subscribeObservable.
 */
package cz.welnorex.portmonka.passes.ui.base

internal object IgnoreErrorConsumer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
