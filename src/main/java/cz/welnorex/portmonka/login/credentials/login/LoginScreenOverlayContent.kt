/*
 * Renders the scrollable body of the credentials login screen inside a caller's BoxScope: the
 * input fields first, then the legal terms text. Every value and callback comes in through the
 * constructor, so the class keeps no state of its own and passes user actions back to whoever
 * built it. The caller supplies the ScrollState, so the scroll position lives outside this object.
 */
package cz.welnorex.portmonka.login.credentials.login

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import legal.LegalTerm
import terms.TermsText
import terms.ContextResolver
import theme.Dimensions

class LoginScreenOverlayContent(
    private val scrollState: ScrollState,
    private val email: String,
    private val onEmailChanged: (String) -> Unit,
    private val password: String,
    private val onPasswordChanged: (String) -> Unit,
    private val onLoginClicked: () -> Unit,
    private val loginButtonEnabled: Boolean,
    private val onForgottenPasswordClicked: () -> Unit,
    private val onTermClick: (LegalTerm) -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        with(scope) {
            // verticalScroll is applied before padding, so the padding scrolls with the content
            // instead of staying fixed around it.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(horizontal = Dimensions.small100, vertical = Dimensions.normal100),
                verticalArrangement = Arrangement.spacedBy(Dimensions.small100),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The arguments are positional, so they must stay in the same order as
                // InputFields' parameters.
                InputFields(
                    email,
                    onEmailChanged,
                    password,
                    onPasswordChanged,
                    onLoginClicked,
                    loginButtonEnabled,
                    onForgottenPasswordClicked,
                )
                // The column's spacedBy gap also applies on both sides of this spacer, which
                // pushes the terms further below the inputs.
                Spacer(Modifier.height(Dimensions.large100))
                // The terms are resolved from the current Android context each time this content
                // is composed.
                TermsText(
                    terms = ContextResolver.resolve(LocalContext.current),
                    onTermClick = onTermClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
