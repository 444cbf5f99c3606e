package cz.welnorex.portmonka

import timber.log.Timber as Logger
import tasks.ListenerEntry

class CheckFirebaseTokenContinuation(
    private val taskResult: ListenerEntry<String>,
    val viewModel: MainVM
) {
    suspend operator fun invoke() {
        var currentToken: String
        // A failed task ends the run here, before any repository call.
        val maybeToken = taskResult.isSuccessful()
        if (!maybeToken) {
            Logger.tag("FCM")
            Logger.log("token not given")
            return
        }

        val token = taskResult.getResult()
        currentToken = token.toString()
        Logger.tag("FCM")
        Logger.log("token given")

        val generalRepository = viewModel.generalRepository
        val currentToken2 = currentToken
        val deviceUuid = generalRepository.getDeviceUuid()
        // The token is compared with the stored device UUID; when they match, nothing is logged or
        // registered.
        val areNotEqual = currentToken != deviceUuid
        if (!areNotEqual) {
            return
        }

        Logger.tag("FCM")
        Logger.log("new token saved")

        val registerRepo = generalRepository.registerDevice(currentToken2)
        generalRepository.getFirebaseToken()
    }
}
