/*
 * Replays one of three composables chosen by classId: 0 for FaqScreen, 1 for the menu
 * ClickableItem, and any other value for the promo detail ShowAlerts. Each takes three objects,
 * which this class keeps as untyped fields and casts only when invoked. The objects given to the
 * constructor must therefore match the classId passed as its last argument.
 */
package cz.welnorex.portmonka.faq;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.menu.MenuScreenKt;
import cz.welnorex.portmonka.promos.detail.PromoDetailScreenKt;
import cz.welnorex.portmonka.promos.detail.PromoDetailUiState;
import cz.welnorex.portmonka.promos.detail.PromoDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import menuitems.MenuEntry;
import navigation.Navigator2;

public final class FaqScreenLambda implements Function2 {
    public final int $$changed;
    public final Object $modifier;
    public final int $classId;
    public final Object $state;
    public final Object $onEvent;

    public FaqScreenLambda(Object state, Object onEvent, Object modifier, int changed, int classId) {
        this.$classId = classId;
        this.$state = state;
        this.$onEvent = onEvent;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Each branch unboxes this value, so a null second argument throws a NullPointerException,
        // yet the value itself is never used.
        Integer num = (Integer) changedArg;
        switch (this.$classId) {
            case 0:
                num.intValue();
                FaqComposableKt.FaqScreen((FaqUiState) this.$state, (Function1) this.$onEvent, (Modifier.Companion) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                MenuScreenKt.ClickableItem((MenuEntry) this.$state, (Function1) this.$onEvent, (Modifier) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Here $onEvent holds a Navigator2 and $modifier holds a PromoDetailViewModel, not an
            // event handler or a modifier.
            default:
                num.intValue();
                PromoDetailScreenKt.ShowAlerts((PromoDetailUiState) this.$state, (Navigator2) this.$onEvent, (PromoDetailViewModel) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
