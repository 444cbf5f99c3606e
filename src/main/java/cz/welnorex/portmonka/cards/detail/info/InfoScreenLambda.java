/*
 * Re-invokes the card info screen composable with the arguments it captured, so Compose can
 * restart that composable on its own when its scope is invalidated. Each invoke passes the stored
 * values back unchanged, together with the Composer it receives as its first argument.
 */
package cz.welnorex.portmonka.cards.detail.info;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class InfoScreenLambda implements Function2 {
    public final CardInfoUiState $state;
    public final boolean $enabled;
    public final Function0 $onBack;
    public final Function1 $onChange;
    public final Function0 $onNext;
    public final Function0 $onReset;
    public final Function1 $onSelect;
    public final Function1 $onDismiss;
    public final Modifier.Companion $modifier;
    public final int $$changed;
    /**
     * The three Function1 parameters arrive in the order select, change, dismiss and are stored
     * under those names; invoke passes them to cardInfoScreen in that same order, so swapping them
     * at a call site would wire the wrong handler.
     */
    public InfoScreenLambda(CardInfoUiState cardInfoUiState, boolean z, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, Function1 function13, Modifier.Companion modifier, int i) {
        this.$state = cardInfoUiState;
        this.$enabled = z;
        this.$onBack = function0;
        this.$onNext = function02;
        this.$onReset = function03;
        this.$onSelect = function1;
        this.$onChange = function12;
        this.$onDismiss = function13;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // OR-ing in 1 sets the lowest change bit, which Compose treats as a force flag, so the
        // restarted call runs its body instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function1 function1 = this.$onChange;
        Function1 function12 = this.$onDismiss;
        CardInfoScreenKt.cardInfoScreen(this.$state, this.$enabled, this.$onBack, this.$onNext, this.$onReset, this.$onSelect, function1, function12, this.$modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
