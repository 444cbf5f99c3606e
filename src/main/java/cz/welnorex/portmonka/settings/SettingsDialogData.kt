/*
 * Holds the text, labels and callbacks for one settings alert. The negative label and the title
 * are null unless set, and any callback left unset does nothing.
 */
package cz.welnorex.portmonka.settings

internal data class SettingsDialogData(
    val text: String,
    val positiveActionLabel: String,
    val negativeActionLabel: String? = null,
    val title: String? = null,
    val onPositiveActionClicked: () -> Unit,
    val onNegativeActionClicked: () -> Unit = {},
    val onDismissRequested: () -> Unit = {}
)
