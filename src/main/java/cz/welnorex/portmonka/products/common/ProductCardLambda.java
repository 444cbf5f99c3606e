/*
 * Re-runs ProductListItem with all eleven display values captured at construction whenever the
 * Compose runtime invokes it with a Composer. It ignores the second argument and returns Unit. The
 * callee takes two changed masks plus a default mask, so all three are stored and forwarded.
 */
package cz.welnorex.portmonka.products.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ProductCardLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final List items;
    public final Function0 onClick;
    public final Integer imageRes;
    public final Modifier.Companion modifier;
    public final Integer iconRes;
    public final Integer labelRes;
    public final boolean highlighted;
    public final int count;
    public final int changed;
    /**
     * Second changed mask, covering the parameters beyond those the first mask describes.
     */
    public final int changed1;
    /**
     * Passed through unchanged, so parameters that took defaults at the first call take them
     * again.
     */
    public final int defaults;

    public ProductCardLambda(String title, String subtitle, String description, List items, Function0 onClick, Integer imageRes, Modifier.Companion modifier, Integer iconRes, Integer labelRes, boolean highlighted, int count, int changed, int changed1, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.items = items;
        this.onClick = onClick;
        this.imageRes = imageRes;
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.highlighted = highlighted;
        this.count = count;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Only the first mask gets bit 0 forced, because the force bit lives in the first mask
        // alone; changed1 is converted without it. For example, changed 4 and changed1 4 reach
        // updateChangedFlags as 5 and 4.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int count = this.count;
        int defaults = this.defaults;
        ProductListItemKt.ProductListItem(this.title, this.subtitle, this.description, this.items, this.onClick, this.imageRes, this.modifier, this.iconRes, this.labelRes, this.highlighted, count, composer, updateChangedFlags, updateChangedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
