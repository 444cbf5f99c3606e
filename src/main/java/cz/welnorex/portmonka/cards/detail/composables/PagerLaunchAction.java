package cz.welnorex.portmonka.cards.detail.composables;

import B5.Function0;

import H6.z_2;

import V6.C_2;

import androidx.compose.foundation.pager.PagerState;

import n5.Unit;

/**
 * Click action that keeps the scope, pager state and target page, so each invocation requests a
 * scroll to that same page.
 */
public final class PagerLaunchAction implements Function0 {
    public final C_2 $scroll;
    public final PagerState $pagerState;
    public final int $position;

    public PagerLaunchAction(C_2 coroutineScope, PagerState pagerState, int i) {
        this.$scroll = coroutineScope;
        this.$pagerState = pagerState;
        this.$position = i;
    }

    @Override // B5.Function0
    public final Object invoke() {
        PagerState pagerState = this.$pagerState;
        // The position passes unchanged to ScrollToPageEffect, with no bounds check here.
        int i = this.$position;
        C_2 coroutineScope = this.$scroll;
        // Launches the page scroll in the captured scope
        z_2.A(coroutineScope, null, null, new ScrollToPageEffect(pagerState, i, null), 3);
        return Unit.INSTANCE;
    }
}
