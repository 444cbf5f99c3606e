/*
 * Compose helpers for the settings screen: four RowScope icons and an object whose Content renders
 * SettingsScreen from fixed values and callbacks that do nothing.
 */
package cz.welnorex.portmonka.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import theme.AppTheme
import app.util.getThemeColor

/**
 * The four icon helpers are identical. Each draws the same vector resource id, tinted with
 * getThemeColor and with no content description.
 */
@Composable
internal fun RowScope.SettingsItemIconA(): Unit {
  Icon(ImageVector.vectorResource(2131165400), contentDescription=null, tint=getThemeColor())
}

@Composable
internal fun RowScope.SettingsItemIconB(): Unit {
  Icon(ImageVector.vectorResource(2131165400), contentDescription=null, tint=getThemeColor())
}

@Composable
internal fun RowScope.SettingsItemIconC(): Unit {
  Icon(ImageVector.vectorResource(2131165400), contentDescription=null, tint=getThemeColor())
}

@Composable
internal fun RowScope.SettingsItemIconD(): Unit {
  Icon(ImageVector.vectorResource(2131165400), contentDescription=null, tint=getThemeColor())
}

internal object SocialNetworksSectionComposable {
  @Composable
  public fun Content(): Unit {
    val accountsList = listOf(SocialNetwork.GOOGLE)
    // remember keeps each no-op lambda as the same instance across recompositions, so
    // SettingsScreen gets stable callback arguments.
    val saveLambda = remember { {} }
    val onGoogleClickLambda = remember { {} }
    val onFacebookClickLambda = remember { {} }
    val onSocialNetClickLambda = remember { {} }
    val onSocialNetConnClickLambda = remember { {} }
    val emailTextComposable = remember { {} }
    val onAccountDeleteLambda = remember { {} }
    // The selection callback takes one nullable argument and ignores it.
    val onSelectLambda = remember { { _: Any? -> } }
    // Arguments are positional: a fixed string, five false flags, the single-entry GOOGLE account
    // list, then the callbacks. SettingsScreen defines what each position means.
    SettingsScreen("Mali", false, false, false, false, false, accountsList,
        saveLambda, onGoogleClickLambda, onFacebookClickLambda, onSocialNetClickLambda,
        onSocialNetConnClickLambda, emailTextComposable, onAccountDeleteLambda, onSelectLambda)
  }
}
