/*
 * One Function0 class serves three actions, chosen by kind at construction. The caller must pair
 * each kind with a target of the matching type, since invoke casts target unchecked and a mismatch
 * throws ClassCastException.
 */
package cz.welnorex.portmonka.promos.detail;

import androidx.compose.runtime.MutableState;

import cz.welnorex.portmonka.net.model.profile.SocialNetwork;
import cz.welnorex.portmonka.settings.SettingsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared callback; the kind selects which action runs on the captured target.
public final class PromoActionCallback implements Function0 {
    public final int kind;
    public final Object target;

    public PromoActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 needs a MutableState as target and stores ENTERING as its value.
                    PromoCodeSheetStep step = PromoCodeSheetStep.ENTERING;
                    ((MutableState) this.target).setValue(step);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Kind 1 needs a SettingsViewModel as target, and the network is always
                    // GOOGLE.
                    SocialNetwork network = SocialNetwork.GOOGLE;
                    ((SettingsViewModel) this.target).connectSocialNetwork(network);
                    return Unit.INSTANCE;
                }
            default:
                // Any other kind needs a List as target and returns whatever a() gives on its
                // first element; an empty list makes get(0) throw IndexOutOfBoundsException.
                return ((I5.o_2) ((List) this.target).get(0)).a();
        }
    }
}
