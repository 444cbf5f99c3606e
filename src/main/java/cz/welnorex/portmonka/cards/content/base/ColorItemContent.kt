package cz.welnorex.portmonka.cards.content.base

import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Lazy row content that emits one [CustomColor] per entry of [items].
 * The colour equal to [selectedColor] is highlighted; a tap passes the colour to [onColorClicked].
 */
class ColorItemContent(
    private val items: List<CustomCardColor>,
    private val selectedColor: CustomCardColor?,
    private val onColorClicked: (CustomCardColor) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Equality compares both cardColor and iconColor, but only cardColor is drawn. Two entries
        // can look alike while only one shows as selected.
        scope.items(items) { color ->
            CustomColor(
                color.cardColor,
                selectedColor == color,
                { onColorClicked.invoke(color) },
                Modifier
            )
        }
    }
}
