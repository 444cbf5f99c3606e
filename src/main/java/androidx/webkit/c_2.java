/*
 * Executor whose execute does no work itself and passes each submitted Runnable unchanged to
 * WebStorageCompat.b.
 */
package androidx.webkit;

import java.util.concurrent.Executor;

public final class c_2 implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        WebStorageCompat.b(runnable);
    }
}
