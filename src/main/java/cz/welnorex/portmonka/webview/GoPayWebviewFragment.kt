/*
 * Shows a payment page in a WebView at the link from the navigation args. GoPayWebViewClient
 * reports page events to the ViewModel, and any emission of showErrorSnackbar pops this screen.
 * Before loading, it writes false under RETURN_KEY on the previous back-stack entry. The client
 * replaces it with true when the return link is reached, so the previous screen can tell a
 * finished payment from one left early.
 */
package cz.welnorex.portmonka.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebViewCompat
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseSnackbarScreen
import cz.welnorex.portmonka.databinding.WebViewBinding
import navigation.clearTopBar

class GoPayWebviewFragment : BaseSnackbarScreen<WebViewBinding, GoPayWebviewViewModel>(
    R.layout.web_view,
    GoPayWebviewViewModel::class
), ContextHolder {

    companion object {
        /**
         * This is the key the previous back-stack entry reads to learn whether the payment return
         * link was reached.
         */
        const val RETURN_KEY = "web fragment return key"
    }

    private val args: GoPayWebviewArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no WebView provider installed the page cannot load, so the screen removes itself.
        // The layout is then not inflated.
        if (WebViewCompat.getCurrentWebViewPackage(requireContext()) == null) {
            val message = getString(R.string.webview_error_message)
            view?.let { showSnackbar(message, "", 0) {} }
            NavHostFragment.findNavController(this).popBackStack()
            // Returning null means onViewCreated does not run, so none of the WebView setup or the
            // RETURN_KEY write happens.
            return null
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page has no top-bar title, seller logo or actions of its own.
        clearTopBar()
        // The value is reset on each view creation, so a true left by an earlier payment is not
        // read again.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(RETURN_KEY, false)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.loadUrl(args.link)
        binding.webView.webViewClient = GoPayWebViewClient(this)
        // The observer is bound to the view lifecycle, and any emission pops the screen whatever
        // its value.
        viewModel.showErrorSnackbar.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }
}
