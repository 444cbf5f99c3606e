/*
 * Restart callback for the bottom bar: each invoke calls PortmonkaBottomBar again with the
 * composer it is handed and with the items, current destination, click handler and modifier
 * captured at construction. The boxed overload unboxes its Integer and delegates to the int
 * overload.
 */
package cz.welnorex.portmonka;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavDestination;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavDestinationContent implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    public final Function1 $onClick;
    public final Modifier.Companion $modifier;
    public final NavDestination $this_PortmonkaBottomBarContent;
    public final List $items;

    public NavDestinationContent(List list, NavDestination navDestination, Function1 function1, Modifier.Companion companion, int i) {
        this.$items = list;
        this.$this_PortmonkaBottomBarContent = navDestination;
        this.$onClick = function1;
        this.$modifier = companion;
        this.$$changed = i;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The int argument is ignored. The flags come from the captured $$changed with bit 0 set,
        // and the trailing 0 is passed unchanged on every call.
        int $dirty = this.$$changed | 1;
        PortmonkaBottomBarKt.PortmonkaBottomBar(this.$items, this.$this_PortmonkaBottomBarContent, this.$onClick, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags($dirty), 0);
    }
}
