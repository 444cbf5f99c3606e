/*
 * Restarts SubcategoriesScreen for one Country with the captured selected flag, subcategory list,
 * select, edit and remove callbacks and modifier. invoke ignores the integer Compose supplies,
 * forces recomposition through the changed flags, and forwards the values in constructor order. A
 * final 0 is added as the last int argument.
 */
package cz.welnorex.portmonka.products.subcategories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.net.model.profile.Country;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CountrySubcategoryLambda implements Function2 {
    public final Country $country;
    public final Function0 $onEdit;
    public final boolean $selected;
    /**
     * The select callback is the only one that takes an argument. The edit and remove callbacks
     * take none, so swapping a Function0 for this field will not compile.
     */
    public final Function1 $onSelect;
    public final Modifier.Companion $modifier;
    public final List $subcategories;
    public final Function0 $onRemove;
    public final int $$changed;

    /**
     * The trailing int is the changed-flags value from the original call and is reused on every
     * restart.
     */
    public CountrySubcategoryLambda(final Country country, final boolean selected, final List subcategories, final Function1 onSelect, final Function0 onEdit, final Function0 onRemove, final Modifier.Companion modifier, final int i) {
        this.$country = country;
        this.$selected = selected;
        this.$subcategories = subcategories;
        this.$onSelect = onSelect;
        this.$onEdit = onEdit;
        this.$onRemove = onRemove;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Setting bit 0 forces the restarted screen to recompose. updateChangedFlags rewrites the
        // other stored bits before they are handed back.
        final int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final Country $country = this.$country;
        final boolean $selected = this.$selected;
        final List $subcategories = this.$subcategories;
        final Function1 $onSelect = this.$onSelect;
        final Function0 $onEdit = this.$onEdit;
        final Function0 $onRemove = this.$onRemove;
        final Modifier.Companion $modifier = this.$modifier;
        SubcategoriesComposableKt.SubcategoriesScreen($country, $selected, $subcategories, $onSelect, $onEdit, $onRemove, $modifier, composer, $$changed, 0);
        return Unit.INSTANCE;
    }
}
