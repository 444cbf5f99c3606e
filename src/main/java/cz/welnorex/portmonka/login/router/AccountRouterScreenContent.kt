/*
 * Lays out the account router screen as one vertically scrolling, centred column. At the top is a
 * rounded card holding an optional last-login hint and the social login section. Below the card
 * come the credentials login and the terms text. The function holds no state: every click leaves
 * through the callbacks it is given. onLoginClicked is shared by the social and credentials
 * sections.
 */
package cz.welnorex.portmonka.login.router

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cz.welnorex.portmonka.data.user.LastLogin
import cz.welnorex.portmonka.data.user.LoginType
import legal.LegalTerm
import cz.welnorex.portmonka.login.social.SocialLoginSection
import terms.ContextResolver
import terms.TermsText
import theme.AppTheme
import theme.Dimensions

/**
 * Declared on BoxScope, so it must be called inside a Box, although the body uses no BoxScope
 * member.
 */
@Composable
internal fun BoxScope.AccountRouterScreenContent(
    scrollState: ScrollState,
    onLoginClicked: (loginType: LoginType) -> Unit,
    onRegistrationClicked: () -> Unit,
    onTermClick: (LegalTerm) -> Unit,
    lastLoginType: LastLogin?
) = Column(
    Modifier
        .verticalScroll(scrollState)
        .padding(
            horizontal = theme.Dimensions.small100,
            vertical = theme.Dimensions.normal100
        ), verticalArrangement = Arrangement.spacedBy(theme.Dimensions.normal100),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The card uses the primary container colour and the rounded corner radius, and its children
    // align to the start rather than being centred like the outer column.
    Column(
        Modifier.background(
            AppTheme.colors.uiColors.primaryContainer,
            RoundedCornerShape(theme.Dimensions.defaultContainerCornerRadius)
        ), verticalArrangement = Arrangement.spacedBy(theme.Dimensions.normal100),
        horizontalAlignment = Alignment.Start
    ) {

        // With no previous login the hint is skipped, so the social section sits at the top of the
        // card.
        if (lastLoginType != null)
            LastLoginHint(lastLoginType)

        SocialLoginSection(onLoginClicked)
    }

    // Arguments are positional, with registration first and login second, and the same login
    // callback is used as the social section's.
    CredentialsLogin(onRegistrationClicked, onLoginClicked)

    // Takes 70 percent of the width, gets whatever ContextResolver.resolve returns for the current
    // context, and reports tapped legal terms through onTermClick.
    TermsText(
        ContextResolver.resolve(LocalContext.current),
        onTermClick, Modifier.fillMaxWidth(.7f)
    )
}
