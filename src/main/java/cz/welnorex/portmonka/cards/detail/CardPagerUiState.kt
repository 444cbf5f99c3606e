/*
 * Holds everything the card pager screen shows as one immutable snapshot. Because it is a data
 * class, a changed state is a copy with only the changed fields replaced.
 */
package cz.welnorex.portmonka.cards.detail

import app.analytics.NavAction
import app.barcode.util.ShareData
import cz.welnorex.portmonka.cards.detail.card.CardDetailUiState
import cz.welnorex.portmonka.cards.detail.info.CardInfoUiState
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair as CardItem
import cz.welnorex.portmonka.data.leaflets.CampaignWithLeaflets
import cz.welnorex.portmonka.data.promo.PromotionSellerEntity

/**
 * The defaults describe the screen before loading: the loader is shown, there is no card and no
 * pending navigation, every tab and dialog is hidden, and the first page is selected. headerColor
 * defaults to an empty string and promotions to an empty list, though both types allow null.
 */
data class CardPagerUiState (
    val cardId: Long = 0,
    val sellerId: Long = 0,
    val headerColor: String? = "",
    val cardDetailUiState: CardDetailUiState = CardDetailUiState(),
    val leaflets: CampaignWithLeaflets? = null,
    val promotions: List<PromotionSellerEntity>? = listOf(),
    val cardInfoUiState: CardInfoUiState = CardInfoUiState(),
    val card: CardItem? = null,
    val isLoadingVisible: Boolean = true,
    val navigateTo: NavAction? = null,
    val popBack: NavAction? = null,
    val showCardPromoTab: Boolean = false,
    val showShopsTab: Boolean = false,
    val showOptionsBottomSheet: Boolean = false,
    val showCardDeleteConfirmation: Boolean = false,
    val shareData: ShareData? = null,
    val showErrorMessage: Boolean = false,
    val isCustomCard: Boolean = false,
    val selectedPage: Int = 0
)
