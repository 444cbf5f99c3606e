package widget

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.widget.LinkTarget
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Web view client of a story page shown outside the viewer: once the page has loaded it calls
 * [closeCallback] (the activity fades out its placeholder image), and while the activity is
 * active a link the story opens goes to [linkTarget].
 */
class StoryWebViewClient(
    private val msdk: Activity,
    private val linkTarget: LinkTarget,
    private val closeCallback: () -> Unit,
) : WebViewClient() {

    /** False while the activity is paused: links are then left to the web view. */
    val isActive = AtomicBoolean(true)

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        closeCallback()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!isActive.get() || linkTarget != LinkTarget.EXTERNAL_BROWSER || !request.hasGesture()) return false
        msdk.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString())))
        return true
    }
}
