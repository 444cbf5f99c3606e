/*
 * A Function1 that forwards each password text to onPasswordChange of the view model given at
 * construction, bound as the reference's receiver.
 */
package cz.welnorex.portmonka.login.credentials.register

import kotlin.jvm.internal.FunctionReferenceImpl

class PasswordChangeHandler(viewModel: CredentialsRegisterVM) : FunctionReferenceImpl(
    1,
    viewModel,
    CredentialsRegisterVM::class.java,
    "onPasswordChange",
    "onPasswordChange(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    /**
     * The receiver is the view model passed to the constructor, so this cast holds.
     */
    override fun invoke(p1: String) {
        (this.receiver as CredentialsRegisterVM).onPasswordChange(p1)
    }
}
