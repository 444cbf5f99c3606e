/*
 * Composable icon button that shows the Material QR code scanner icon and calls onScanClicked on
 * each click; the icon has no content description.
 */
package cz.welnorex.portmonka.cards.content.base

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun ScanIconButtonContent(
    onScanClicked: () -> Unit
) {
    IconButton(
        onClick = onScanClicked,
        content = {
            Icon(
                imageVector = Icons.Default.QrCodeScanner,
                contentDescription = null
            )
        }
    )
}
