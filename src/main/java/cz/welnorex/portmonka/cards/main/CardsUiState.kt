/*
 * Holds one immutable snapshot of the main cards screen: the cards and their sort order, loading
 * and refresh flags, a pending navigation, card deletion results, and banner state.
 */
package cz.welnorex.portmonka.cards.main

import app.analytics.NavAction
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair as CardItem
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.net.model.banner.CardBanner

/**
 * The defaults describe the first state: an empty list sorted alphabetically, loading shown, and
 * nothing pending.
 */
data class CardsUiState(
    val cards: List<CardItem> = emptyList(),
    val sortType: SortType = SortType.ALPHABETICALLY,

    val loadingVisible: Boolean = true,

    val navigateTo: NavAction? = null,

    val cardDeletionRequestedId: Long? = null,
    val showAnonBackupInfo: Boolean = false,
    val show: Boolean = false,
    val cardDeletedSuccess: Boolean = false,
    val cardDeletedFail: Boolean = false,
    val cardBanner: CardBanner? = null,
    val adjustBannerTextVisibility: Boolean = true,
    val contactSupport: Long? = null,

    val isRefreshing: Boolean = false,
)
