/*
 * A Function1 that forwards each repeated-password text to onPasswordRepeatChange of the
 * CredentialsRegisterVM bound as its receiver at construction.
 */
package cz.welnorex.portmonka.login.credentials.register

import kotlin.jvm.internal.FunctionReferenceImpl

class PasswordRepeatChangeHandler(viewModel: CredentialsRegisterVM) : FunctionReferenceImpl(
    1,
    viewModel,
    CredentialsRegisterVM::class.java,
    "onPasswordRepeatChange",
    "onPasswordRepeatChange(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    /**
     * The receiver is the constructor's view model, so this cast holds.
     */
    override fun invoke(p1: String) {
        (this.receiver as CredentialsRegisterVM).onPasswordRepeatChange(p1)
    }
}
