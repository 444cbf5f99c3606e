/*
 * Packs several unrelated zero-argument actions into one Function0. The constructor captures a
 * target object and a case number, and invoke casts the target to the type that case expects and
 * runs it. Cases 0, 2 and 3 return Unit, case 1 builds a new PassItemSettingsDaoImpl over the
 * database, and any other number returns an iterator over the target.
 */
package cz.welnorex.portmonka.designsystem.component;

import cz.welnorex.portmonka.net.model.profile.SocialNetwork;
import cz.welnorex.portmonka.passes.persistence.PassItemSettingsDaoImpl;
import cz.welnorex.portmonka.passes.persistence.PassItemSettingsDatabase_Impl;
import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogViewModel;
import cz.welnorex.portmonka.settings.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActionThunk implements Function0 {
    // Selects which action invoke() performs
    public final int caseId;
    public final Object target;

    public ActionThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.caseId) {
            case 0:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            case 1:
                return new PassItemSettingsDaoImpl((PassItemSettingsDatabase_Impl) obj);
            case 2:
                ((BackPageDialogViewModel) obj).onAutoUpdateSuccess();
                return Unit.INSTANCE;
            case 3:
                // Case 3 always reports the Facebook network, and a target that is not a
                // SettingsViewModel makes the cast throw ClassCastException.
                SocialNetwork socialNetwork = SocialNetwork.FACEBOOK;
                ((SettingsViewModel) obj).trackAccountConnect(socialNetwork);
                return Unit.INSTANCE;
            default:
                return ((Iterable) obj).iterator();
        }
    }
}
