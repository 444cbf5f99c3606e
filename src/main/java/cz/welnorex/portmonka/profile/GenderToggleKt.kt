@file:JvmName("GenderToggleKt")

package cz.welnorex.portmonka.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.user.Gender
import theme.AppTheme as ThemeKt
import theme.Dimensions
import app.util.readColorLong

/**
 * Larger than half of any button's height; RoundedCornerShape clamps the corner size, so the ends
 * come out fully rounded as a capsule.
 */
private val genderButtonRadiusRatio = 100.dp

/**
 * Button group for toggling between Male and Female gender options.
 *
 * @param selectedGender The currently selected gender.
 * @param onGenderClicked Called whenever the user toggles the gender option.
 * @param modifier Modifier to be applied to the outer frame.
 * */
@Composable
fun GenderToggle(
  selectedGender: Gender,
  onGenderClicked: (Gender) -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier.background(
      ThemeKt.colors.uiColors.primaryContainer,
      RoundedCornerShape(genderButtonRadiusRatio),
    ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Call order sets the visual order: MALE first, FEMALE after it.
    GenderToggleButton(selectedGender, Gender.MALE, onGenderClicked)
    GenderToggleButton(selectedGender, Gender.FEMALE, onGenderClicked)
  }
}

/**
 * Clickable text button on a capsule shaped background that updates its color on selection.
 *
 * @param selection Currently selected gender.
 * @param buttonGender The button's text value.
 * @param onGenderToggle Called whenever the button is clicked.
 * @param modifier Modifier to be applied to the outer frame.
 * */
@Composable
fun GenderToggleButton(
  selection: Gender,
  buttonGender: Gender,
  onGenderToggle: (Gender) -> Unit,
  modifier: Modifier = Modifier,
) {
  val isBackgroundColorSelected = selection == buttonGender
  val backgroundColor =
    if (isBackgroundColorSelected) ThemeKt.readColorLong() else Color.Transparent

  // Remembered so the same source survives recomposition and the ripple keeps its pressed state.
  val interactionSource = remember { MutableInteractionSource() }

  // Used as an expression, this must cover every Gender, so a new Gender value fails to compile
  // until it gets a label here.
  val buttonText = when (buttonGender) {
    Gender.MALE -> stringResource(R.string.male)
    Gender.FEMALE -> stringResource(R.string.female)
  }

  val textColor = when (buttonGender == selection) {
    true -> ThemeKt.colors.customElementColors.genderSelectionButton.selectedGenderNameColor
    false -> ThemeKt.colors.customElementColors.genderSelectionButton.unselectedGenderNameColor
  }

  // Clip comes first so the background and the ripple stay inside the capsule.
  Box(modifier = modifier
    .clip(RoundedCornerShape(genderButtonRadiusRatio))
    .background(backgroundColor)
    .clickable(
      interactionSource = interactionSource,
      indication = ripple(),
    ) { onGenderToggle(buttonGender) },
    contentAlignment = Alignment.TopStart,
  ) {
    Text(
      text = buttonText,
      modifier = Modifier.padding(
        horizontal = Dimensions.normal150,
        vertical = Dimensions.small50,
      ),
      color = textColor,
      style = ThemeKt.typography.otherStyle.textFieldLabel,
    )
  }
}
