/*
 * Stateless callback that returns TriggerBasedInvalidationTracker.f() on each invoke.
 */
package androidx.room;

import kotlin.jvm.functions.Function0;

public final class n_2 implements Function0 {
    @Override
    public final Object invoke() {
        return TriggerBasedInvalidationTracker.f();
    }
}
