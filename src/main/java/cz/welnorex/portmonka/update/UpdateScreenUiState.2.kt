package cz.welnorex.portmonka.update

import cz.welnorex.portmonka.net.model.update.AndroidConfig

/**
 * When built by UpdateViewModel, title and message are empty strings, never null.
 */
data class UpdateScreenUiState(
    val localUpdateData: AndroidConfig? = null,
    val isUpdateApplicationClicked: Boolean = false,
    val contactSupport: Long? = null,
    val title: String? = null,
    val message: String? = null,
)
