/*
 * Holds the arguments of a SearchCardsComposables.SearchBar call and replays it when invoked with
 * a Composer and an Integer, returning Unit.INSTANCE.
 */
package cz.welnorex.portmonka.cards.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

public final class SearchBarComposable implements Function2 {
    public final List items;
    public final String query;
    public final Function1 onQueryChange;
    public final Function1 onSearch;
    public final int changedFlags;

    public SearchBarComposable(List items, String query, Function1 onQueryChange, Function1 onSearch, int changedFlags) {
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
        // The Integer argument was unboxed only to check its type and plays no further part; the
        // flags passed on are the stored changedFlags with the lowest bit set, run through
        // updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SearchCardsComposables.SearchBar(items, query, onQueryChange, onSearch, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
