package cz.welnorex.portmonka.cards.add;

import B5.a_2;
import B5.l;
import B5.p;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import n5.C_2;

/**
 * Reruns AddCardScreen with the loading flag, query, three callbacks, item list and modifier
 * captured at first composition.
 */
public final class AddCardListLambda implements p {
    public final boolean loading;
    public final String query;
    public final l onQueryChange;
    public final l onItemClick;
    public final a_2 onBack;
    public final List items;
    public final Modifier.Companion modifier;
    public final int changed;
    public final int defaults;

    public AddCardListLambda(boolean loading, String query, l onQueryChange, l onItemClick, a_2 onBack, List items, Modifier.Companion modifier, int changed, int defaults) {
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
        // Bit 0 forces the rerun. defaults passes through unchanged as the default-argument mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AddCardScreenKt.AddCardScreen(this.loading, this.query, this.onQueryChange, this.onItemClick, this.onBack, this.items, this.modifier, composer, updateChangedFlags, this.defaults);
        return C_2.a;
    }
}
