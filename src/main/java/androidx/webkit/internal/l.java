/*
 * Callable whose kind chooses the work. With kind 0 it casts target to
 * WebViewPageBoundaryInterface and returns WebNavigationClientAdapter.c's result. With any other
 * kind it returns item.a() directly rather than its length. The target is stored uncast and
 * converted only inside call, so mismatches appear there.
 */
package androidx.webkit.internal;

import io.sentry.J1_2;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebViewPageBoundaryInterface;

public final class l implements Callable {
    public final int kind;
    public final Object target;

    public l(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                return WebNavigationClientAdapter.c((WebViewPageBoundaryInterface) this.target);
            default:
                J1_2.a_2 item = (J1_2.a_2) this.target;
                return item.a();
        }
    }
}
