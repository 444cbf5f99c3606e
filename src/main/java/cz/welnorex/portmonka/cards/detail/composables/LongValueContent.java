/*
 * Stores the int state, a no-argument callback, a long value, changed flags and a default mask for
 * one OptionAction call, and replays that call with the Composer passed to invoke. The int
 * argument is unboxed, but its value is not used.
 */
package cz.welnorex.portmonka.cards.detail.composables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class LongValueContent implements Function2 {
    public final int $$changed;
    /**
     * Unlike the zero the other replays pass, this mask is kept from construction, so any
     * parameter left defaulted in the first call stays defaulted when the call runs again.
     */
    public final int $$default;
    public final Function0 $content;
    public final long $offset;
    public final int $state;

    public LongValueContent(int state, Function0 content, long offset, int changed, int defaults) {
        this.$state = state;
        this.$content = content;
        this.$offset = offset;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg) {
        Composer composer = (Composer) obj;
        ((Integer) arg).intValue();
        // OR-ing in 1 forces OptionAction to run again instead of skipping.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The long value is passed third, between the callback and the Composer, and the stored
        // default mask comes last.
        OptionsBottomSheetKt.OptionAction(this.$state, this.$content, this.$offset, composer, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
