package cz.welnorex.portmonka.passes.ui.activity

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.workDataOf
import app.analytics.SingleLiveEvent
import app.pass.support.passIdRegex
import app.pass.support.sectionRegex
import app.pass.support.storageRegex
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.base.BaseViewModel
import cz.welnorex.portmonka.passes.util.work.PassDownloadWorker
import io.reactivex.Completable
import java.io.InputStream
import kotlinx.coroutines.launch
import timber.log.Timber

class PassesViewModel(
  private val userRepository: UserRepository,
  private val passRepository: PassRepository
) : BaseViewModel() {

  private val showSnackBarMessageEvent = SingleLiveEvent<Any>()
  private val showPassDetail = SingleLiveEvent<String>()
  private val startDownload = SingleLiveEvent<WorkRequest>()
  val showProgress = MutableLiveData(true)
  private val notValidScan = SingleLiveEvent<Unit>()
  private val popBackStack = SingleLiveEvent<Unit>()

  init {
    // If no user is logged in, popBackStack fires and the activity finishes.
    viewModelScope.launch {
      with(!userRepository.isUserLoggedIn()) {
        if (this) {
          popBackStack.value = Unit
        }
      }
    }
  }

  /** The last sync: it replaces the stored passes, so a pass is imported or opened after it. */
  private var refresh = Completable.complete()

  fun updatePasses() {
    // Progress shows at once. The completion callback attached below hides it again. The list
    // pages observe the stored passes, so the sync is all there is to run.
    setProgress(true)
    refresh = passRepository.refreshPasses().onErrorComplete().cache()
    subscribeCompletable(refresh.doFinally { setProgress(false) }, {}, {})
  }

  fun openPass(passId: String) = subscribeCompletable(refresh, { showPassDetail.value = passId })


  fun notValidScanEvent() = notValidScan

  fun popBackStackEvent() = popBackStack

  fun showPassDetailEvent() = showPassDetail

  fun progress() = showProgress

  fun snackBarMessageEvent() = showSnackBarMessageEvent

  fun startDownloadEvent() = startDownload

  fun startPassDownload(url: String) {
    startDownload.value = OneTimeWorkRequest.Builder(PassDownloadWorker::class.java)
        .setInputData(workDataOf("key_data_url" to url))
        .build()
  }

  fun handleUri(uri: Uri?, activity: PassesActivity) {
    // Any scheme starting with "content" enters this branch, but only exactly "content" opens a
    // stream. Every other case here, and a failed open, ends in onImportFailed(null).
    if (uri != null && uri.scheme?.startsWith("content") == true) {
      val stream: InputStream? = if (uri.scheme == "content") {
        try {
          // An exception from openInputStream is logged and treated like a missing stream.
          activity.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
          Timber.e(e)
          null
        }
      } else {
        null
      }

      if (stream != null) {
        setProgress(true)
        val imported = refresh.andThen(passRepository.importPass(stream))
        subscribeSingle(
          imported.doFinally { setProgress(false) },
          { passId -> showPassDetail.postValue(passId) },
          { error -> onImportFailed(error) }
        )
        return
      }

      onImportFailed(null)
      return
    }

    // Wallet links open the passes (storage, section) or one pass; any other link is a download.
    if (storageRegex.matches("$uri") || sectionRegex.matches("$uri")) return
    passIdRegex.find("$uri")?.let { return openPass(it.groupValues[1]) }
    if (uri != null) {
      startPassDownload(uri.toString())
    }
  }

  fun onImportFailed(error: Throwable?) {
    // The snackbar event fires on every failure, with or without an exception.
    showSnackBarMessageEvent.value = Any()
    if (error == null) {
      // without an exception only a message is written to the crash report log
      FirebaseCrashlytics.getInstance().log("pass import failed")
      return
    }
    FirebaseCrashlytics.getInstance().recordException(error)
  }

  /**
   * A null URL does nothing. A non-null but invalid URL raises notValidScan instead of starting a
   * download.
   */
  fun onScanResult(url: String?) {
    if (url != null) {
      if (URLUtil.isValidUrl(url)) {
        startPassDownload(url)
        return
      }
      notValidScan.value = Unit
    }
  }

  fun setLocale(locale: String) {
    Timber.tag("Pk pass Locale")
    Timber.d(locale)
    passRepository.setLocale(locale)
  }

  fun setProgress(state: Boolean) {
    // postValue allows calls from background threads. If several values are posted before the main
    // thread runs, only the last one is delivered.
    showProgress.postValue(state)
  }
}
