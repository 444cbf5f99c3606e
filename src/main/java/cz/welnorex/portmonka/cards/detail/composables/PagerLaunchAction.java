/*
 * Starts a coroutine in the stored scope that scrolls the stored pager to the stored position, and
 * returns Unit at once without waiting for the scroll to finish.
 */
package cz.welnorex.portmonka.cards.detail.composables;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;

public final class PagerLaunchAction implements Function0 {
    public final CoroutineScope $scroll;
    public final PagerState $pagerState;
    public final int $position;

    public PagerLaunchAction(CoroutineScope coroutineScope, PagerState pagerState, int i) {
        this.$scroll = coroutineScope;
        this.$pagerState = pagerState;
        this.$position = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PagerState pagerState = this.$pagerState;
        int i = this.$position;
        CoroutineScope coroutineScope = this.$scroll;
        // Launches the page scroll in the captured scope
        BuildersKt.launch$default(coroutineScope, null, null, new ScrollToPageEffect(pagerState, i, null), 3, null);
        return Unit.INSTANCE;
    }
}
