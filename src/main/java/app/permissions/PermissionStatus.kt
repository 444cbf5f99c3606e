/*
 * A permission is either Granted or Denied, and Denied records whether a rationale should be
 * shown.
 */
package app.permissions

import androidx.compose.runtime.Stable

@Stable
sealed interface PermissionStatus {

    object Granted : PermissionStatus

    data class Denied(
        val shouldShowRationale: Boolean
    ) : PermissionStatus
}
