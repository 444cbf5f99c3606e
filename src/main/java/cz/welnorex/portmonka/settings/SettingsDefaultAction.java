package cz.welnorex.portmonka.settings;

import B5.Function0;

import n5.Unit;

/**
 * Reading SettingsDefaults.INSTANCE loads that class if it is not loaded yet. The call has no
 * other effect.
 */
public final class SettingsDefaultAction implements Function0 {

    @Override
    public final Object invoke() {
        SettingsDefaults defaults = SettingsDefaults.INSTANCE;
        return Unit.INSTANCE;
    }
}
