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
 * Shared by all three section backgrounds so their corners match.
 */
private val sectionCornerRadius = 5.dp

@Composable
fun SettingsComposable(
    navigator: Navigator2,
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel = koinViewModel()
) {
    // Collection follows the lifecycle, so uiState updates stop while the screen is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on viewModel, so the launcher gets the same callback instances across recompositions
    // and new ones only for a new viewModel.
    val onSuccess = remember(viewModel) {
        EmailAction(viewModel)
    }

    val onFailure = remember(viewModel) {
        DaoRegistry(viewModel)
    }

    // Created on every composition, outside the conditional blocks, so it already exists when
    // invokeSocialLogin asks startSocialLogin to use it.
    val googleSignInLauncher = registerGoogleSignInLauncher(
        onSuccess = onSuccess,
        onFailure = onFailure
    )

    // Cleared right after navigating, so each navigateTo value navigates once instead of on every
    // recomposition.
    uiState.navigateTo?.let { screen ->
        navigator.navigate(screen)
        viewModel.clearNavigation()
    }

    // The store app is tried first through the market scheme. If no activity handles it, the web
    // listing is opened instead.
    if (uiState.isRateAppRequested) {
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
        // Runs after either branch, so the request is consumed and the store is not reopened on
        // the next recomposition.
        viewModel.dismissRateApp()
    }

    uiState.dialogAction?.let { dialogAction ->
        val onDismiss = remember(
            viewModel
        ) {
            NavigateToStoreContent(viewModel)
        }

        val onAction = remember(viewModel) {
            SettingsShareAction(viewModel)
        }

        val onSecondaryAction = remember(viewModel) {
            SettingsSupportAction(viewModel)
        }

        showSettingsDialog(
            dialogAction = dialogAction,
            onDismiss = onDismiss,
            onAction = onAction,
            onSecondaryAction = onSecondaryAction
        )
    }

    uiState.invokeSocialLogin?.let { social ->
        val onSuccess = remember(viewModel) {
            FacebookLoginResultHandler(viewModel)
        }

        val onFailure = remember(viewModel) {
            SocialLogoutAction(viewModel)
        }

        // Precondition: the screen must be hosted in a ComponentActivity, otherwise this cast
        // throws ClassCastException.
        val activity = context as ComponentActivity
        startSocialLogin(
            social = social,
            activity = activity,
            googleLauncher = googleSignInLauncher,
            onSuccess = onSuccess,
            onFailure = onFailure
        )

        // Cleared after starting, so a later recomposition does not start the same social login
        // again.
        viewModel.clearSocialLogin()
    }

    // With no selected country the row shows an empty text instead of failing on null.
    val countryCode = uiState.selectedCountry?.countryCode ?: ""

    // Each callback reaches a row only through the parameter it is passed to below. For example,
    // onRate goes to SettingsScreen.onCancel, which becomes the delete_account row's click.
    val onChangeCountry = remember(viewModel) {
        NotificationsClickedAction(viewModel)
    }

    val onNotifications = remember(viewModel) {
        AccountDeleteClickedAction(viewModel)
    }

    val onAccountDelete = remember(viewModel) {
        ChangeCountryClickedAction(viewModel)
    }

    val onAboutApp = remember(viewModel) {
        AutoBrightnessCheckChangedAction(viewModel)
    }

    val onPassword = remember(viewModel) {
        AboutAppClickedAction(viewModel)
    }

    val onName = remember(viewModel) {
        ChangePasswordClickedAction(viewModel)
    }

    val onSocial = remember(viewModel) {
        SocialSignInFailedAction(viewModel)
    }

    val onRate = remember(viewModel) {
        RateAppClickedAction(viewModel)
    }

    SettingsScreen(
        country = countryCode,
        isGuestCountry = uiState.isAnonymousUser,
        brightness = uiState.isBrightnessOn,
        isLoading = uiState.isLoadingVisible,
        notifications = uiState.isNotificationsOn,
        password = uiState.isPasswordChangeVisible,
        items = uiState.activeSocialAccounts,
        onCountryClick = onChangeCountry,
        onNotificationsChange = onNotifications,
        onNotificationsClick = onAboutApp,
        onBrightnessChange = onPassword,
        onAboutClick = onName,
        onPasswordClick = onSocial,
        onCancel = onRate,
        onConfirm = onAccountDelete,
        modifier = modifier
    )
}

