/*
 * Zero-argument action that forwards a fixed value, chosen by the id, to a one-argument callback.
 */
package cz.welnorex.portmonka.cards.detail.info;

import cz.welnorex.portmonka.promos.detail.PromoNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SideSelectAction implements Function0 {
    // Selects which value is passed to the callback.
    public final int $lambdaId;
    public final Function1 $onSelected;

    public SideSelectAction(Function1 function1, int i) {
        this.$lambdaId = i;
        this.$onSelected = function1;
    }

    @Override
    public final Object invoke() {
        // Id 0 sends Side.BACK; every other id sends the PromoNextStep.ToCallToAction singleton,
        // so the callback must accept whichever type its creator pairs with the id.
        switch(this.$lambdaId){
            case 0:
                this.$onSelected.invoke(Side.BACK);
                return Unit.INSTANCE;
            default:
                this.$onSelected.invoke(PromoNextStep.ToCallToAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
