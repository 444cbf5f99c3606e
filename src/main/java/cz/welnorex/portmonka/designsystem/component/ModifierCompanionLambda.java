/*
 * Re-runs the progress composable from OverlayProgressKt with a stored Modifier.Companion whenever
 * it is called with a Composer and a boxed int. The incoming int is unboxed and dropped, and the
 * stored changed mask, with its lowest bit set, goes through updateChangedFlags instead.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierCompanionLambda implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;

    public ModifierCompanionLambda(Modifier.Companion modifier, int changed) {
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        OverlayProgressKt.progress(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
