/*
 * Keeps three composable lambdas as fields of one object, so each lambda object is created only
 * once, when the object is first initialized. Each lambda hands off to a nested object that holds
 * the actual UI. AddCardTabsContent builds a fixed list of add-card items and passes it, with
 * no-op callbacks, to AddCardScreen. CardIcon draws a themed vector icon. CardRowImage draws a
 * decorative image that only works inside a Row, because it needs the RowScope for its weight.
 */
package cz.welnorex.portmonka.cards.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import cz.welnorex.portmonka.cards.main.getCardCornerRadius
import cz.welnorex.portmonka.cards.main.model.CardAdapterItem
import cz.welnorex.portmonka.cards.main.model.CardAdapterItemType
import shape.ShapeAppearance
import theme.AppTheme
import theme.Dimensions

internal object ComposableSingletons {
    /**
     * The RowScope receiver is passed on explicitly as an argument, because CardRowImage needs it
     * to call weight, which exists only inside a RowScope.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        CardRowImage.Content(this)
    }
    val lambda_2: @Composable () -> Unit = {
        CardIcon.Content()
    }
    /**
     * Renders the whole add-card screen from fixed data, with no state of its own.
     */
    val lambda_3: @Composable () -> Unit = {
        AddCardTabsContent.Content()
    }

    object AddCardTabsContent {
        @Composable
        fun Content() {
            // List order is search field, top-cards title, three top cards, custom-card entry,
            // all-cards title, then one card. The three top cards take the shapes TOP, MIDDLE and
            // BOTTOM in turn, while the single all-cards card uses NONE. The title "eget" appears
            // twice, with ids 8987 and 567 in different sections, so items differ by id and
            // section, not by title.
            val allCardItems = listOf(
                AddCardListItem.SearchItem,
                AddCardListItem.SectionTitleItem(Section.TOP_CARDS),
                AddCardListItem.CardItem(
                    card = CardAdapterItem(
                        5678L,
                        "dfbvc xb",
                        null,
                        false,
                        null,
                        CardAdapterItemType.LOYALTY_PROGRAM,
                        null,
                        null,
                        false
                    ),
                    shapeAppearance = ShapeAppearance.TOP,
                    section = Section.TOP_CARDS,
                    searchableTitle = "idque"
                ),
                AddCardListItem.CardItem(
                    card = CardAdapterItem(
                        8987L,
                        "eget",
                        null,
                        false,
                        null,
                        CardAdapterItemType.LOYALTY_PROGRAM,
                        null,
                        null,
                        false
                    ),
                    shapeAppearance = ShapeAppearance.MIDDLE,
                    section = Section.TOP_CARDS,
                    searchableTitle = "a"
                ),
                AddCardListItem.CardItem(
                    card = CardAdapterItem(
                        2710L,
                        "tcryvgubhj",
                        null,
                        false,
                        null,
                        CardAdapterItemType.LOYALTY_PROGRAM,
                        null,
                        null,
                        false
                    ),
                    shapeAppearance = ShapeAppearance.BOTTOM,
                    section = Section.TOP_CARDS,
                    searchableTitle = "vix"
                ),
                AddCardListItem.CustomCardItem,
                AddCardListItem.SectionTitleItem(Section.ALL_CARDS),
                AddCardListItem.CardItem(
                    card = CardAdapterItem(
                        567L,
                        "eget",
                        null,
                        false,
                        null,
                        CardAdapterItemType.LOYALTY_PROGRAM,
                        null,
                        null,
                        false
                    ),
                    shapeAppearance = ShapeAppearance.NONE,
                    section = Section.ALL_CARDS,
                    searchableTitle = "sonet"
                )
            )
            // Loading is off and every callback is an empty lambda, so search edits and card
            // clicks sent back from the screen have no effect.
            AddCardScreen(
                loadingVisible = false,
                searchText = "quot",
                onSearchTextChanged = {},
                onCardClicked = {},
                onCustomCardClicked = {},
                items = allCardItems,
            )
        }
    }

    object CardIcon {
        @Composable
        fun Content() {
            // With a null contentDescription, the icon carries no spoken label. The tint is read
            // from the theme's headline text color, so it changes with the active theme.
            Icon(
                imageVector = ImageVector.vectorResource(id = 2131165502),
                contentDescription = null,
                tint = AppTheme.colors.textColors.headline
            )
        }
    }

    object CardRowImage {
        @Composable
        fun Content(scope: RowScope) {
            Image(
                painter = painterResource(id = 2131165398),
                contentDescription = null,
                contentScale = ContentScale.Companion.Inside,
                modifier = with(scope) {
                    // The modifier order matters here. The background comes before the padding, so
                    // the rounded colored box fills the full area and the image sits inset by
                    // Dimensions.small100 inside it. weight(1f) then lets the image take a share
                    // of the row's free width.
                    Modifier.background(
                        color = AppTheme.colors.uiColors.primaryContainer,
                        shape = RoundedCornerShape(getCardCornerRadius())
                    ).padding(
                        all = Dimensions.small100
                    ).weight(
                        weight = 1f
                    )
                }.semantics {
                    // Removes the decorative image from the accessibility tree, alongside its null
                    // contentDescription.
                    hideFromAccessibility()
                }
            )
        }
    }
}
