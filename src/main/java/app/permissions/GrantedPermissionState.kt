/*
 * A PermissionState with a fixed status whose requestPermission does nothing.
 */
package app.permissions

import androidx.compose.runtime.Immutable

@Immutable
class GrantedPermissionState(
    override val status: PermissionStatus,
) : PermissionState {

    override fun requestPermission() {
    }
}
