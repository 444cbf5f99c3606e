/*
 * Captures a modifier and a click callback so VoucherCardKt.ClickableContent can be called again
 * on recomposition. invoke takes the Composer from its first argument and passes the recomputed
 * flags last.
 */
package cz.welnorex.portmonka.promos.detail.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-runs ClickableContent with the captured arguments when its scope recomposes.
public final class ClickableContentLambda implements Function2 {
    public final Function1 onClick;
    public final Modifier modifier;
    public final int changed;

    public ClickableContentLambda(Modifier modifier, Function1 onClick, int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The force bit is set on the captured mask before conversion, and the scope's own int is
        // unused.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VoucherCardKt.ClickableContent(this.modifier, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
