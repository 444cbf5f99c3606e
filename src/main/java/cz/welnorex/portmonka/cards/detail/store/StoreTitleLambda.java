/*
 * Replays NavigateToStore with a title, subline, click callback and modifier captured from the
 * first call, for a Compose restart.
 */
package cz.welnorex.portmonka.cards.detail.store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class StoreTitleLambda implements Function2 {
    public final int $$changed;
    public final Function0<Unit> $onClick;
    public final String $subline;
    public final String $title;
    public final Modifier.Companion $modifier;

    /**
     * The first String is stored as $title and the second as $subline, and invoke forwards them in
     * that order.
     */
    public StoreTitleLambda(String str, String str2, Function0<Unit> function0, Modifier.Companion modifier, int i) {
        this.$title = str;
        this.$subline = str2;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags gain the low bit, so 0 becomes 1, and a literal 0 follows them.
        StoreDetailComposableKt.NavigateToStore(this.$title, this.$subline, this.$onClick, this.$modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
