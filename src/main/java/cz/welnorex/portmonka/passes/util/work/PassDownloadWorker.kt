/*
 * Background job that fetches a pass over a URL connection, stores it in one fixed app-storage
 * file, hands a stream of that file to PassRepository.importPass, and then deletes the file.
 * createWork reads the URL from the input data, and downloadPass does the blocking fetch inside
 * fromCallable. passFile is the single path shared by download, import and delete, so the file
 * lives only for the length of one run.
 */
package cz.welnorex.portmonka.passes.util.work

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import cz.welnorex.portmonka.passes.persistence.PassRepository
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Downloads a pass from the input URL into app storage, passes the file stream to
 * PassRepository.importPass, then deletes the file.
 */
internal class PassDownloadWorker(
    private val context: Context,
    private val workerParameters: WorkerParameters,
) : RxWorker(context, workerParameters), KoinComponent {
    private val passRepository: PassRepository by inject()
    /**
     * Resolves to filesDir/pass_file/pass, and downloadPass creates the folder before anything is
     * written here.
     */
    private val passFile = File(context.filesDir, "$PASS_FOLDER_PATH$PASS_FILENAME_PATH")

    override fun createWork(): Single<Result> {
        // With no URL in the input data, the work fails at once and never touches the network.
        val urlPath: String = workerParameters.inputData.getString(KEY_DATA_URL) ?: return Single.just(Result.failure())

        return Single
            .fromCallable { downloadPass(urlPath) }
            .flatMap(passRepository::importPass)
            .map { Result.success() }
            .doOnError(Throwable::printStackTrace)
            .onErrorReturn {
                // Every error becomes a failure Result here, so the doOnSuccess below also deletes
                // the file after a failure. Only InvalidPassUrlException adds the rejected URL to
                // the output data, and a malformed URL or any IO error gives a bare failure.
                when (it) {
                    is InvalidPassUrlException -> Result.failure(
                        androidx.work.workDataOf(KEY_INVALID_FILE_URL to it.url)
                    )

                    else -> Result.failure()
                }
            }
            .doOnSuccess { deletePassFile() }
    }

    @Throws(IOException::class)
    private fun downloadPass(urlPath: String): InputStream {
        // mkdir creates only this one folder level, which is enough because filesDir itself
        // already exists.
        val file = File(context.filesDir, PASS_FOLDER_PATH)
        if (!file.exists()) {
            file.mkdir()
        }

        passFile.let {
            val url = URL(urlPath)
            val connection = url.openConnection().apply { connect() }

            try {
                // The reported content type must equal PASS_CONTENT_TYPE exactly. Any other value,
                // including a missing type, aborts before the file is written.
                if (connection.contentType != PASS_CONTENT_TYPE) throw InvalidPassUrlException(urlPath)
                connection.getInputStream().use { input -> passFile.outputStream().use { input.copyTo(it) } }
            } finally {
                (connection as? HttpURLConnection)?.disconnect()
            }

            return passFile.inputStream()
        }
    }

    private fun deletePassFile() = passFile.delete()

    companion object {
        const val KEY_DATA_UUID = "key_data_uuid"
        const val KEY_DATA_URL = "key_data_url"
        const val KEY_INVALID_FILE_URL = "key_fail_invalid_file_URL"

        const val PASS_FOLDER_PATH = "/pass_file"
        const val PASS_FILENAME_PATH = "/pass"

        const val PASS_CONTENT_TYPE = "application/vnd.apple.pkpass"
    }
}
