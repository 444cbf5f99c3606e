/*
 * Callable with two paths chosen by kind. With kind 0 it casts target to
 * WebViewRendererBoundaryInterface and returns WebViewRenderProcessImpl.a's result. With any other
 * kind it returns the length of the array that item.a() yields. The target is cast only when call
 * runs, so a mismatch surfaces there.
 */
package androidx.webkit.internal;

import io.sentry.J1_2;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public final class u_2 implements Callable {
    public final int kind;
    public final Object target;

    public u_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                return WebViewRenderProcessImpl.a((WebViewRendererBoundaryInterface) this.target);
            default:
                J1_2.a_2 item = (J1_2.a_2) this.target;
                return item.a().length;
        }
    }
}
