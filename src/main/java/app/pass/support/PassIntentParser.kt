/*
 * Reads an incoming Intent once, at construction, into either a pass file location or a navigation
 * link, plus an optional notification id and title. Callers then check hasPkPass, or classify
 * navigationUri with hasDeepLink2, isWebLink and isPortmonkaLink. The two URIs are set in mutually
 * exclusive branches, so at most one of them is non-null.
 */
package app.pass.support

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.navigation.NavController
import java.util.regex.Pattern

class PassIntentParser(intent: Intent?, context: Context) {
  /**
   * Matches link hosts of the walletapp2 app-link domains, which isWebLink excludes from plain web
   * links.
   */
  private val branchIoPattern: Pattern =
    Pattern.compile("^.*walletapp2(-alternate)*.app-link.example.*$")
  var pkPassUri: Uri? = null
    private set
  var navigationUri: Uri? = null
    private set
  var notificationId: String? = null
    private set
  var notificationTitle: String? = null
    private set

  init {
    val uri = intent?.data
    val file = uri?.let { DocumentFile.fromSingleUri(context, it) }
    val name = file?.name ?: ""
    // A content URI counts as a pass when its string or the document's display name ends in
    // .pkpass. Otherwise the passUrl query parameter is tried, then the pk_pass extra, and
    // anything left becomes navigationUri.
    if (listOf("$uri", name).any { it.endsWith(".pkpass") } && uri?.scheme.equals("content", ignoreCase = false)) {
      //reading from content URI
      pkPassUri = intent?.data
    } else if (intent?.data?.getQueryParameter(PARAM_PASS_URL) != null) {
      //reading from query parameter
      pkPassUri = intent?.data?.getQueryParameter(PARAM_PASS_URL)?.let { Uri.parse(it) }
    } else if (intent?.hasExtra(ARG_PK_PASS) == true) {
      pkPassUri = intent.getStringExtra(ARG_PK_PASS)?.let { Uri.parse(it) }
    } else {
      navigationUri = intent?.data
    }
    notificationId = if (intent?.hasExtra(ARG_NOTIFICATION_ID) == true) {
      intent.getStringExtra(ARG_NOTIFICATION_ID)
    } else {
      null
    }
    notificationTitle = if (intent?.hasExtra(ARG_NOTIFICATION_TITLE) == true) {
      intent.getStringExtra(ARG_NOTIFICATION_TITLE)
    } else {
      null
    }
  }

  fun hasDeepLink2(navController: NavController): Boolean {
    try {
      // A null navigationUri gives false. If the NavController has no graph set, reading it throws
      // IllegalStateException, which is logged and reported as false.
      return navigationUri?.let { navController.graph.hasDeepLink(it) } ?: false
    } catch (ex: IllegalStateException) {
      Timber.e(ex)
      return false
    }
  }

  fun isWebLink(): Boolean {
    return listOf("http", "https").contains(navigationUri?.scheme) &&
        !branchIoPattern.matcher("$navigationUri").find()
  }

  fun isPortmonkaLink(): Boolean {
    return storageRegex.matches("$navigationUri") ||
            sectionRegex.matches("$navigationUri") ||
            passIdRegex.matches("$navigationUri")
  }

  fun hasPkPass(): Boolean {
    return pkPassUri != null
  }

  companion object {
    const val PARAM_PASS_URL = "passUrl"
    const val ARG_PK_PASS = "pk_pass"
    const val ARG_NOTIFICATION_ID = "ARG_NOTIFICATION_ID"
    const val ARG_NOTIFICATION_TITLE = "ARG_NOTIFICATION_TITLE"
  }

}
