/*
 * Replays VoucherCardKt.SwitchContent on recomposition with the checked state it was built with
 * and the callback that receives changes. The captured isChecked is a snapshot, so a restart shows
 * the value from the composition that created this object, not any later one.
 */
package cz.welnorex.portmonka.promos.detail.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-runs SwitchContent with the captured arguments when its scope recomposes.
public final class SwitchContentLambda implements Function2 {
    public final boolean isChecked;
    public final Function1 onCheckedChange;
    public final Modifier.Companion modifier;
    public final int changed;

    public SwitchContentLambda(boolean isChecked, Function1 onCheckedChange, Modifier.Companion modifier, int changed) {
        this.isChecked = isChecked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The captured mask gets the force bit and passes through updateChangedFlags, and the
        // scope's own int is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VoucherCardKt.SwitchContent(this.isChecked, this.onCheckedChange, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
