/*
 * Callable with two paths chosen by kind. With kind 0 it casts target to
 * WebViewNavigationBoundaryInterface and returns WebNavigationClientAdapter.e's result. With any
 * other kind it returns the length of the array that item.a() yields, boxed as an Integer. A
 * mismatched target fails only when call runs.
 */
package androidx.webkit.internal;

import io.sentry.J1_2;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebViewNavigationBoundaryInterface;

public final class n_2 implements Callable {
    public final int kind;
    public final Object target;

    public n_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                return WebNavigationClientAdapter.e((WebViewNavigationBoundaryInterface) this.target);
            default:
                J1_2.a_2 item = (J1_2.a_2) this.target;
                return item.a().length;
        }
    }
}
