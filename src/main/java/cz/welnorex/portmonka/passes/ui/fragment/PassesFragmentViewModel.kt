package cz.welnorex.portmonka.passes.ui.fragment

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest
import androidx.work.workDataOf
import com.google.zxing.integration.android.IntentResult
import cz.welnorex.portmonka.passes.ui.base.BaseViewModel
import cz.welnorex.portmonka.passes.util.work.PassDownloadWorker
import app.analytics.SingleLiveEvent
import app.analytics.emit
import app.pass.item.PassItem

/**
 * Represents [BaseViewModel] implementation for [PassesFragment] that handles scan results and
 * starts pass downloads.
 */
class PassesFragmentViewModel : BaseViewModel() {
    val notValidScan = SingleLiveEvent<Any>()
    val startDownload = SingleLiveEvent<WorkRequest>()
    val redirectToWeb = SingleLiveEvent<Uri>()
    val scanPassEvent = SingleLiveEvent<Unit>()

    /**
     * The passes the page shown last has loaded.
     */
    val passes = MutableLiveData<List<PassItem>>()

    /**
     * Each page hands the list it loaded to this shared model.
     */
    fun onPassesListChange(items: List<PassItem>) {
        passes.value = items
    }

    /** Method that emit scan pass event */
    fun emitScanPassEvent() {
        // Assigning a LiveData value must happen on the main thread.
        scanPassEvent.value = Unit
    }

    /**
     * Method that creates a download work for the scanned url. If url is not valid,
     * [notValidScan] event will be emitted, otherwise the work request is emitted in [startDownload].
     *
     * @param parsedResult [IntentResult] from scan action.
     */
    fun handleScanResult(parsedResult: IntentResult) {
        // Null content is ignored, so neither event fires.
        parsedResult.contents?.let {
            // isValidUrl requires a known scheme prefix, so text such as a bare domain emits
            // notValidScan.
            if (URLUtil.isValidUrl(it)) {
                val dataURL = workDataOf("key_data_url" to it)
                // The request is built here but not enqueued.
                startDownload.value = OneTimeWorkRequestBuilder<PassDownloadWorker>().setInputData(dataURL).build()
            } else {
                notValidScan.emit()
            }
        }
    }

}
