/*
 * Keeps the container and code colors of a QR code bottom sheet together as an immutable value
 * with field-wise equality.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Immutable lets Compose skip recomposing readers when a new instance equals the old one; every
 * field is a val.
 */
@Immutable
class QrCodeBottomSheetColors(
    val qrCodeContainerColor: Color,
    val code: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrCodeBottomSheetColors) return false

        if (qrCodeContainerColor != other.qrCodeContainerColor) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = qrCodeContainerColor.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "QrCodeBottomSheet(qrCodeContainerColor=$qrCodeContainerColor, code=$code)"
    }
}
