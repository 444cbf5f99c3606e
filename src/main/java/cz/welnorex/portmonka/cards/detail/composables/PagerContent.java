/*
 * Stores the int state, item list, pager state, modifier, coroutine scope and changed flags of one
 * Tabs call, and replays that call with the Composer passed to invoke. The int argument is
 * unboxed, but its value is not used. The stored pager state and scope are the objects that
 * PagerLaunchAction uses to scroll pages.
 */
package cz.welnorex.portmonka.cards.detail.composables;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

public final class PagerContent implements Function2 {
    public final int $$changed;
    /**
     * The list is raw and keeps the reference it was given, so Tabs sees the list object passed at
     * construction.
     */
    public final List $items;
    public final PagerState $pagerState;
    public final Modifier.Companion $modifier;
    public final CoroutineScope $scroll;
    public final int $state;

    public PagerContent(int state, List list, PagerState pagerState, Modifier.Companion companion, CoroutineScope coroutineScope, int changed) {
        this.$state = state;
        this.$items = list;
        this.$pagerState = pagerState;
        this.$modifier = companion;
        this.$scroll = coroutineScope;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg) {
        Composer composer = (Composer) obj;
        ((Integer) arg).intValue();
        // OR-ing 1 into the stored flags forces Tabs to run again instead of skipping.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier.Companion companion = this.$modifier;
        CoroutineScope coroutineScope = this.$scroll;
        // The scope is passed to Tabs alongside the pager state so that Tabs can start page
        // scrolls. The trailing 0 marks no parameter as defaulted.
        TabsKtKt.Tabs(this.$state, this.$items, this.$pagerState, companion, coroutineScope, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
