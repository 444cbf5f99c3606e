package cz.welnorex.portmonka.cards.search;

import B5.l;
import B5.p;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import n5.C_2;

/**
 * Captures SearchBar's arguments so the composable can be called again on recomposition.
 */
public final class SearchBarComposable implements p {
    public final List items;
    public final String query;
    public final l onQueryChange;
    public final l onSearch;
    public final int changedFlags;

    public SearchBarComposable(List items, String query, l onQueryChange, l onSearch, int changedFlags) {
        this.items = items;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.onSearch = onSearch;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object input, Object scene) {
        Composer composer = (Composer) input;
        ((Integer) scene).intValue();
        // Unboxing the Integer argument throws on null, and its value is unused. Bit 0 forces the
        // restarted SearchBar call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SearchCardsComposables.SearchBar(items, query, onQueryChange, onSearch, composer, changedFlags);
        return C_2.a;
    }
}
