/*
 * Renders the card note section, switching between read-only text and an editable field according
 * to the captured edit flag. In view mode it shows the edited note when one exists and otherwise
 * the stored note. In edit mode a TextField displays the edited note and reports each keystroke
 * through the captured callback. That callback must feed the text back as the next editedNote, or
 * typing will not appear. The focus requester is attached to the field so that noteFocusCoroutine
 * can move focus there once editing starts.
 */
package cz.welnorex.portmonka.cards.detail.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaFieldDefaults
import app.core.AppUtils
import app.ui.TabConfigurator
import theme.Dimensions
import theme.AppTheme as ThemeKt
import java.util.Locale

class CardNoteLambda(
    private val `$isEditInfoClicked`: Boolean,
    private val `$editedNote`: String,
    private val `$focusRequester`: FocusRequester,
    private val `$onCardNoteChanged`: (String) -> Unit,
    private val `$note`: String
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(Dimensions.small150, Dimensions.normal100),
            verticalArrangement = Arrangement.spacedBy(Dimensions.small150),
            horizontalAlignment = Alignment.Start
        ) {
            // Uppercased with Locale.ROOT, so the title does not vary with the device language.
            Text(
                stringResource(R.string.cards_detail_info_section_note_title).uppercase(Locale.ROOT),
                color = AppUtils.getThemeColor(),
                style = ThemeKt.typography.title.medium
            )
            // This check and the next one are mutually exclusive, so exactly one of the text and
            // the field is composed.
            if (!`$isEditInfoClicked`) {
                Text(
                    text = if (`$editedNote`.length == 0) `$note` else `$editedNote`,
                    color = TabConfigurator.getThemeColor(),
                    style = AppUtils.getThemeTextStyle()
                )
            }
            if (`$isEditInfoClicked`) {
                // The field shows editedNote even when it is empty, with no fallback to the saved
                // note, so editing starts from whatever the edited text currently holds.
                TextField(
                    value = `$editedNote`,
                    onValueChange = `$onCardNoteChanged`,
                    modifier = Modifier.fillMaxWidth().padding(Dimensions.small100).focusRequester(`$focusRequester`),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    colors = PortmonkaFieldDefaults.textColors()
                )
            }
        }
    }
}
