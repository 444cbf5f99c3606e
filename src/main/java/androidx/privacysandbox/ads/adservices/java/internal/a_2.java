/*
 * Serves two interfaces with one pair of captured values. As a future resolver, it hands a
 * Deferred source, the value and the completer to CoroutineAdapterKt.a. As a lazy evaluator, it
 * treats the value as a String id.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import kotlinx.coroutines.Deferred;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import io.sentry.util.LazyEvaluator;

public final class a_2 implements CallbackToFutureAdapter.Resolver, LazyEvaluator.Evaluator {
    public final Object source;
    public final Object value;

    public a_2(Object source, Object value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.a((Deferred) source, value, completer);
    }

    @Override
    public Object evaluate() {
        String id = (String) this.value;
        // The short empty id stands for the all-zero id; dashes are stripped
        return (id.equals("0000-0000") ? "00000000-0000-0000-0000-000000000000" : id).replace("-", "");
    }
}
