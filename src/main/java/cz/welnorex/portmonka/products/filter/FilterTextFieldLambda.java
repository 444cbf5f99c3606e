/*
 * Restarts FiltersItem with a captured text, hint, enabled state, text-change callback and
 * modifier. Unlike the sibling restart lambdas, both the constructor and FiltersItem take the
 * changed flags first. FiltersItem also receives the Composer third, between the callback and the
 * modifier, so argument positions here cannot be copied from the other lambdas.
 */
package cz.welnorex.portmonka.products.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterTextFieldLambda implements Function2 {
    public final String $text;
    public final boolean $enabled;
    public final String $hint;
    public final Function1 $onTextChange;
    public final Modifier.Companion $modifier;
    public final int $$changed;

    public FilterTextFieldLambda(final int n, final Function1 onTextChange, final Modifier.Companion modifier, final String text, final String hint, final boolean enabled) {
        this.$text = text;
        this.$enabled = enabled;
        this.$hint = hint;
        this.$onTextChange = onTextChange;
        this.$modifier = modifier;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // The low bit forces recomposition, and updateChangedFlags adjusts the remaining bits
        // captured from the original call.
        final int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final Function1 $onTextChange = this.$onTextChange;
        final Modifier.Companion $modifier = this.$modifier;
        final String $text = this.$text;
        final boolean $enabled = this.$enabled;
        FiltersItemKt.FiltersItem($$changed, $onTextChange, composer, $modifier, $text, this.$hint, $enabled);
        return Unit.INSTANCE;
    }
}
