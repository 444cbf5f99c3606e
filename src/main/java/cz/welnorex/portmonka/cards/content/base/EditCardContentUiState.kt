/*
 * Holds every value the edit card screen needs as one immutable snapshot, from card fields to
 * one-shot flags, so any change means a copy with new values.
 */
package cz.welnorex.portmonka.cards.content.base

import app.analytics.NavAction

/**
 * Defaults describe a fresh screen: loading shown, button disabled, not editing, name shown;
 * cardUpdateSuccess alone is a nullable Boolean, starting at null.
 */
data class EditCardContentUiState(
    val logo: String? = null,
    val color: String? = null,
    val iconColor: String? = null,
    val name: String = "",
    val code: String = "",
    val codeType: String = "",
    val number: String = "",
    val editing: Boolean = false,
    val navigateTo: NavAction? = null,
    val loadingVisible: Boolean = true,
    val scanRequested: Boolean = false,
    val buttonEnabled: Boolean = false,
    val unsupportedCodeType: Boolean = false,
    val cardCreated: Boolean = false,
    val cardCreationFail: Boolean = false,
    val cardUpdateSuccess: Boolean? = null,
    val isCustomCard: Boolean = false,
    val showCardName: Boolean = true,
    val selectedIcon: CustomCardIcon? = null,
    val selectedColor: CustomCardColor? = null,
)
