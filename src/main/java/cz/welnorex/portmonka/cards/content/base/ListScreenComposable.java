/*
 * Replays one CustomCardIconsAndImages call from saved values: invoke() casts its first argument
 * to Composer, ignores the second, and forwards the two selection callbacks, the icon and image
 * lists, the current icon and color, and the modifier.
 */
package cz.welnorex.portmonka.cards.content.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListScreenComposable implements Function2 {
    public final Function1 onIconSelected;
    public final Function1 onImageSelected;
    public final List icons;
    public final List images;
    public final CustomCardIcon icon;
    public final CustomCardColor color;
    public final Modifier.Companion modifier;
    public final int changed;

    /**
     * Both callbacks are Function1 and both lists are List, so swapping onIconSelected with
     * onImageSelected, or icons with images, still compiles but hands each to the other's
     * parameter of CustomCardIconsAndImages.
     */
    public ListScreenComposable(Function1 onIconSelected, Function1 onImageSelected, List icons, List images, CustomCardIcon icon, CustomCardColor color, Modifier.Companion modifier, int changed) {
        this.onIconSelected = onIconSelected;
        this.onImageSelected = onImageSelected;
        this.icons = icons;
        this.images = images;
        this.icon = icon;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        CustomCardIconsAndImagesKt.CustomCardIconsAndImages(this.onIconSelected, this.onImageSelected, this.icons, this.images, this.icon, this.color, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
