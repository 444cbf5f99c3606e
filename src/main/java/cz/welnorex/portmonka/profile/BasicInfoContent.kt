/*
 * Builds the basic-profile form inside the caller's column. It starts with a headline row holding
 * a gender toggle, followed by text fields for name, surname, date of birth, phone and email. It
 * keeps no state: every value comes in as a parameter and every edit leaves through the matching
 * callback, so a field only changes once the caller passes the new value back in. Date of birth is
 * shown read-only and is edited elsewhere, reached through onDateOfBirthClicked.
 */
package cz.welnorex.portmonka.profile

import android.view.MotionEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import cz.welnorex.portmonka.data.user.Gender
import cz.welnorex.portmonka.date.AppDateFormat
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextField
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import theme.AppTheme
import theme.Dimensions

/**
 * The opt-in is required by pointerInteropFilter on the date field, which is an experimental
 * Compose API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ColumnScope.BasicInfoContent(
    name: String,
    onNameChanged: (String) -> Unit,
    surname: String,
    onSurnameChanged: (String) -> Unit,
    dateOfBirth: Long?,
    onDateOfBirthClicked: () -> Unit,
    phone: String,
    onPhoneChanged: (String) -> Unit,
    email: String,
    onEmailChanged: (String) -> Unit,
    selectedGender: Gender,
    onGenderClicked: (Gender) -> Unit,
) {
    // Padding and item spacing both use normal100, so the gap between fields matches the gap at
    // the edges.
    Column(
        modifier = Modifier.padding(Dimensions.normal100),
        verticalArrangement = Arrangement.spacedBy(Dimensions.normal100)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the label all width the toggle does not need, pushing the toggle to
            // the row's end.
            Text(
                text = stringResource(2131952230),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textColors.headline,
                style = AppTheme.typography.paragraph.standard
            )
            // Taps are only reported upward through onGenderClicked; this function holds no gender
            // of its own.
            GenderToggle(selectedGender, onGenderClicked)
        }

        // ImeAction.Next makes the keyboard's action key move focus onward instead of closing the
        // keyboard.
        PortmonkaTextField(
            value = name,
            label = stringResource(2131952225),
            onValueChange = onNameChanged,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next)
        )

        PortmonkaTextField(
            value = surname,
            label = stringResource(2131952231),
            onValueChange = onSurnameChanged,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next)
        )

        // The stored epoch millis become a date in UTC, so zero shows 1 Jan 1970 in every device
        // zone. A null value shows empty text.
        val dateText = dateOfBirth?.let { millis ->
            AppDateFormat.PORTMONKA_DATE_ONLY.formatLocalDate(
                Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
            )
        } ?: ""
        // The field cannot take focus; a tap opens the date picker instead of editing text
        PortmonkaTextField(
            value = dateText,
            label = stringResource(2131952223),
            onValueChange = {},
            modifier = Modifier
                .focusProperties { canFocus = false }
                .fillMaxWidth()
                .pointerInteropFilter { event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Firing only on ACTION_UP means one tap opens the picker once, rather
                        // than on both press and release.
                        onDateOfBirthClicked()
                    }
                    // Returning true consumes every touch event, so the underlying text field
                    // never sees taps and cannot place a cursor or raise a keyboard.
                    true
                },
            leadingIcon = ProfileScreenSingletons.profileScreenIconLambda
        )

        // The phone keyboard type only changes which keyboard is shown; the callback still
        // receives whatever text is typed, unfiltered.
        PortmonkaTextField(
            value = phone,
            label = stringResource(2131952226),
            onValueChange = onPhoneChanged,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next)
        )

        PortmonkaTextField(
            value = email,
            label = stringResource(2131952224),
            onValueChange = onEmailChanged,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
        )
    }
}
