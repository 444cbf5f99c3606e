/*
 * Replays a call to the add card screen composable when invoke is given a Composer. The call gets
 * the loading state, query text, query-change, item-click and back callbacks, item list and
 * modifier. The stored defaults mask is passed on as it is, and only the changed flags are
 * adjusted first.
 */
package cz.welnorex.portmonka.cards.add;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

public final class AddCardListLambda implements Function2 {
    public final boolean loading;
    public final String query;
    public final Function1 onQueryChange;
    public final Function1 onItemClick;
    public final Function0 onBack;
    /**
     * invoke passes this same List object on each replay, so any change to it made elsewhere shows
     * up in the next call.
     */
    public final List items;
    public final Modifier.Companion modifier;
    public final int changed;
    /**
     * Defaults mask from the first call, forwarded unchanged so that defaulted parameters stay
     * defaulted.
     */
    public final int defaults;

    public AddCardListLambda(boolean loading, String query, Function1 onQueryChange, Function1 onItemClick, Function0 onBack, List items, Modifier.Companion modifier, int changed, int defaults) {
        this.loading = loading;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.onItemClick = onItemClick;
        this.onBack = onBack;
        this.items = items;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        // Bit 0 is set on changed before updateChangedFlags. For example, a changed of 2 becomes
        // 3.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AddCardScreenKt.AddCardScreen(this.loading, this.query, this.onQueryChange, this.onItemClick, this.onBack, this.items, this.modifier, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
