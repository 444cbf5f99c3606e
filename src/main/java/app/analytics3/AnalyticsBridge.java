/*
 * Adapts AnalyticsApi onto an X0_2 delegate. Every method builds one task object from the delegate
 * and its arguments and passes it to delegate.b. Write calls read nothing back. Each query also
 * hands its task a fresh Z_2 and reads it through p with its own limit: 50 for the screen name,
 * 500 for ids, 5000 for property lookups and 10000 for the property cap. It then converts the
 * value with Z_2.q and falls back to a default when that yields null.
 */
package app.analytics3;

import app.analytics2.AnalyticsApi;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.E0_2;
import com.google.android.gms.internal.measurement.F0_2;
import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.H0_2;
import com.google.android.gms.internal.measurement.I0_2;
import com.google.android.gms.internal.measurement.L0_2;
import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.X0_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.android.gms.internal.measurement.z0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implementation of {@link AnalyticsApi} that posts each call to the
 * {@link X0_2} measurement client. Queries wait for their result with a timeout.
 */
public final class AnalyticsBridge implements AnalyticsApi {

    /**
     * The single delegate that every task is built from and handed to; it is final, so all calls
     * on one bridge reach the same instance.
     */
    public final X0_2 delegate;

    public AnalyticsBridge(X0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long generateEventId() {
        Z_2 result = new Z_2();
        delegate.b(new F0_2(delegate, result));
        // Reads with a limit of 500 and narrows the value to Long; a null here switches the method
        // to the local fallback below.
        Long id = (Long) Z_2.q(Long.class, result.p(500L));
        if (id != null) {
            return id;
        }
        long nanoTime = System.nanoTime();
        delegate.b.getClass();
        // Mixes the nanosecond and wall-clock timers into one seed, so fallbacks made at different
        // moments start from different seeds.
        long seed = nanoTime ^ System.currentTimeMillis();
        Random random = new Random(seed);
        // Pre-increments delegate.f on every fallback and adds it, so two fallbacks with matching
        // seeds still differ: with f at 0 and nextLong giving n, the first returns n + 1 and the
        // next n + 2. The long sum wraps silently on overflow.
        return random.nextLong() + ++delegate.f;
    }

    @Override
    @Nullable
    public final String getAppInstanceId() {
        Z_2 result = new Z_2();
        delegate.b(new H0_2(delegate, result));
        return (String) Z_2.q(String.class, result.p(500L));
    }

    @Override
    @Nullable
    public final String getCurrentScreenName() {
        Z_2 result = new Z_2();
        delegate.b(new E0_2(delegate, result));
        // Uses the smallest limit here, 50, a tenth of the 500 that the id queries use.
        return (String) Z_2.q(String.class, result.p(50L));
    }

    @Override
    @Nullable
    public final String getGmpAppId() {
        Z_2 result = new Z_2();
        delegate.b(new G0_2(delegate, result));
        return (String) Z_2.q(String.class, result.p(500L));
    }

    @Override
    @Nullable
    public final String getCachedAppInstanceId() {
        Z_2 result = new Z_2();
        delegate.b(new D0_2(delegate, result));
        return (String) Z_2.q(String.class, result.p(500L));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        // Nothing is read back, so the method returns without knowing the outcome; the trailing
        // true is the same for every event sent through here.
        delegate.b(new N0_2(delegate, origin, name, params, true));
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        delegate.b(new y0_2(delegate, adUnitId));
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        delegate.b(new z0_2(delegate, adUnitId));
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        Z_2 result = new Z_2();
        delegate.b(new L0_2(delegate, origin, result));
        Integer value = (Integer) Z_2.q(Integer.class, result.p(10000L));
        // A null read yields 25, so callers always receive a plain int.
        return value == null ? 25 : value;
    }

    @Override
    public final List getConditionalUserProperties(@Nullable String origin,
                                                   @Nullable String name) {
        Z_2 result = new Z_2();
        delegate.b(
                new u0_2(delegate, origin, name, result));
        List value = (List) Z_2.q(List.class, result.p(5000L));
        // A null read becomes the immutable Collections.emptyList, never null.
        return value == null ? Collections.emptyList() : value;
    }

    @Override
    public final Map getUserProperties(@Nullable String origin, @Nullable String name, boolean includeInternal) {
        Z_2 result = new Z_2();
        delegate.b(
                new I0_2(delegate, origin, name, includeInternal,
                        result));
        BaseBundle bundle = result.p(5000L);
        // A missing or empty bundle gives the immutable Collections.emptyMap, while any other
        // bundle gives a fresh mutable HashMap, so callers must not rely on being able to modify
        // the result.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        Map map = new HashMap(bundle.size());
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Keeps only Double, Long and String values and silently drops every other value type;
            // for example, a bundle {a=1L, b=true, c=x} yields {a=1L, c=x}.
            if (value instanceof Double || value instanceof Long || value instanceof String) {
                map.put(key, value);
            }
        }
        return map;
    }

    @Override
    public final void setConsent(Bundle consent) {
        delegate.b(new s0_2(delegate, consent));
    }

    @Override
    public final void setConditionalUserProperty(String origin,
                                                 @Nullable String name,
                                                 @Nullable Bundle properties) {
        delegate.b(
                new t0_2(delegate, origin, name, properties));
    }
}
