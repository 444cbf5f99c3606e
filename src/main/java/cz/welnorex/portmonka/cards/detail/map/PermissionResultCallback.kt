package cz.welnorex.portmonka.cards.detail.map

import android.location.Location
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.location.FusedLocationProviderClient as RequestFactory
import com.google.android.gms.location.Priority

class PermissionResultCallback(
    private val onGranted: (Boolean) -> Unit,
    private val permissionState: MutableState<CancellationTokenSource>,
    private val requestFactory: RequestFactory,
    private val onSuccess: Function1<Location?, Unit>
): Function1<Map<String, Boolean>, Unit> {
    override fun invoke(permissions: Map<String, Boolean>) {
        // Access counts as granted only if every requested permission was granted. An empty result
        // map counts as not granted, because all() alone is true on no elements.
        val isGranted = permissions.isNotEmpty() && permissions.values.all { isGranted -> isGranted }
        onGranted(isGranted)
        if (isGranted) {
            // A fresh token is stored before the request so a later cancel on the shared state
            // reaches this request.
            permissionState.value = CancellationTokenSource()

            val client = requestFactory.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, permissionState.value.token)
            client.addOnSuccessListener { location -> onSuccess(location) }
        }
    }
}
