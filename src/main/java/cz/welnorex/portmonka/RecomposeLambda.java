/*
 * Restart callback for the screen view: each invoke calls PortmonkaScreenView again with the
 * composer it is given and with the app state, items, theme, route, nav controller, action handler
 * and modifier captured at construction. The Integer overload unboxes its argument and delegates
 * to the int overload.
 */
package cz.welnorex.portmonka;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import seller.Seller2;

public final class RecomposeLambda implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    public final Function1 $onAction;
    public final Modifier.Companion $modifier;
    public final NavController $navController;
    public final String $route;
    public final Seller2 $theme;
    public final PortmonkaAppState $this_PortmonkaScreenView;
    public final List $items;

    /**
     * Argument order matches the order in which PortmonkaScreenView takes them, with the change
     * flags last.
     */
    public RecomposeLambda(PortmonkaAppState portmonkaAppState, List list, Seller2 theme, String str, NavController navController, Function1 function1, Modifier.Companion companion, int i) {
        this.$this_PortmonkaScreenView = portmonkaAppState;
        this.$items = list;
        this.$theme = theme;
        this.$route = str;
        this.$navController = navController;
        this.$onAction = function1;
        this.$modifier = companion;
        this.$$changed = i;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The int argument is unused; the captured flags, with bit 0 set, go through
        // updateChangedFlags.
        int $dirty = this.$$changed | 1;
        PortmonkaAppKt.PortmonkaScreenView(this.$this_PortmonkaScreenView, this.$items, this.$theme, this.$route, this.$navController, this.$onAction, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags($dirty));
    }
}