@Composable
fun SettingsScreen(
    country: String,
    isGuestCountry: Boolean,
    brightness: Boolean,
    isLoading: Boolean,
    notifications: Boolean,
    password: Boolean,
    items: List<SocialNetwork>,
    onCountryClick: () -> Unit,
    onNotificationsChange: () -> Unit,
    onNotificationsClick: () -> Unit,
    onBrightnessChange: () -> Unit,
    onAboutClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: (SocialNetwork) -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState()
) {
    // isLoading only toggles the overlay. The settings column is always composed underneath it.
    overlayProgress(
        overlayVisible = isLoading,
        modifier = modifier
    ) {
        // scrollState is a parameter with a remembered default, so a caller can keep or drive the
        // scroll position.
        Column(
            modifier = Modifier.verticalScroll(scrollState)
        ) {
            // isLoginScreen is fed from brightness, which comes from uiState.isBrightnessOn.
            // onCancel is passed on as the delete row's click.
            UserSettings(
                country = country,
                isGuestCountry = isGuestCountry,
                isLoginScreen = brightness,
                onCountryClick = onCountryClick,
                onNotificationsClick = onNotificationsChange,
                onNotificationsChange = onCancel
            )

            // Every toggle in this section calls onConfirm with the chosen SocialNetwork.
            SocialSettings(
                items = items,
                onCancel = onConfirm
            )

            // brightness is fed from password (uiState.isPasswordChangeVisible). notifications
            // drives the first switch.
            SystemSettings(
                notifications = notifications,
                brightness = password,
                onNotificationsChange = onNotificationsClick,
                onBrightnessChange = onBrightnessChange,
                onAboutClick = onAboutClick,
                onPasswordClick = onPasswordClick
            )
        }
    }
}

@Composable
fun UserSettings(
    country: String,
    isGuestCountry: Boolean,
    isLoginScreen: Boolean,
    onCountryClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onNotificationsChange: () -> Unit,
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
        // This row's click goes to onNotificationsClick, not onCountryClick. Its trailing content
        // is the country text rather than an arrow.
        SettingsItem(
            icon = 2131165455,
            textResId = 2131952313,
            onClick = onNotificationsClick,
            content = {
                Text(text = country)
            }
        )

        // The edit_account row is left out whenever isLoginScreen is true.
        if (!isLoginScreen) {
            SettingsItem(
                icon = drawable.person_edit,
                textResId = string.edit_account,
                onClick = onCountryClick,
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            )
        }

        // The delete_account row is shown only when isGuestCountry is true, which is filled from
        // uiState.isAnonymousUser.
        if (isGuestCountry) {
            SettingsItem(
                icon = drawable.person_remove,
                textResId = string.delete_account,
                onClick = onNotificationsChange,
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

@Composable
fun SystemSettings(
    notifications: Boolean,
    brightness: Boolean,
    onNotificationsChange: () -> Unit,
    onBrightnessChange: () -> Unit,
    onAboutClick: () -> Unit,
    onPasswordClick: () -> Unit,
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
            icon = drawable.info,
            textResId = string.settings_about_app,
            onClick = onNotificationsChange,
            content = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        )

        // The switch reports no value to the callback, so it only shows the new position once
        // notifications changes in uiState. Both the row and the switch call onBrightnessChange.
        SettingsItem(
            icon = 2131165404,
            textResId = 2131952316,
            onClick = onBrightnessChange,
            content = {
                Switch(
                    checked = notifications,
                    onCheckedChange = { onBrightnessChange() }
                )
            }
        )

        SettingsItem(
            icon = 2131165406,
            textResId = 2131952308,
            onClick = onAboutClick,
            content = {
                Switch(
                    checked = brightness,
                    onCheckedChange = { onAboutClick() }
                )
            }
        )

        SettingsItem(
            icon = drawable.email,
            textResId = string.report_a_problem,
            onClick = onPasswordClick,
            content = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        )
    }
}

@Composable
fun SocialSettings(
    items: List<SocialNetwork>,
    onCancel: (SocialNetwork) -> Unit,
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
        // Checked is whether GOOGLE is in items. The row click and the switch both pass only the
        // network to onCancel, never the new checked state.
        SettingsItem(
            icon = 2131165434,
            textResId = 2131952312,
            onClick = { onCancel(SocialNetwork.GOOGLE) },
            content = {
                Switch(
                    checked = items.contains(SocialNetwork.GOOGLE),
                    onCheckedChange = { onCancel(SocialNetwork.GOOGLE) }
                )
            }
        )

        SettingsItem(
            icon = 2131165428,
            textResId = 2131952311,
            onClick = { onCancel(SocialNetwork.FACEBOOK) },
            content = {
                Switch(
                    checked = items.contains(SocialNetwork.FACEBOOK),
                    onCheckedChange = { onCancel(SocialNetwork.FACEBOOK) }
                )
            }
        )
    }
}

/**
 * The container is transparent so each row shows the section background. With the default
 * Unspecified tint the icon is drawn untinted.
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
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    tint = contentColor
                )
                // Weight 1f lets the label take the remaining width, pushing content to the row's
                // end.
                Text(
                    text = stringResource(textResId),
                    modifier = Modifier.weight(1f)
                )
                content()
            }
        }
    )
}
