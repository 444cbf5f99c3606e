/*
 * Builds the settings screen in Compose. SettingsComposable reads SettingsViewModel's uiState and
 * turns its one-shot fields (navigation target, store launch, dialog action, social login request)
 * into actions, clearing each through the view model. It then passes plain values and remembered
 * callback objects to the stateless SettingsScreen. UserSettings, SystemSettings and
 * SocialSettings each draw a rounded surface column of SettingsItem rows. Each row is a clickable
 * card with an icon, a label and trailing content such as an arrow, a switch or the country code,
 * and clicks reach the view model through the callbacks.
 */
@file:JvmName("SettingsScreenKt")

package cz.welnorex.portmonka.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import cz.welnorex.portmonka.R.drawable
import cz.welnorex.portmonka.R.string
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import cz.welnorex.portmonka.designsystem.component.overlayProgress
import cz.welnorex.portmonka.login.social.registerGoogleSignInLauncher
import cz.welnorex.portmonka.login.social.startSocialLogin
import navigation.Navigator2
import theme.AppTheme as ThemeKt
import app.util.readSurfaceColor
import timber.log.Timber

/**
 * Corner radius shared by the rounded backgrounds of UserSettings, SystemSettings and
 * SocialSettings, so the three sections match.
 */
private val sectionCornerRadius = 5.dp

/**
 * Stateful entry point. The view model defaults to the Koin instance, and each one-shot field of
 * uiState below is reset through the view model right after it is acted on.
 */
@Composable
fun SettingsComposable(
    navigator: Navigator2,
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel = koinViewModel()
) {
    // Collection runs only while the lifecycle is at least STARTED, which is the library default
    // for this call.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Remembered with viewModel as key, so the same handler object is passed on every
    // recomposition and a new one is made only when a different view model instance arrives. Every
    // callback below follows the same pattern.
    val onSuccess = remember(viewModel) {
        GoogleLoginResultHandler(viewModel)
    }

    val onFailure = remember(viewModel) {
        SocialSignInFailedCallback(viewModel)
    }

    // Registered on every composition, not only when a login is requested, so the launcher already
    // exists when startSocialLogin below is handed a request. Its results reach the view model
    // through onSuccess and onFailure.
    val googleSignInLauncher = registerGoogleSignInLauncher(
        onGoogleLoginSuccessful = onSuccess,
        onGoogleLoginFailed = onFailure
    )

    // Navigate once, then clear the target. Without clearNavigation, the same screen would be
    // navigated to again on the next recomposition while navigateTo is still set.
    uiState.navigateTo?.let { screen ->
        navigator.navigate(screen)
        viewModel.clearNavigation()
    }

    // Opens the store listing for this package name, first through the market scheme and, if no
    // activity handles that, through the web address. dismissRateApp then clears the request, so
    // the store is not opened again on the next recomposition.
    if (uiState.rateAppRequested) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=${context.packageName}".toUri()
                )
            )
        } catch (e: ActivityNotFoundException) {
            // No store app installed, fall back to the web listing
            Timber.e(e)
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "http://play.google.com/store/apps/details?id=${context.packageName}".toUri()
                )
            )
        }
        viewModel.dismissRateApp()
    }

    // These handlers are remembered only while a dialog action is set. ShowSettingsDialog decides
    // what to show for that action, and the three callbacks let it reset the action, delete the
    // account or ask for deletion.
    uiState.dialogAction?.let { dialogAction ->
        val onDismiss = remember(
            viewModel
        ) {
            ResetDialogAction(viewModel)
        }

        val onAction = remember(viewModel) {
            DeleteAccountAction(viewModel)
        }

        val onSecondaryAction = remember(viewModel) {
            AccountDeleteRequestedAction(viewModel)
        }

        ShowSettingsDialog(
            action = dialogAction,
            onResetDialogAction = onDismiss,
            onDeleteAccount = onAction,
            onAskToDeleteAccount = onSecondaryAction
        )
    }

    // Starts the login for the requested network once and then clears the request, so one request
    // starts one login. Facebook results come back through the handlers remembered here, while
    // Google results come back through the launcher registered above.
    uiState.invokeSocialLogin?.let { social ->
        val onFacebookSuccess = remember(viewModel) {
            FacebookLoginResultHandler(viewModel)
        }

        val onFacebookFailure = remember(viewModel) {
            SocialSignInFailedAction(viewModel)
        }

        // The cast requires the context to be a ComponentActivity; any other context makes it
        // throw ClassCastException.
        val activity = context as ComponentActivity
        startSocialLogin(
            network = social,
            activity = activity,
            googleSignInLauncher = googleSignInLauncher,
            onFacebookLoginSuccessful = onFacebookSuccess,
            onFacebookLoginFailed = onFacebookFailure
        )

        viewModel.clearSocialLogin()
    }

    // With no selected country, the label falls back to an empty string and the country row shows
    // no code.
    val countryCode = uiState.selectedCountry?.countryCode ?: ""

    val onChangeCountry = remember(viewModel) {
        ChangeCountryClickedAction(viewModel)
    }

    val onNotifications = remember(viewModel) {
        NotificationsClickedAction(viewModel)
    }

    val onAccountDelete = remember(viewModel) {
        AccountDeleteClickedAction(viewModel)
    }

    val onAboutApp = remember(viewModel) {
        AboutAppClickedAction(viewModel)
    }

    val onBrightness = remember(viewModel) {
        AutoBrightnessCheckChangedAction(viewModel)
    }

    val onPassword = remember(viewModel) {
        ChangePasswordClickedAction(viewModel)
    }

    val onSocial = remember(viewModel) {
        SocialAccountClickedHandler(viewModel)
    }

    val onRate = remember(viewModel) {
        RateAppClickedAction(viewModel)
    }

    // SettingsScreen takes only values and callbacks, not the view model, so everything it shows
    // comes from this uiState snapshot.
    SettingsScreen(
        selectedCountryLabel = countryCode,
        changePasswordVisible = uiState.passwordChangeVisible,
        isAnonymousUser = uiState.anonymousUser,
        isLoading = uiState.loadingVisible,
        notificationsEnabled = uiState.notificationsOn,
        autoBrightnessEnabled = uiState.brightnessOn,
        activeSocialAccounts = uiState.activeSocialAccounts,
        onRemoveAccountClicked = onAccountDelete,
        onCountryChangeClicked = onChangeCountry,
        onRateAppClicked = onRate,
        onNotificationsClicked = onNotifications,
        onBrightnessClicked = onBrightness,
        onAboutAppClicked = onAboutApp,
        onChangePasswordClicked = onPassword,
        onSocialAccountClicked = onSocial,
        modifier = modifier
    )
}

