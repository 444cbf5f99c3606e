/*
 * Runnable that either forwards a render-process event or records a non-fatal exception, depending
 * on which constructor built it. The first constructor fixes kind 0; run then passes client,
 * WebView and render process to WebViewRenderProcessClientAdapter.b. The second fixes kind 1; run
 * then reaches the crash-reporting objects through the registry's addNewCardScreen and hands the
 * stored Throwable to its promoDetailState to persist. Thread and time are read when run executes,
 * not at construction.
 */
package androidx.webkit.internal;

import android.util.Log;
import android.webkit.WebView;

import androidx.webkit.WebViewRenderProcessClient;

import crashlytics.AddNewCardScreen;
import crashlytics.DaoRegistry;
import crashlytics.FontInserter;
import crashlytics.PromoDetailState;

import logging.ContinuationHelper;

import metadata.EventMetadata;

import java.util.Collections;
import java.util.Map;

public final class s implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object processImpl;

    public s(WebViewRenderProcessClient owner, WebView payload, WebViewRenderProcessImpl processImpl) {
        this.kind = 0;
        this.owner = owner;
        this.payload = payload;
        this.processImpl = processImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebViewRenderProcessImpl process = (WebViewRenderProcessImpl) this.processImpl;
                WebViewRenderProcessClientAdapter.b((WebViewRenderProcessClient) this.owner, (WebView) this.payload, process);
                return;
            default:
                AddNewCardScreen addNewCardScreen = ((DaoRegistry) this.owner).addNewCardScreen;
                Thread thread = Thread.currentThread();
                long nowMillis = System.currentTimeMillis();
                FontInserter fontInserter = addNewCardScreen.fontInserter;
                // Skip while the handler is already busy with an exception.
                if (fontInserter != null && fontInserter.active.get()) {
                    return;
                }
                // Integer division truncates to whole seconds; for example, 125999 ms becomes 125.
                long timestampSeconds = nowMillis / 1000;
                String sessionIdentifier = addNewCardScreen.currentSessionId();
                // Without an open session the exception is only logged and then dropped, not kept
                // for later.
                if (sessionIdentifier == null) {
                    ContinuationHelper.log("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                } else {
                    EventMetadata metadata = new EventMetadata(sessionIdentifier, timestampSeconds, Collections.EMPTY_MAP);
                    PromoDetailState promoDetailState = addNewCardScreen.promoDetailState;
                    String str = "Persisting non-fatal event for session " + sessionIdentifier;
                    // Level 2 is Log.VERBOSE, so the string above is always built but written only
                    // when verbose logging is enabled for this tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", str, null);
                    }
                    // The thread recorded is the one executing run, captured before the busy
                    // check.
                    promoDetailState.persistEvent((Throwable) this.payload, thread, "error", metadata, false);
                }
                return;
        }
    }

    public s(DaoRegistry owner, Throwable payload) {
        Map extras = Collections.EMPTY_MAP;
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
        this.processImpl = extras;
    }
}
