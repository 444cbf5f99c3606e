package cz.welnorex.portmonka.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

class GoPayWebViewClient(
    private val fragment: GoPayWebviewFragment
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.viewModel.hidePageLoading()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.viewModel.showPageLoading()
    }

    /**
     * This fires for subresources as well as the main page; only a failed main-frame request posts
     * the event that closes the screen.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            fragment.viewModel.clearErrorSnackbar()
        }
        fragment.viewModel.hidePageLoading()
    }

    /**
     * HTTP error statuses are handled the same way: only the main frame's closes the screen.
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.isForMainFrame == true) {
            fragment.viewModel.clearErrorSnackbar()
        }
        fragment.viewModel.hidePageLoading()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // getString and navigation need an attached fragment. After the pop, later redirects are
        // ignored.
        if (fragment.isAdded) {
            // Returning to the payment return link ends the payment flow
            if (request?.url.toString().contains(
                    fragment.getString(cz.welnorex.portmonka.R.string.payment_return_link),
                    ignoreCase = true
                )
            ) {
                // The result is set before popping so the previous screen can read true.
                fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    GoPayWebviewFragment.RETURN_KEY,
                    true
                )
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
        // Returning false always lets the WebView load the URL itself, including the return link.
        return false
    }
}
