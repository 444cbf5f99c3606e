/*
 * Callback for skipping registration. It logs an analytics event, stores the anonymous login type,
 * and then calls the view model's anonymous handler, in that order.
 */
package cz.welnorex.portmonka.tutorial

import cz.welnorex.portmonka.data.user.LoginType

class AnonymousLoginAction(private val viewModel: TutorialViewModel): Function0<Unit> {
    override fun invoke() {
        viewModel.logEvent(tag = "login_skip_registration")

        viewModel.saveLoginType(LoginType.ANONYMOUSLY.type)
        viewModel.onAnonymousClicked()
    }
}
