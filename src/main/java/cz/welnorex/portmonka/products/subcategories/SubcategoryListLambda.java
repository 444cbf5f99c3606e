/*
 * Restarts SubcategoriesComposable with a captured Navigator2, two one-argument callbacks, a
 * modifier and a SubCategoriesViewModel. invoke forces recomposition through the low changed bit
 * and forwards these values in constructor order with the Composer, adding 0 as the final
 * argument.
 */
package cz.welnorex.portmonka.products.subcategories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.Navigator2;

public final class SubcategoryListLambda implements Function2 {
    /**
     * Although the field is named category, it holds a Navigator2, which goes to
     * SubcategoriesComposable as its first argument.
     */
    public final Navigator2 $category;
    public final Function1 $onSelect;
    public final Function1 $onToggle;
    public final Modifier.Companion $modifier;
    /**
     * The same view model instance goes to every restart, so each re-run reads the same state
     * object.
     */
    public final SubCategoriesViewModel $state;
    public final int $$changed;

    public SubcategoryListLambda(final Navigator2 category, final Function1 onSelect, final Function1 onToggle, final Modifier.Companion modifier, final SubCategoriesViewModel state, final int i) {
        this.$category = category;
        this.$onSelect = onSelect;
        this.$onToggle = onToggle;
        this.$modifier = modifier;
        this.$state = state;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        final int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final Modifier.Companion $modifier = this.$modifier;
        final SubCategoriesViewModel $state = this.$state;
        SubcategoriesComposableKt.SubcategoriesComposable(this.$category, this.$onSelect, this.$onToggle, $modifier, $state, composer, $$changed, 0);
        return Unit.INSTANCE;
    }
}
