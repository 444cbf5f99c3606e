/*
 * Builds a new DaoRegistry from a fresh default Builder on each invoke, so no two calls return the
 * same instance.
 */
package cz.welnorex.portmonka;

import kotlin.jvm.functions.Function0;

import registry.DaoRegistry;

public final class ServiceFactory implements Function0<DaoRegistry> {
    @Override
    public DaoRegistry invoke() {
        App.Companion companion = App.Companion;
        DaoRegistry.Builder builder = new DaoRegistry.Builder();
        return new DaoRegistry(builder);
    }
}