/**
 * Stateless screen. isLoading is passed as overlayProgress's visible flag, and scrollState
 * defaults to a remembered one so a caller can supply its own to control or observe scrolling.
 */
@Composable
fun SettingsScreen(
    selectedCountryLabel: String,
    changePasswordVisible: Boolean,
    isAnonymousUser: Boolean,
    isLoading: Boolean,
    notificationsEnabled: Boolean,
    autoBrightnessEnabled: Boolean,
    activeSocialAccounts: List<SocialNetwork>,
    onRemoveAccountClicked: () -> Unit,
    onCountryChangeClicked: () -> Unit,
    onRateAppClicked: () -> Unit,
    onNotificationsClicked: () -> Unit,
    onBrightnessClicked: () -> Unit,
    onAboutAppClicked: () -> Unit,
    onChangePasswordClicked: () -> Unit,
    onSocialAccountClicked: (SocialNetwork) -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState()
) {
    overlayProgress(
        visible = isLoading,
        modifier = modifier
    ) {
        // SettingsColumnContent returns the content, which is invoked here with the overlay's
        // receiver scope as this. Every value and callback passes through unchanged.
        SettingsColumnContent(
            scrollState = scrollState,
            selectedCountryLabel = selectedCountryLabel,
            changePasswordVisible = changePasswordVisible,
            isAnonymousUser = isAnonymousUser,
            onRemoveAccountClicked = onRemoveAccountClicked,
            onCountryChangeClicked = onCountryChangeClicked,
            onChangePasswordClicked = onChangePasswordClicked,
            activeSocialAccounts = activeSocialAccounts,
            onSocialAccountClicked = onSocialAccountClicked,
            notificationsEnabled = notificationsEnabled,
            autoBrightnessEnabled = autoBrightnessEnabled,
            onRateAppClicked = onRateAppClicked,
            onNotificationsClicked = onNotificationsClicked,
            onBrightnessClicked = onBrightnessClicked,
            onAboutAppClicked = onAboutAppClicked
        ).invoke(this)
    }
}

/**
 * Draws the account section. The country row is always present, while the other two rows depend on
 * the two flags.
 */
