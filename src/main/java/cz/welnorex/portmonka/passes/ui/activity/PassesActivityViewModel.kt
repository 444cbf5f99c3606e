/*
 * Drives the passes activity: loadPasses refreshes and then reads the stored passes, and
 * importPass imports one pass from a stream. Each one sets showProgress first. When the work ends,
 * whether it succeeded or failed, it clears showProgress and posts showPassFragment. A null stream
 * or a failed import goes to reportImportResult, which fires the snackbar event and reports to
 * Crashlytics.
 */
package cz.welnorex.portmonka.passes.ui.activity

import android.util.Log
import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.passes.ui.base.BaseViewModel
import java.io.InputStream
import sa.DismissDialogEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.welnorex.portmonka.passes.persistence.PassRepository

class PassesActivityViewModel(private val passRepository: PassRepository) : BaseViewModel() {
    val showSnackbarMessageEvent = DismissDialogEvent()
    val showPassFragment = DismissDialogEvent()
    val showProgress = MutableLiveData(true)

    fun loadPasses() {
        showProgress.postValue(true)
        val updatePasses = passRepository.updatePasses()
        val passes = passRepository.getPasses()
        // Errors fall to the default IgnoreSingleError and are dropped, and PassUpdatedLogger
        // receives the success value.
        subscribeSingle(
            // the pass list is shown whether loading succeeded or failed
            updatePasses.andThen(passes).doOnEvent { _, _ ->
                showProgress.postValue(false)
                showPassFragment.postValue(Any())
            },
            PassUpdatedLogger
        )
    }


    fun importPass(inputStream: InputStream?) {
        if (inputStream == null) {
            reportImportResult(null)
        } else {
            showProgress.postValue(true)
            subscribeCompletable(
                passRepository.importPass(inputStream).ignoreElement().doOnEvent { _ ->
                    showProgress.postValue(false)
                    showPassFragment.postValue(Any())
                },
                onError = object : (Throwable) -> Unit {
                    override fun invoke(throwable: Throwable) {
                        reportImportResult(throwable)
                    }
                }
            )
        }
    }

    fun reportImportResult(e: Throwable?) {
        showSnackbarMessageEvent.call()
        // A null e, as passed when no stream was given, only logs a message. A real Throwable is
        // recorded as a non-fatal exception.
        if (e == null) {
            FirebaseCrashlytics.getInstance().log("pass import failed")
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun updateLocale(language: String) {
        Log.d("Pk pass Locale", language)
        passRepository.setLocale(language)
    }
}
