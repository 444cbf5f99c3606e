/*
 * Lays out the profile editing form as one vertically scrolling column inside a BoxScope receiver.
 * From top to bottom it shows a header, a titled picture section, a titled basic-info section, a
 * titled address section and a full-width save button, with equal spacers between them. It keeps
 * no state of its own: the caller supplies the scroll state, every field value and every callback,
 * and the callbacks are handed unchanged to the child composables.
 */
package cz.welnorex.portmonka.profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.data.user.Gender
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.SectionItem
import theme.Dimensions

/**
 * Scrollable profile form: header, picture, personal details, address and the save button.
 */
@Composable
internal fun BoxScope.ProfileOverlay(
    scrollState: ScrollState,
    imageUri: String?,
    onProfileImageClicked: () -> Unit,
    selectedGender: Gender,
    name: String,
    surname: String,
    dateOfBirth: Long?,
    phone: String,
    email: String,
    onPhoneChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onGenderClicked: (Gender) -> Unit,
    onDateOfBirthClicked: () -> Unit,
    onNameChanged: (String) -> Unit,
    onSurnameChanged: (String) -> Unit,
    street: String,
    city: String,
    zipCode: String,
    onStreetChanged: (String) -> Unit,
    onCityChanged: (String) -> Unit,
    onZipCodeChanged: (String) -> Unit,
    onSaveClicked: () -> Unit
) {
    // verticalScroll comes before padding, so the padding belongs to the scrolled content and
    // moves with it instead of staying fixed around the viewport.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(Dimensions.normal100)
    ) {
        FillHeader()
        Spacer(Modifier.size(Dimensions.normal100))
        SectionItem(2131952227)
        ProfilePicture(imageUri, onProfileImageClicked)
        Spacer(Modifier.size(Dimensions.normal100))
        SectionItem(2131952222)
        // The caller's names end in Changed or Clicked while BasicInfo's end in Change or Click;
        // the named arguments keep each callback bound to its matching field.
        BasicInfo(
            selectedGender = selectedGender,
            name = name,
            surname = surname,
            dateOfBirth = dateOfBirth,
            phone = phone,
            email = email,
            onPhoneChange = onPhoneChanged,
            onEmailChange = onEmailChanged,
            onGenderClick = onGenderClicked,
            onDateOfBirthClick = onDateOfBirthClicked,
            onNameChange = onNameChanged,
            onSurnameChange = onSurnameChanged
        )
        Spacer(Modifier.size(Dimensions.normal100))
        SectionItem(2131952219)
        // These arguments are positional, so their order must match Address's parameter list.
        Address(street, city, zipCode, onStreetChanged, onCityChanged, onZipCodeChanged)
        Spacer(Modifier.size(Dimensions.normal100))
        // Clicks are forwarded unchanged to onSaveClicked, so any saving happens in the caller's
        // handler.
        PortmonkaButton(
            onClick = onSaveClicked,
            label = stringResource(2131952298),
            modifier = Modifier.fillMaxWidth(),
            colors = PortmonkaButtonDefaults.actionColors()
        )
    }
}
