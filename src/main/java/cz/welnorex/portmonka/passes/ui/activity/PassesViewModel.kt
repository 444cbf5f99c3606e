package cz.welnorex.portmonka.passes.ui.activity

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.workDataOf
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.base.BaseViewModel
import cz.welnorex.portmonka.passes.util.work.PassDownloadWorker
import java.io.InputStream
import kotlinx.coroutines.launch

class PassesActivityViewModel(
  private val userRepository: UserRepository,
  private val passRepository: PassRepository
) : BaseViewModel() {

  private val showSnackBarMessageEvent = t4.a_2()
  private val showPassDetail = t4.b_2<String>()
  private val startDownload = t4.b_2<WorkRequest>()
  private val showProgress = MutableLiveData(true)
  private val notValidScan = t4.b_2<Unit>()
  private val popBackStack = t4.b_2<Unit>()

  init {
    // If the user is not PIN-authenticated, popBackStack fires and the activity finishes.
    viewModelScope.launch {
      with(!userRepository.isPinAuthenticated()) {
        if (this) {
          popBackStack.value = Unit
        }
      }
    }
  }

  fun updatePasses() {
    // Progress shows at once. The completion callback attached below hides it again.
    setProgress(true)
    val passes = passRepository.loadPasses()
    val refresh = passRepository.refreshPasses()
    val combined = c5.b_2(refresh, passes)
    val onFinished = P0.h({ setProgress(false) }, 7)
    execute(c5.d_2(combined, onFinished), androidx.navigation.compose.m(8), androidx.navigation.compose.n_2(7))
  }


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
    // stream. Every other case here, and a failed open, ends in onImportFailed(null). URIs with
    // other schemes are downloaded instead.
    if (uri != null && uri.scheme?.startsWith("content") == true) {
      val stream: InputStream? = if (uri.scheme == "content") {
        try {
          // An exception from openInputStream is logged and treated like a missing stream.
          activity.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
          I8.a_2.a.c(e)
          null
        }
      } else {
        null
      }

      if (stream != null) {
        setProgress(true)
        val imported = passRepository.importPass(stream)
        val onFinished = X1.c_2({ setProgress(false) }, 8)
        execute(
          c5.d_2(imported, onFinished),
          { passId -> showPassDetail.postValue(passId) },
          { error -> onImportFailed(error) }
        )
        return
      }

      onImportFailed(null)
      return
    }

    if (uri != null) {
      startPassDownload(uri.toString())
    }
  }

  fun onImportFailed(error: Throwable?) {
    // The snackbar event fires on every failure, with or without an exception.
    showSnackBarMessageEvent.value = Any()
    if (error == null) {
      // without an exception only a message is written to the crash report log
      val core = X1.d_2.a().a
      val elapsed = System.currentTimeMillis() - core.d
      core.o.a.a(b2.w(core, elapsed, "pass import failed"))
      return
    }
    X1.d_2.a().b(error)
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
    val logger = I8.a_2.a
    logger.i("Pk pass Locale")
    logger.a(locale)
    passRepository.setLocale(locale)
  }

  fun setProgress(state: Boolean) {
    // postValue allows calls from background threads. If several values are posted before the main
    // thread runs, only the last one is delivered.
    showProgress.postValue(state)
  }
}
