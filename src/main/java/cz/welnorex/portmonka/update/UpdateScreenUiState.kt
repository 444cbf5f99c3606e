package cz.welnorex.portmonka.update

import cz.welnorex.portmonka.net.model.update.AndroidConfig

/**
 * Defaults mean blank title and message and no pending store or email action.
 * When built by UpdateViewModel, title and message are empty strings, never null.
 */
data class UpdateScreenUiState(
    val updateData: AndroidConfig? = null,
    val isUpdateApplicationClicked: Boolean = false,
    val contactSupport: Long? = null,
    val title: String = "",
    val message: String = "",
)
