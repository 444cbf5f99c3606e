/*
 * Calls prepareCardOpen and then openCard with the captured long on the captured view model
 * whenever it is invoked, returning Unit; the two calls always run in that order.
 */
package cz.welnorex.portmonka.cards.main;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CardSelectAction implements Function0 {
    public final MainCardsVM $viewModel;
    public final long $value;

    public CardSelectAction(MainCardsVM mainCardsViewModel, long j) {
        this.$viewModel = mainCardsViewModel;
        this.$value = j;
    }

    @Override
    public final Object invoke() {
        MainCardsVM viewModel = this.$viewModel;
        viewModel.prepareCardOpen();
        viewModel.openCard(this.$value);
        return Unit.INSTANCE;
    }
}
