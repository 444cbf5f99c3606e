/*
 * Action with no arguments that reads SettingsDefaults.INSTANCE, does not use it, and returns
 * Unit.
 */
package cz.welnorex.portmonka.settings;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SettingsDefaultAction implements Function0 {

    @Override
    public final Object invoke() {
        SettingsDefaults defaults = SettingsDefaults.INSTANCE;
        return Unit.INSTANCE;
    }
}
