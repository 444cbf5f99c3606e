/*
 * Empty completion action used as the default onComplete of subscribeObservable.
 */
package cz.welnorex.portmonka.passes.ui.base

internal object NoOpCompleteAction : () -> Unit {
    override fun invoke() {
    }
}
