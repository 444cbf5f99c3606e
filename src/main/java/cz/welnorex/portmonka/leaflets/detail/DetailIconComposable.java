/*
 * Repeats a call to PageCount with a captured count, modifier and both masks when invoked with a
 * Composer and an int.
 */
package cz.welnorex.portmonka.leaflets.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DetailIconComposable implements Function2 {

    public final int count;

    /**
     * Forwarded unchanged as the last argument of PageCount on every invoke.
     */
    public final int defaults;

    public final Modifier modifier;

    public final int changed;

    /**
     * The constructor order differs from PageCount, which takes the modifier second and the
     * changed flags before the default mask.
     */
    public DetailIconComposable(int count, int defaults, int changed, Modifier modifier) {
        this.count = count;
        this.defaults = defaults;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int defaults = this.defaults;
        Modifier modifier = this.modifier;
        // The arguments go in PageCount's order: count, modifier, Composer, the derived flags,
        // then defaults. Only changed is adjusted; for example, 2 becomes 3 before
        // updateChangedFlags.
        LeafletDetailScreenKt.PageCount(this.count, modifier, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
