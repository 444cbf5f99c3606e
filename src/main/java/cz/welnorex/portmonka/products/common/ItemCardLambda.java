/*
 * Re-runs ProductName with the stored name, optional icon, tag list, modifier and optional label
 * whenever the Compose runtime calls it with a Composer. The second argument is ignored and Unit
 * is returned.
 */
package cz.welnorex.portmonka.products.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ItemCardLambda implements Function2 {

    public final String name;
    public final Integer iconRes;
    public final List tags;
    /**
     * Typed as the Modifier interface rather than Modifier.Companion as in the sibling lambdas, so
     * any modifier chain can be stored here.
     */
    public final Modifier modifier;
    public final Integer labelRes;
    public final int changed;

    public ItemCardLambda(String name, Integer iconRes, List tags, Modifier modifier, Integer labelRes, int changed) {
        this.name = name;
        this.iconRes = iconRes;
        this.tags = tags;
        this.modifier = modifier;
        this.labelRes = labelRes;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Forces the lowest changed bit so the name re-runs. ProductName takes no default mask, so
        // none is passed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        Integer num = this.labelRes;
        ProductNameKt.ProductName(this.name, this.iconRes, this.tags, modifier, num, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
