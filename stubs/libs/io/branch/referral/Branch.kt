// Stand-in for io.branch.referral.Branch (Branch SDK, which no registry here serves). Links are made on this
// machine (see BranchUniversalObject.generateShortUrl) on the app's own link host (PassIntentParser.branchIoPattern):
// https://walletapp2.app-link.example/?<the link's fields as query parameters>.
// A session hands its callback the link data of the intent that opened the activity: the link's parameters plus
// "+clicked_branch_link": true and "~referring_link", or "+clicked_branch_link": false for any other intent. An
// intent's link is handed over once; the intent is then marked as used.
package io.branch.referral

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import org.json.JSONObject

class Branch private constructor() {
    private var firstSession = true

    fun interface BranchReferralInitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    fun interface BranchLinkCreateListener {
        fun onLinkCreate(url: String?, error: BranchError?)
    }

    class InitSessionBuilder internal constructor(private val activity: Activity) {
        private var callback: BranchReferralInitListener? = null
        private var data: Uri? = null

        fun withCallback(callback: BranchReferralInitListener): InitSessionBuilder = apply { this.callback = callback }

        fun withData(data: Uri?): InitSessionBuilder = apply { this.data = data }

        fun init() = instance.startSession(activity, data, callback)

        /** Starts a new session from the activity's current intent, e.g. after onNewIntent. */
        fun reInit() = instance.startSession(activity, null, callback)
    }

    private fun startSession(activity: Activity, data: Uri?, callback: BranchReferralInitListener?) {
        val intent = activity.intent
        val link = data ?: intent?.data
        val params = JSONObject()
        val unused = intent?.getBooleanExtra(EXTRA_USED, false) != true
        if (link != null && unused && isBranchLink(link)) {
            for (name in link.queryParameterNames) params.put(name, link.getQueryParameter(name))
            params.put("+clicked_branch_link", true)
            params.put("~referring_link", link.toString())
            intent?.putExtra(EXTRA_USED, true)
        } else {
            params.put("+clicked_branch_link", false)
        }
        params.put("+is_first_session", firstSession)
        firstSession = false
        log("session started: $params")
        if (callback != null) mainHandler.post { callback.onInitFinished(params, null) }
    }

    companion object {
        internal const val LINK_HOST = "walletapp2.app-link.example"
        private const val EXTRA_USED = "branch_used"
        private const val TAG = "BranchSDK"
        private val instance = Branch()
        internal val mainHandler = Handler(Looper.getMainLooper())
        private var logLevel: BranchLogger.BranchLogLevel? = null

        @JvmStatic
        fun enableLogging(level: BranchLogger.BranchLogLevel) {
            logLevel = level
        }

        @JvmStatic
        fun getAutoInstance(context: Context): Branch = instance

        @JvmStatic
        fun sessionBuilder(activity: Activity): InitSessionBuilder = InitSessionBuilder(activity)

        internal fun isBranchLink(uri: Uri) = uri.scheme == "https" && uri.host == LINK_HOST

        internal fun log(message: String) {
            if (logLevel != null) Log.v(TAG, message)
        }
    }
}
