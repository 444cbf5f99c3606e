/*
 * Keeps composable lambdas for the profile screen's icon, label and preview in an object, so each
 * lambda is created once and every use gets the same instance. The icon and label read their
 * colours and style from the app theme. The preview calls AppSetup.init before building
 * ProfileScreen with sample values and empty callbacks.
 */
package cz.welnorex.portmonka.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import cz.welnorex.portmonka.data.user.Gender
import setup.AppSetup
import app.util.getThemeColor
import theme.AppTheme

object ProfileScreenSingletons {
  /**
   * The null content description marks the icon as decorative for accessibility.
   */
  val profileScreenIconLambda: @Composable () -> Unit = {
      Icon(
          imageVector = ImageVector.vectorResource(2131165495),
          contentDescription = null,
          tint = getThemeColor(),
      )
  }

  /**
   * Its AnimatedVisibilityScope receiver means it can only be invoked inside AnimatedVisibility
   * content.
   */
  val profileScreenTextLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
      Text(
          text = stringResource(2131952233),
          color = AppTheme.colors.textColors.plain,
          style = AppTheme.typography.paragraph.condensed,
      )
  }

  // Preview of the profile screen filled with sample data
  private val profileScreenPreviewLambda: @Composable () -> Unit = {
      AppSetup.init(LocalContext.current)
      ProfileScreen(
          "uri",
          Gender.MALE,
          "Alex",
          "Sample",
          1719389217631L,
          "(555) 010-0100",
          "alex.sample@mail.example",
          "qui",
          "Minnesota",
          "23843",
          false,
          {},
          {},
          {},
          {},
          {},
          {},
          {},
          {},
          {},
          {},
          {},
      )
  }
}
