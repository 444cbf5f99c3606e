/*
 * Binder callback that stores the received list of trigger URIs in the shared AtomicReference and
 * notifies every thread waiting on that reference's monitor.
 */
package app.analytics2;

import androidx.annotation.BinderThread;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallback extends ServiceCallbackStub {
    public final AtomicReference results;

    public TriggerUrisCallback(AtomicReference reference) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.results = reference;
    }

    @BinderThread
    @Override
    public final void onTriggerUris(List uris) {
        synchronized (results) {
            results.set(uris);
            results.notifyAll();
        }
    }
}
