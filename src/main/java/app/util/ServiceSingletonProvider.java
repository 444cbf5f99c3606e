/*
 * Supplies LoyaltyCampaign.instance on every get, and the provider itself is shared as one
 * InstanceHolder instance.
 */
package app.util;

import inject.Provider;

public final class ServiceSingletonProvider implements Provider {
    @Override
    public final Object get() {
        return LoyaltyCampaign.instance;
    }

    public static final class InstanceHolder {
        public static final ServiceSingletonProvider instance = new ServiceSingletonProvider();
    }
}
