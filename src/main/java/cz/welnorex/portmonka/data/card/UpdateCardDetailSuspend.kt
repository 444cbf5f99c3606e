/*
 * Sends a card's front photo, back photo and note to the repository at the same time, then builds
 * a retry action for each request whose result is not a success. All jobs start before any is
 * awaited, so they overlap. Results are read in the order front, back, note, which is also the
 * order of the returned list. This method never runs the retries; the caller does.
 */
package cz.welnorex.portmonka.data.card

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.File

class UpdateCardDetailSuspend(
    private val photoPathFront: String?,
    private val photoPathBack: String?,
    private val note: String?,
    private val cardRepository: CardRepositoryImpl,
    private val idString: String,
    private val compressionFunction: (File) -> File,
    private val cardId: Long,
) {
    // Runs the uploads in parallel and returns retry actions for the requests that did not succeed.
    suspend operator fun invoke(scope: CoroutineScope): List<suspend CoroutineScope.() -> Any?> {
        // A null path starts no job, so no front retry can be queued.
        val uploadFrontRequest = photoPathFront?.let { path ->
            scope.async {
                UploadFrontRequest(
                    cardRepository,
                    idString,
                    path,
                    compressionFunction
                ).invoke()
            }
        }
        val uploadBackRequest = photoPathBack?.let { path ->
            scope.async {
                UploadBackRequest(
                    cardRepository,
                    idString,
                    path,
                    compressionFunction
                ).invoke()
            }
        }
        // An empty note is treated like a null one and sends nothing.
        val updateCardNoteRequest = note?.takeIf { it.isNotEmpty() }?.let {
            scope.async {
                UpdateCardNoteRequest(
                    cardRepository,
                    cardId,
                    it
                ).invoke()
            }
        }

        // This list stays empty when every started request succeeds or when no request was
        // started.
        val requestList = mutableListOf<suspend CoroutineScope.() -> Any?>()

        // await rethrows an exception thrown inside the request rather than producing an entry.
        // Example: front fails, back is null and note succeeds, giving a one-item list that
        // re-uploads the front photo.
        uploadFrontRequest?.await()?.takeIf { !it.isSuccess() }?.let {
            requestList.add {
                UploadFrontPhoto(
                    cardRepository,
                    idString,
                    photoPathFront,
                    compressionFunction
                ).invoke()
            }
        }
        uploadBackRequest?.await()?.takeIf { !it.isSuccess() }?.let {
            requestList.add {
                UploadBackPhoto(
                    cardRepository,
                    idString,
                    photoPathBack,
                    compressionFunction
                ).invoke()
            }
        }
        // The retry resends the original note, and it is only added when that note was non-empty.
        updateCardNoteRequest?.await()?.takeIf { !it.isSuccess() }?.let {
            requestList.add {
                UpdateCardNote(
                    cardRepository,
                    cardId,
                    note
                ).invoke()
            }
        }

        return requestList
    }
}
