package cz.welnorex.portmonka.cards.content.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.barcode.util.parseColor
import customization.CustomCardDefaults

suspend fun InitialStateSetupCoroutine(
    cardLogo: MutableState<Any?>,
    isCustomCard: Boolean,
    logo: Any?,
    cardColor: MutableState<Color>,
    color: String?,
    customIconColor: MutableState<Color>,
    iconColor: String?
) {
    // For custom cards the logo is turned into a string and read back as a drawable id. Other cards
    // keep the logo as given. A null logo stays null.
    cardLogo.value = if (isCustomCard) {
        logo?.toString()?.let { it.toIntOrNull() }
    } else {
        logo
    }
    // Missing colours fall back to the custom card defaults
    cardColor.value = color?.parseColor() ?: CustomCardDefaults.get().cardColor.parseColor()
    customIconColor.value = iconColor?.parseColor() ?: CustomCardDefaults.get().iconColor.parseColor()
}
