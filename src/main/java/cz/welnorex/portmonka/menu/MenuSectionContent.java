/*
 * Replays one of three composable calls (a menu item, a products promo box or the tutorial
 * screen), picked by an integer kind. The two Object fields hold that call's data and callback,
 * and they are cast to concrete types only inside invoke. A mismatch between kind and stored types
 * therefore surfaces at invoke time as ClassCastException, not at construction.
 */
package cz.welnorex.portmonka.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.net.model.profile.Country;
import cz.welnorex.portmonka.products.common.ProductsPromoBoxKt;
import cz.welnorex.portmonka.tutorial.TutorialScreenKt;
import cz.welnorex.portmonka.tutorial.TutorialViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import menuitems.MenuItem2;
import navigation.Navigator2;

public final class MenuSectionContent implements Function2 {

    /**
     * 0 selects MenuItem, 1 selects PromoBox, and any other value selects TutorialComposable.
     */
    public final int $kind;

    /**
     * Depending on kind this is a MenuItem2, a Country or a Navigator2.
     */
    public final Object $data;

    public final Modifier.Companion $modifier;

    /**
     * Depending on kind this is a Function1, a Function0 or a TutorialViewModel, despite its name.
     */
    public final Object $callback;

    public final int $$changed;

    /**
     * The flag word comes first here, unlike in the kind-0 constructor, where it comes last.
     */
    public MenuSectionContent(int changed, int kind, Modifier.Companion modifier, Object data, Object callback) {
        this.$kind = kind;
        this.$data = data;
        this.$modifier = modifier;
        this.$callback = callback;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // $kind picks which of the merged composable lambdas this instance runs
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) p1;
                Unit unit = Unit.INSTANCE;
                // For kind 0, a wrong callback type throws here before MenuItem is reached.
                Function1 callback = (Function1) this.$callback;
                MenuScreenKt.MenuItem((MenuItem2) this.$data, callback, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) p1;
                Unit unit = Unit.INSTANCE;
                Modifier.Companion modifier = this.$modifier;
                Function0<Unit> callback = (Function0) this.$callback;
                // For example, building with kind 1, a Country and a Function0 leads here;
                // PromoBox takes the modifier before the callback, unlike MenuItem.
                ProductsPromoBoxKt.PromoBox((Country) this.$data, modifier, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return unit;
            }
            default: {
                Composer composer = (Composer) p1;
                Unit unit = Unit.INSTANCE;
                Modifier.Companion modifier = this.$modifier;
                // Any kind other than 0 or 1 reaches here, so the callback slot must then hold a
                // TutorialViewModel.
                TutorialViewModel tutorialViewModel = (TutorialViewModel) this.$callback;
                TutorialScreenKt.TutorialComposable((Navigator2) this.$data, modifier, tutorialViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return unit;
            }
        }
    }

    /**
     * Shortcut constructor that fixes kind to 0, so invoke always takes the MenuItem branch.
     */
    public MenuSectionContent(MenuItem2 data, Function1 callback, Modifier.Companion modifier, int changed) {
        this.$kind = 0;
        this.$data = data;
        this.$callback = callback;
        this.$modifier = modifier;
        this.$$changed = changed;
    }
}
