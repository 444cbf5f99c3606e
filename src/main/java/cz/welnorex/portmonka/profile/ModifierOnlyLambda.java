/*
 * Restarts FillHeader, whose only argument besides Compose's own is a modifier. invoke forces
 * recomposition through the low changed bit and forwards the captured modifier, the Composer, the
 * rebuilt flags and a final 0.
 */
package cz.welnorex.portmonka.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierOnlyLambda implements Function2 {
    public final Modifier.Companion $modifier;
    public final int $$changed;

    /**
     * The int holds the changed flags of the original call and is reused unchanged on each
     * restart.
     */
    public ModifierOnlyLambda(final Modifier.Companion modifier, final int i) {
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        final int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final Modifier.Companion $modifier = this.$modifier;
        ProfileScreenKt.FillHeader($modifier, composer, $$changed, 0);
        return Unit.INSTANCE;
    }
}
