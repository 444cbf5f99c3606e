/*
 * Reads the Firebase messaging token from a finished task. If it differs from the stored token, it
 * saves the token and then updates the key through the general repository. A failed task is only
 * logged and ends the call. A matching token returns before either repository write.
 */
package cz.welnorex.portmonka

import timber.log.Timber as Logger
import com.google.android.gms.tasks.Task

class CheckFirebaseTokenContinuation(
    private val taskResult: Task<String>,
    val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        var currentToken: String
        val maybeToken = taskResult.isSuccessful
        if (!maybeToken) {
            Logger.tag("FCM")
            Logger.d("token not given")
            return
        }

        // The result is read only after isSuccessful is checked, since Task.getResult throws on a
        // failed task.
        val token = taskResult.result
        currentToken = token.toString()
        Logger.tag("FCM")
        Logger.d("token given")

        val generalRepository = viewModel.generalRepository
        val currentToken2 = currentToken
        // Despite its name, this value is the stored Firebase token, compared just below.
        val deviceUuid = generalRepository.getFirebaseToken()
        // The token is compared with the stored one; when they match, nothing is logged or
        // registered.
        val areNotEqual = currentToken != deviceUuid
        if (!areNotEqual) {
            return
        }

        Logger.tag("FCM")
        Logger.d("new token saved")

        val registerRepo = generalRepository.saveFirebaseToken(currentToken2)
        generalRepository.updateFirebaseKey()
    }
}
