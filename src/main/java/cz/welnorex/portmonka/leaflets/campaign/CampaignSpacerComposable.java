/*
 * Repeats a call to LeafletsAmount with a captured amount and modifier when invoked with a
 * Composer and an int.
 */
package cz.welnorex.portmonka.leaflets.campaign;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CampaignSpacerComposable implements Function2 {

    public final int amount;

    public final Modifier.Companion modifier;

    public final int changed;

    public CampaignSpacerComposable(int amount, Modifier.Companion modifier, int changed) {
        this.amount = amount;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // LeafletsAmount takes the flags before the Composer and the modifier last, so the
        // arguments are passed in a different order from the fields. For example, changed = 0
        // reaches updateChangedFlags as 1.
        LeafletCampaignScreenKt.LeafletsAmount(this.amount, changedFlags, composer, this.modifier);
        return Unit.INSTANCE;
    }
}
