/*
 * Renders a three-field address form for street, city and postal code that holds no state of its
 * own. Each field shows the string passed in and reports edits through its matching callback, so
 * the caller must store the new value and recompose for typed text to appear. All three fields
 * share full width and the same spacing, and their IME actions step from street to city to postal
 * code, where the keyboard offers Done.
 */
package cz.welnorex.portmonka.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextField
import theme.Dimensions

/**
 * Declared on ColumnScope, so it can only be called where a Column's scope is the receiver, yet it
 * lays its fields out in a nested Column with its own padding.
 */
@Composable
fun ColumnScope.AddressFieldsContent(
    street: String, onStreetChanged: (String) -> Unit,
    city: String, onCityChanged: (String) -> Unit,
    zipCode: String, onZipCodeChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(Dimensions.normal100),
        verticalArrangement = Arrangement.spacedBy(Dimensions.normal100)
    ) {
        PortmonkaTextField(
            value = street,
            onValueChange = onStreetChanged,
            label = stringResource(id = R.string.stub_street_caption),
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default
                .copy(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        )
        PortmonkaTextField(
            value = city,
            onValueChange = onCityChanged,
            label = stringResource(id = R.string.stub_city_caption),
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default
                .copy(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        )
        // Done instead of Next marks this as the last field of the form; the keyboard type stays
        // plain text, so letters can be typed here as well as digits.
        PortmonkaTextField(
            value = zipCode,
            onValueChange = onZipCodeChanged,
            label = stringResource(id = R.string.stub_zip_caption),
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions.Default
                .copy(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
        )
    }
}
