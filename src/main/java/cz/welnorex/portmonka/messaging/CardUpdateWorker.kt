/*
 * Background WorkManager job that asks the Koin-injected CardDao to sync cards and reports the
 * outcome. A Synchronised result shows a long toast. Any other result is only logged as a warning,
 * and both end as success. An exception from the sync is logged and ends the work as failure,
 * which WorkManager does not retry.
 */
package cz.welnorex.portmonka.messaging

import android.content.Context
import android.widget.Toast
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.general.Synchronised
import timber.log.Timber as Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class CardUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Injected lazily, so Koin resolves the DAO on first use inside doWork rather than at
     * construction.
     */
    private val cardRepository: CardDao by KoinJavaComponent.inject(CardDao::class.java)

    override suspend fun doWork(): Result {
        return try {
            Logger.d("CardUpdateWorker started")
            val result = cardRepository.syncCards()
            if (result is Synchronised) {
                Logger.d("CardUpdateWorker: Cards updated successfully.")
                // Toasts must be shown on the main thread, while a CoroutineWorker runs doWork off
                // it by default.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        applicationContext,
                        applicationContext.getString(R.string.toast_cards_updated),
                        Toast.LENGTH_LONG
                    ).show()
                }
                Result.success()
            } else {
                Logger.w("CardUpdateWorker: Cards not updated or no change. Result: %s", result::class.java.simpleName)
                Result.success()
            }
        } catch (e: Exception) {
            Logger.e(e, "CardUpdateWorker: Card update failed.")
            Result.failure()
        }
    }
}
