/*
 * Declares the bound views of a web screen, a SwipeRefreshLayout and a WebView, plus a bindable
 * view-model variable; the constructor only stores the views it is given.
 */
package cz.welnorex.portmonka.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cz.welnorex.portmonka.webview.GoPayWebviewViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout layout;
    /**
     * Protected so that the implementing binding class can assign it when the variable is set.
     */
    @Bindable
    protected GoPayWebviewViewModel mVm;
    @NonNull
    public final WebView webView;

    public WebViewBinding(final Object o, final View view, final int n, final SwipeRefreshLayout layout, final WebView webView) {
        super(o, view, n);
        this.layout = layout;
        this.webView = webView;
    }
}
