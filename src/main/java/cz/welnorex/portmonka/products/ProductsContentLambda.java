/*
 * Re-invokes ProductsComposable with the filter and page callbacks, modifier and state captured at
 * construction. This happens whenever the Compose runtime calls it with a Composer; the second
 * argument is unused and Unit is returned.
 */
package cz.welnorex.portmonka.products;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductsContentLambda implements Function2 {

    public final Function1 onFilterChange;

    public final Function1 onPageSelected;
    public final Modifier.Companion modifier;
    public final ProductsState state;
    public final int changed;

    public ProductsContentLambda(Function1 onFilterChange, Function1 onPageSelected, Modifier.Companion modifier, ProductsState state, int changed) {
        this.onFilterChange = onFilterChange;
        this.onPageSelected = onPageSelected;
        this.modifier = modifier;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the changed mask is recomputed. Its lowest bit is forced on so the call runs again
        // rather than being skipped; for example, 0 becomes 1 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier.Companion companion = this.modifier;
        ProductsState productsState = this.state;
        ProductsComposableKt.ProductsComposable(this.onFilterChange, this.onPageSelected, companion, productsState, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
