package cz.welnorex.portmonka.cards.add;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.promos.detail.EnterPromoCodeBottomSheetKt;

import kotlin.Unit;
import kotlin.Function;

public final class AddCardsSectionLambda implements Function2 {
    // 0 recomposes the custom card item, any other value the promo code content
    public final int variant;
    /**
     * Declared as f but cast per variant. It must be an Function0 for variant 0 and an Function1 for any other
     * value, or invoke throws ClassCastException.
     */
    public final Function action;
    public final Modifier.Companion modifier;
    public final int changed;

    public AddCardsSectionLambda(Function action, Modifier.Companion modifier, int changed, int variant) {
        this.variant = variant;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // CustomCardItem takes the action and modifier first and the flags last, in the
                // same order as the other calls.
                AddCardScreenKt.CustomCardItem((Function0) this.action, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EnterPromoCodeBottomSheetKt.EnteringPromoCodeContent((Function1) this.action, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
