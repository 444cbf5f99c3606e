/*
 * Renders the body of the card editor screen as an AnimatedContentScope extension that switches on
 * a Boolean target state. The class only stores what it is given. Three MutableState holders are
 * read with .value during composition, so writes to them recompose the preview. Plain values and
 * callbacks for the fields, switch and button stay fixed for the life of an instance. User input
 * is never written here: each text change, toggle, icon or colour choice, scan tap and submit goes
 * straight to its callback, so the owner must supply a new instance for new text to appear.
 */
package cz.welnorex.portmonka.cards.content.base

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import cz.welnorex.portmonka.cards.R
import cz.welnorex.portmonka.cards.main.SellerCard
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaFieldDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaOutlinedTextField
import cz.welnorex.portmonka.designsystem.component.PortmonkaSwitch
import cz.welnorex.portmonka.designsystem.component.boxProgress
import theme.Dimensions

/**
 * Animated content of the edit card screen: a progress indicator while [targetState] is true,
 * otherwise the card preview and the edit form.
 */
internal class EditCardContentForm(
    private val cardLogo: MutableState<Any?>,
    private val cardColor: MutableState<Color>,
    private val customIconColor: MutableState<Color>,
    private val isCustomCard: Boolean,
    private val onIconClicked: (CustomCardIcon) -> Unit,
    private val onColorClicked: (CustomCardColor) -> Unit,
    private val icons: List<CustomCardIcon>,
    private val colors: List<CustomCardColor>,
    private val selectedIcon: CustomCardIcon?,
    private val selectedColor: CustomCardColor?,
    private val name: String,
    private val onNameChanged: (String) -> Unit,
    private val code: String,
    private val onCodeChanged: (String) -> Unit,
    private val number: String,
    private val onNumberChanged: (String) -> Unit,
    private val showNameLabel: Boolean,
    private val onShowNameLabelChanged: (Boolean) -> Unit,
    private val editing: Boolean,
    private val onSubmitClicked: () -> Unit,
    private val buttonEnabled: Boolean,
    private val onScanClicked: () -> Unit,
) {
    /**
     * Called inside AnimatedContent content with the target state of that content.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(
        targetState: Boolean,
    ) {
        // A true target state replaces the whole form with the progress box and composes nothing
        // below, so the preview and fields appear only once the state turns false.
        if (targetState) {
            boxProgress()
        } else {
            // Children stack top to bottom with an equal normal100 gap between each, aligned to
            // the start edge, and the column fills the available height.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        horizontal = Dimensions.large100,
                        vertical = Dimensions.normal100,
                    ),
                verticalArrangement = Arrangement.spacedBy(Dimensions.normal100),
                horizontalAlignment = Alignment.Start,
            ) {
                // The preview reads the three MutableState values here, so writing the logo,
                // colour or icon colour holder recomposes this content with the new look.
                SellerCard(
                    cardLogo.value,
                    cardColor.value,
                    Modifier,
                    customIconColor.value,
                    size = ContentScale.Fit,
                )
                // The icon and colour pickers appear only for custom cards; for other cards the
                // icon and colour lists, selections and their callbacks are held but never used.
                if (isCustomCard) {
                    CustomCardIconsAndImages(
                        onIconClicked,
                        onColorClicked,
                        icons,
                        colors,
                        selectedIcon,
                        selectedColor
                    )
                }
                // Each text field shows the value passed in and hands every edit to its callback;
                // with ImeAction.Next the keyboard action moves focus on to the code field.
                PortmonkaOutlinedTextField(
                    value = name,
                    label = stringResource(id = R.string.label_card_name),
                    onValueChange = onNameChanged,
                    modifier = Modifier
                        .fillMaxWidth(),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    )
                )
                // The code field alone gets outline text colours and a trailing scan control built
                // from onScanClicked.
                PortmonkaOutlinedTextField(
                    value = code,
                    label = stringResource(id = R.string.label_card_code),
                    onValueChange = onCodeChanged,
                    modifier = Modifier
                        .fillMaxWidth(),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    colors = PortmonkaFieldDefaults.outlineTextColors(),
                    trailingIcon = { ScanIconButtonContent(onScanClicked) },
                )
                // As the last field, the number uses ImeAction.Done rather than Next, closing the
                // chain name, code, number.
                PortmonkaOutlinedTextField(
                    value = number,
                    label = stringResource(id = R.string.label_card_number),
                    onValueChange = onNumberChanged,
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    )
                )
                // The switch shows showNameLabel, and the toggled value is sent to
                // onShowNameLabelChanged.
                PortmonkaSwitch(
                    checked = showNameLabel,
                    onCheckedChange = onShowNameLabelChanged,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.label_show_name_label)
                )
                // One button serves both modes: editing true labels it update and false labels it
                // add, and both call onSubmitClicked; buttonEnabled alone decides whether it can
                // be pressed.
                PortmonkaButton(
                    onClick = onSubmitClicked,
                    label = if (editing) {
                        stringResource(id = R.string.button_update)
                    } else {
                        stringResource(id = R.string.button_add)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = buttonEnabled,
                    colors = PortmonkaButtonDefaults.actionColors(),
                )
            }
        }
    }
}
