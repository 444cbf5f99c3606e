/*
 * Replays one CustomCardIcons call from saved arguments: invoke() casts its first argument to
 * Composer, ignores the second, and forwards the selection callback, the item list and the current
 * icon as they were captured.
 */
package cz.welnorex.portmonka.cards.content.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemListComposable implements Function2 {
    public final Function1 onSelected;
    /**
     * Held by reference, so changes made to this list object after construction are seen at the
     * next invoke.
     */
    public final List items;
    public final CustomCardIcon icon;
    public final Modifier modifier;
    public final int changed;

    public ItemListComposable(Function1 onSelected, List items, CustomCardIcon icon, Modifier modifier, int changed) {
        this.onSelected = onSelected;
        this.items = items;
        this.icon = icon;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        CustomCardIconsAndImagesKt.CustomCardIcons(this.onSelected, this.items, this.icon, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
