/*
 * Error callback that does nothing, used as the default onError of subscribeCompletable.
 */
package cz.welnorex.portmonka.passes.ui.base

internal object IgnoreCompletableError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
