/*
 * Discards the error; it serves as the default onError of subscribeFlowable.
 */
package cz.welnorex.portmonka.passes.ui.base

internal object IgnoreFlowableError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
