/*
 * Runnable that holds one deferred call and makes it on whichever thread runs it. The constructor
 * only stores kind, target and argument, and run casts them according to kind. A target or
 * argument of the wrong type is therefore not caught when the object is built and fails with
 * ClassCastException only when run executes.
 */
package androidx.webkit;

import config.ConfigSource;
import crashlytics.DaoRegistry;

public final class e implements Runnable {
    // Selects the task: 0 delivers a start-up result, anything else applies a config.
    public final int kind;
    public final Object target;
    public final Object argument;

    public e(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebViewCompat.d((WebViewCompat.WebViewStartUpCallback) this.target, (WebViewStartUpResult) this.argument);
                return;
            default:
                ConfigSource config = (ConfigSource) this.argument;
                DaoRegistry registry = (DaoRegistry) this.target;
                registry.applyConfig(config);
                return;
        }
    }
}