@Composable
fun UserSettings(
    selectedCountryLabel: String,
    changePasswordVisible: Boolean,
    isAnonymousUser: Boolean,
    onRemoveAccountClicked: () -> Unit,
    onCountryChangeClicked: () -> Unit,
    onChangePasswordClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(
                color = ThemeKt.readSurfaceColor(),
                shape = RoundedCornerShape(sectionCornerRadius)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The country row's trailing content is the country code rather than an arrow.
        SettingsItem(
            icon = 2131165455,
            textResId = 2131952313,
            onClick = onCountryChangeClicked,
            content = {
                CountrySettingsItem(selectedCountryLabel).invoke(this)
            }
        )

        // Deleting the account is not offered to an anonymous user.
        if (!isAnonymousUser) {
            SettingsItem(
                icon = drawable.person_remove,
                textResId = string.delete_account,
                onClick = onRemoveAccountClicked,
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            )
        }

        // Changing the password is offered only to a user who has one.
        if (changePasswordVisible) {
            SettingsItem(
                icon = drawable.person_edit,
                textResId = string.edit_account,
                onClick = onChangePasswordClicked,
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            )
        }
    }
}

/**
 * Draws the app section. In the two switch rows, the toggle is given the same callback that the
 * row click calls.
 */
@Composable
fun SystemSettings(
    notificationsEnabled: Boolean,
    autoBrightnessEnabled: Boolean,
    onRateAppClicked: () -> Unit,
    onNotificationsClicked: () -> Unit,
    onBrightnessClicked: () -> Unit,
    onAboutAppClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(
                color = ThemeKt.readSurfaceColor(),
                shape = RoundedCornerShape(sectionCornerRadius)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsItem(
            icon = drawable.email,
            textResId = string.report_a_problem,
            onClick = onRateAppClicked,
            content = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        )

        // The switch reports no value to the callback, so it only shows the new position once
        // notifications change in uiState. Both the row and the switch call onNotificationsClicked.
        SettingsItem(
            icon = 2131165404,
            textResId = 2131952316,
            onClick = onNotificationsClicked,
            content = {
                NotificationsToggle(notificationsEnabled, onNotificationsClicked).invoke(this)
            }
        )

        // As with notifications, the toggle is given autoBrightnessEnabled and the row's callback.
        // What it shows therefore comes from uiState.brightnessOn, passed down from
        // SettingsComposable.
        SettingsItem(
            icon = 2131165406,
            textResId = 2131952308,
            onClick = onBrightnessClicked,
            content = {
                BrightnessToggle(autoBrightnessEnabled, onBrightnessClicked).invoke(this)
            }
        )

        SettingsItem(
            icon = drawable.info,
            textResId = string.settings_about_app,
            onClick = onAboutAppClicked,
            content = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        )
    }
}

/**
 * Draws the social accounts section with one row each for GOOGLE and FACEBOOK. Each toggle
 * receives the whole activeAccounts list and the shared callback.
 */
@Composable
fun SocialSettings(
    activeAccounts: List<SocialNetwork>,
    onSocialAccountClicked: (SocialNetwork) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(
                color = ThemeKt.readSurfaceColor(),
                shape = RoundedCornerShape(sectionCornerRadius)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Checked is whether GOOGLE is in activeAccounts. The row click and the switch both pass
        // only the network, never the new checked state.
        SettingsItem(
            icon = 2131165434,
            textResId = 2131952312,
            onClick = { onSocialAccountClicked(SocialNetwork.GOOGLE) },
            content = {
                GoogleAccountToggle(activeAccounts, onSocialAccountClicked).invoke(this)
            }
        )

        // Same pattern as the Google row, with FACEBOOK as the network passed on a row click.
        SettingsItem(
            icon = 2131165428,
            textResId = 2131952311,
            onClick = { onSocialAccountClicked(SocialNetwork.FACEBOOK) },
            content = {
                FacebookAccountToggle(activeAccounts, onSocialAccountClicked).invoke(this)
            }
        )
    }
}

/**
 * Shared row layout. The transparent card makes the whole row clickable without drawing a
 * container colour, and content runs in the Row's scope so trailing items can use RowScope
 * modifiers.
 */
@Composable
fun SettingsItem(
    @DrawableRes icon: Int,
    @StringRes textResId: Int,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = Color.Unspecified
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        ),
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With the default contentColor of Color.Unspecified, the Material3 Icon applies
                // no tint and draws the drawable in its own colours.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    tint = contentColor
                )
                // Weight 1f gives the label all the width left after the icon and the trailing
                // content, which pushes the trailing content to the end edge. A long label wraps
                // rather than pushing that content out of the row.
                Text(
                    text = stringResource(textResId),
                    modifier = Modifier.weight(1f)
                )
                content()
            }
        }
    )
}
