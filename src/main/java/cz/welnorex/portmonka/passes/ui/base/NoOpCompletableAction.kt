/*
 * Empty completion action used as the default onComplete of subscribeCompletable.
 */
package cz.welnorex.portmonka.passes.ui.base

internal object NoOpCompletableAction : () -> Unit {
    override fun invoke() {
    }
}
