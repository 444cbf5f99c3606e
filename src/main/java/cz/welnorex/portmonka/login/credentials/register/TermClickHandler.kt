package cz.welnorex.portmonka.login.credentials.register

import cz.welnorex.portmonka.login.credentials.register.model.TermItem
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds onTermTextClicked as a callback taking a TermItem. The descriptor must name that class
 * exactly.
 */
class TermClickHandler(viewModel: CredentialsRegisterVM) : FunctionReferenceImpl(
    1,
    viewModel,
    CredentialsRegisterVM::class.java,
    "onTermTextClicked",
    "onTermTextClicked(Lcz/welnorex/portmonka/login/credentials/register/model/TermItem;)V",
    0
), Function1<TermItem, Unit> {
    /**
     * Forwards the term unchanged. A term without a url is ignored there.
     */
    override fun invoke(p1: TermItem) {
        (this.receiver as CredentialsRegisterVM).onTermTextClicked(p1)
    }
}
