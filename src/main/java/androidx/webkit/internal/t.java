/*
 * Runnable with two deferred calls selected by kind. Kind 0 treats owner as a
 * WebViewRenderProcessClient, payload as the WebView and extra as the WebViewRenderProcessImpl,
 * and calls WebViewRenderProcessClientAdapter.a. Any other kind casts payload and extra to Y_2 and
 * passes them to ActivityLifecycleIntegration.b. The casts happen only inside run, so wrong types
 * fail there.
 */
package androidx.webkit.internal;

import android.webkit.WebView;

import androidx.webkit.WebViewRenderProcessClient;

import io.sentry.Y_2;
import io.sentry.android.core.ActivityLifecycleIntegration;

public final class t implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public t(Object owner, Object payload, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebViewRenderProcessImpl process = (WebViewRenderProcessImpl) this.extra;
                WebViewRenderProcessClientAdapter.a((WebViewRenderProcessClient) this.owner, (WebView) this.payload, process);
                return;
            default:
                ActivityLifecycleIntegration.b((Y_2) this.payload, (Y_2) this.extra);
                return;
        }
    }
}
