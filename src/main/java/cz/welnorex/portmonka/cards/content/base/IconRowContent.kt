package cz.welnorex.portmonka.cards.content.base

import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import cz.welnorex.portmonka.cards.detail.info.CardPhotoResult
import cz.welnorex.portmonka.cards.detail.info.Side

/**
 * Lazy row content that emits one [CustomIcon] per entry of [iconsList].
 * The icon equal to [selectedItem] is highlighted; a tap passes the icon to [onIconClicked].
 */
class IconRowContent(
    private val iconsList: List<CustomCardIcon>,
    private val selectedItem: CustomCardIcon?,
    private val onIconClicked: (CustomCardIcon) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // No key is given, so items are identified by position in iconsList.
        scope.items(iconsList) { icon ->
            val isSelected = selectedItem == icon
            // Selection uses data class equality on iconRes and iconId. A null selectedItem
            // highlights nothing, and equal duplicates are all highlighted.
            CustomIcon(
                icon.iconRes,
                isSelected,
                { onIconClicked.invoke(icon) },
                Modifier
            )
        }
    }
}

/**
 * Handles the confirmation of a picked photo. When confirmed, passes a [CardPhotoResult]
 * built from [fileUriState] (empty when unset) and [sideState] to [onIconClicked];
 * otherwise clears [fileUriState].
 */
class IconRowContent2(
    private val onIconClicked: (CardPhotoResult) -> Unit,
    private val fileUriState: MutableState<String?>,
    private val sideState: MutableState<Side>
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // A null URI is passed on as an empty string, so the callback must accept "".
            onIconClicked.invoke(CardPhotoResult(fileUriState.value ?: "", sideState.value))
        } else {
            // On cancel the picked URI is dropped, so a later confirm without a new pick yields
            // "".
            fileUriState.value = null
        }
    }
}
