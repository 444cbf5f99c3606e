/*
 * Draws the collapsible contacts block of a store detail screen: a header that toggles it and,
 * while expanded, one clickable row each for web, phone and email. The caller owns the expanded
 * flag and every click handler; this class only renders them.
 */
package cz.welnorex.portmonka.cards.detail.store

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.R
import theme.Dimensions

/**
 * Holds no state of its own, so the block opens or closes only when it is rebuilt with a new
 * isExpanded value.
 */
class ContactsContent(private val isExpanded: Boolean, private val onToggleContactsClicked: () -> Unit, private val website: String, private val onWebAddressClicked: () -> Unit, private val phoneNumber: String, private val onPhoneNumberClicked: () -> Unit, private val emailAddress: String, private val onEmailAddressClicked: () -> Unit) {

    @Composable
    operator fun ColumnScope.invoke() {
        // animateContentSize animates the height change when rows appear or disappear after a
        // toggle.
        Column(modifier = Modifier.padding(Dimensions.normal100).animateContentSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HeaderSection(iconRes = R.drawable.ic_contact_phone_black_24dp, labelRes = R.string.store_contacts, isExpanded = isExpanded, onClick = onToggleContactsClicked)

            if (isExpanded) {

                // A value that is empty or only whitespace hides its row, so an expanded block can
                // show just the header.
                if (website.isBlank().not()) {
                    ContactSection(label = website, iconRes = R.drawable.ic_web_black_24dp, onClick = onWebAddressClicked)
                }

                if (phoneNumber.isBlank().not()) {
                    ContactSection(label = phoneNumber, iconRes = R.drawable.ic_local_phone_black_24dp, onClick = onPhoneNumberClicked)
                }

                if (emailAddress.isBlank().not()) {
                    ContactSection(label = emailAddress, iconRes = R.drawable.ic_email_black_24dp, onClick = onEmailAddressClicked)
                }
            }
        }
    }
}
