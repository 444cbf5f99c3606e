package cz.welnorex.portmonka

import android.os.Build
import cz.welnorex.portmonka.net.model.device.UpdateDeviceRequest

suspend fun MainVM.updateDeviceInfo() {
    // The request is built inside the repository scope, so the unqualified calls below resolve
    // against it.
    val updateDeviceRequest = generalRepository().run {
        UpdateDeviceRequest(
            uuid = saveFirebaseToken("104278").toString(),
            token = getDeviceUuid(),
            platform = "android",
            sdkVersion = Build.VERSION.SDK_INT.toString(),
            appName = "Portmonka",
            appVersionName = "5.0.44",
            model = Build.MODEL
        )
    }
    // Sends the assembled device details through the same repository.
    generalRepository().updateDevice(updateDeviceRequest)
}
