/*
 * Replays CategoriesScreen with the values captured at construction: the country, its category
 * list, the per-country flag, three callbacks and the modifier. This happens whenever the Compose
 * runtime invokes it with a Composer; the second argument is ignored and Unit is returned.
 */
package cz.welnorex.portmonka.products.categories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.net.model.profile.Country;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CountryCategoriesLambda implements Function2 {

    public final Country country;
    public final List categories;
    public final boolean categoriesPerCountryEnabled;
    public final Function1 onToggleCountryCategories;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Modifier.Companion modifier;
    public final int changed;
    /**
     * Mask of the parameters that took default values at the first call. Unlike changed, it is
     * passed through untouched, so a parameter that used its default the first time uses it again
     * on every re-run.
     */
    public final int defaults;

    public CountryCategoriesLambda(Country country, List categories, boolean categoriesPerCountryEnabled, Function1 onToggleCountryCategories, Function0 onConfirm, Function0 onDismiss, Modifier.Companion modifier, int changed, int defaults) {
        this.country = country;
        this.categories = categories;
        this.categoriesPerCountryEnabled = categoriesPerCountryEnabled;
        this.onToggleCountryCategories = onToggleCountryCategories;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 of the changed mask is forced on so the screen recomposes instead of skipping.
        // With changed = 0b110, the value 0b111 goes to updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier.Companion companion = this.modifier;
        int defaults = this.defaults;
        CategoriesComposableKt.CategoriesScreen(this.country, this.categories, this.categoriesPerCountryEnabled, this.onToggleCountryCategories, this.onConfirm, this.onDismiss, companion, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
