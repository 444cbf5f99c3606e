/*
 * Supplies ProvidedValue.instance on every get, and the provider itself is shared as one
 * InstanceHolder instance.
 */
package app.util;

import inject.Provider;

public final class SecondSingletonProvider implements Provider {
    @Override
    public final Object get() {
        return ProvidedValue.instance;
    }

    public static final class InstanceHolder {
        public static final SecondSingletonProvider instance = new SecondSingletonProvider();
    }
}
