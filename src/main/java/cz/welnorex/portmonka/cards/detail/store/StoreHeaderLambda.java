/*
 * Replays ContactSection with a title, a count and one action callback, letting Compose restart
 * that section from a Composer alone.
 */
package cz.welnorex.portmonka.cards.detail.store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class StoreHeaderLambda implements Function2 {
    public final int $$changed;
    public final int $count;
    public final Function0<Unit> $onAction;
    public final String $title;

    /**
     * i becomes $count and i2 the change flags; both are int, so only their position tells them
     * apart.
     */
    public StoreHeaderLambda(String str, int i, Function0<Unit> function0, int i2) {
        this.$title = str;
        this.$count = i;
        this.$onAction = function0;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        StoreDetailComposable.ContactSection(this.$title, this.$count, this.$onAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
