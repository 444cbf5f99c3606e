package progress

import androidx.annotation.StringRes

/**
 * State of a screen's progress overlay.
 */
sealed class ProgressState

/**
 * Nothing in progress: the overlay is hidden.
 */
data object ProgressIdle : ProgressState()

/**
 * Work in progress: the overlay shows a spinner and, if given, a label.
 */
data class ProgressRunning(@StringRes val labelRes: Int? = null) : ProgressState()

/**
 * The work ended with a message; action (for example a retry) runs when the user confirms it.
 */
data class ProgressMessage(@StringRes val messageRes: Int, val action: (() -> Unit)? = null) : ProgressState()
