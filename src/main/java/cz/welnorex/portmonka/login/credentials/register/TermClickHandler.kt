/*
 * A Function1 that forwards each clicked LegalTerm to onTermTextClicked of the
 * CredentialsRegisterVM bound as its receiver at construction.
 */
package cz.welnorex.portmonka.login.credentials.register

import legal.LegalTerm
import kotlin.jvm.internal.FunctionReferenceImpl

class TermClickHandler(viewModel: CredentialsRegisterVM) : FunctionReferenceImpl(
    1,
    viewModel,
    CredentialsRegisterVM::class.java,
    "onTermTextClicked",
    "onTermTextClicked(Llegal/LegalTerm;)V",
    0
), Function1<LegalTerm, Any?> {
    /**
     * The receiver is the constructor's view model, so this cast holds.
     */
    override fun invoke(p1: LegalTerm) {
        (this.receiver as CredentialsRegisterVM).onTermTextClicked(p1)
    }
}
