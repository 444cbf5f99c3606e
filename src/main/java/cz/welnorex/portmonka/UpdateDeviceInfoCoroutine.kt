/*
 * Builds an UpdateDeviceRequest from the repository's device UUID and Firebase token, the running
 * SDK level, the device model and fixed app fields, then sends it through the same repository.
 */
package cz.welnorex.portmonka

import android.os.Build
import cz.welnorex.portmonka.net.model.device.UpdateDeviceRequest

suspend fun MainViewModel.updateDeviceInfo() {
    // run lets getDeviceUuid and getFirebaseToken resolve on generalRepository, and both are read
    // before updateDevice is called.
    val updateDeviceRequest = generalRepository.run {
        UpdateDeviceRequest(
            uuid = getDeviceUuid().toString(),
            fcmKey = getFirebaseToken(),
            system = "android",
            systemVersion = Build.VERSION.SDK_INT.toString(),
            appName = "Portmonka",
            appVersion = "5.0.44",
            device = Build.MODEL
        )
    }
    generalRepository.updateDevice(updateDeviceRequest)
}
