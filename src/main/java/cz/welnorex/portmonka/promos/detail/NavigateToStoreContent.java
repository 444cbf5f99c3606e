/*
 * Captures the arguments of one NavigateToStoreContent call, namely the current sheet step, the
 * back, submit and code-change callbacks and the modifier. When the recompose scope invokes it
 * with a Composer, it replays that call through EnterPromoCodeBottomSheetKt. The class only
 * forwards; all behaviour lives in the called composable.
 */
package cz.welnorex.portmonka.promos.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-runs NavigateToStoreContent with the captured arguments when its scope recomposes.
public final class NavigateToStoreContent implements Function2 {
    public final Function0 onBack;
    public final Function0 onSubmit;
    public final Function1 onCodeChanged;
    public final PromoCodeSheetStep step;
    public final Modifier.Companion modifier;
    public final int changed;

    public NavigateToStoreContent(Function0 onBack, Function0 onSubmit, Function1 onCodeChanged, PromoCodeSheetStep step,
            Modifier.Companion modifier, int changed) {
        this.onBack = onBack;
        this.onSubmit = onSubmit;
        this.onCodeChanged = onCodeChanged;
        this.step = step;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Same restart rule as the other wrappers: the captured mask gets bit 0 set and then
        // passes through updateChangedFlags, and the scope's second argument is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        EnterPromoCodeBottomSheetKt.NavigateToStoreContent(this.onBack, this.onSubmit, this.onCodeChanged, this.step,
                this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
