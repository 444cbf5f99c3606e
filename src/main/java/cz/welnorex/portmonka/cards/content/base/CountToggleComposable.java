/*
 * Stores the arguments of one CustomIcon call and replays it: invoke() takes a Composer as its
 * first argument, ignores the second, and passes the icon, selection state, click callback and
 * modifier through unchanged.
 */
package cz.welnorex.portmonka.cards.content.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CountToggleComposable implements Function2 {
    public final int icon;
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier.Companion modifier;
    public final int changed;

    public CountToggleComposable(int icon, boolean selected, Function0 onClick, Modifier.Companion modifier, int changed) {
        this.icon = icon;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // On every call the lowest bit is ORed into the saved mask before updateChangedFlags, and
        // 0 is passed as a fixed last argument to CustomIcon.
        CustomCardIconsAndImagesKt.CustomIcon(this.icon, this.selected, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
