/*
 * Tutorial screen state; defaults give an empty, idle screen with nothing pending.
 */
package cz.welnorex.portmonka.tutorial

import app.analytics.NavAction

data class TutorialUiState(
    val pages: List<TutorialPage> = emptyList(),
    val showFailedDialog: Boolean = false,
    val loadingVisible: Boolean = false,
    val navigateTo: NavAction? = null,
)
