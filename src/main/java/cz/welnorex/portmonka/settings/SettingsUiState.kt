/*
 * Holds the settings screen state as one immutable value, replaced by copying it with changed
 * fields.
 */
package cz.welnorex.portmonka.settings

import app.analytics.NavAction
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.net.model.profile.SocialNetwork

/**
 * By default the loading flag and anonymous-user flag are true and all other flags are false,
 * while each nullable field starts as null and the account list starts empty.
 */
data class SettingsUiState(
    val selectedCountry: CountryEntity? = null,
    val activeSocialAccounts: List<SocialNetwork> = emptyList(),
    val invokeSocialLogin: SocialNetwork? = null,
    val passwordChangeVisible: Boolean = false,
    val brightnessOn: Boolean = false,
    val notificationsOn: Boolean = false,
    val anonymousUser: Boolean = true,
    val loadingVisible: Boolean = true,
    val navigateTo: NavAction? = null,
    val languageChangeFailed: Boolean = false,
    val dialogAction: SettingsFailure? = null,
    val rateAppRequested: Boolean = false
)
