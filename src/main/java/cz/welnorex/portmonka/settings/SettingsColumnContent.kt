/*
 * Lays out the settings screen as one vertically scrolling column made of a user section, an
 * optional social section and a system section. Each section has a title from a string resource,
 * and fixed spacers separate the sections. All state and callbacks arrive through the constructor
 * and pass unchanged to the section composables, so the only state here is the scroll state owned
 * by the caller. Anonymous users see only the user and system sections.
 */
package cz.welnorex.portmonka.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.SectionItem as NoAccountTitle
import cz.welnorex.portmonka.net.model.profile.SocialNetwork

import theme.Dimensions as Dimens

/**
 * The parameters map onto the user, social and system sections; isAnonymousUser goes to the user
 * section and also decides whether the social section appears.
 */
class SettingsColumnContent(
    private val scrollState: ScrollState,
    private val selectedCountryLabel: String,
    private val changePasswordVisible: Boolean,
    private val isAnonymousUser: Boolean,
    private val onRemoveAccountClicked: () -> Unit,
    private val onCountryChangeClicked: () -> Unit,
    private val onChangePasswordClicked: () -> Unit,

    private val activeSocialAccounts: List<SocialNetwork>,
    private val onSocialAccountClicked: (SocialNetwork) -> Unit,

    private val notificationsEnabled: Boolean,
    private val autoBrightnessEnabled: Boolean,

    private val onRateAppClicked: () -> Unit,
    private val onNotificationsClicked: () -> Unit,
    private val onBrightnessClicked: () -> Unit,
    private val onAboutAppClicked: () -> Unit
) {
    @Composable
    fun invoke(scope: BoxScope) {
        // verticalScroll is applied before padding, so the padding belongs to the scrolled content
        // and moves with it instead of framing a fixed viewport.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(Dimens.small150),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NoAccountTitle(R.string.user_settings_title)
            UserSettings(
                selectedCountryLabel = selectedCountryLabel,
                changePasswordVisible = changePasswordVisible,
                isAnonymousUser = isAnonymousUser,
                onRemoveAccountClicked = onRemoveAccountClicked,
                onCountryChangeClicked = onCountryChangeClicked,
                onChangePasswordClicked = onChangePasswordClicked,
            )
            // For an anonymous user, the social title, its spacer and the toggles are all skipped,
            // so the system section follows the user section after a single gap.
            if (!isAnonymousUser) {
                Spacer(modifier = Modifier.size(Dimens.normal100))

                NoAccountTitle(R.string.social_settings_title)
                SocialSettings(
                    activeAccounts = activeSocialAccounts,
                    onSocialAccountClicked = onSocialAccountClicked,
                )
            }
            // This spacer sits outside the condition, so exactly one gap comes before the system
            // title whether or not the social section is shown.
            Spacer(modifier = Modifier.size(Dimens.normal100))

            NoAccountTitle(R.string.system_settings_title)
            SystemSettings(
                notificationsEnabled = notificationsEnabled,
                autoBrightnessEnabled = autoBrightnessEnabled,
                onRateAppClicked = onRateAppClicked,
                onNotificationsClicked = onNotificationsClicked,
                onBrightnessClicked = onBrightnessClicked,
                onAboutAppClicked = onAboutAppClicked
            )
        }
    }
}
