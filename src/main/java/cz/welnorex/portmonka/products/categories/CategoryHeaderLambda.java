/*
 * Restart callback for two composables that each take two values, a callback and a modifier; kind
 * chooses which one. Kind 0 re-runs Category with two strings and a no-argument callback. Any
 * other kind re-runs GenderToggleButton with two Gender values and a one-argument callback. Fields
 * are cast inside invoke, so the constructor's caller must pass types matching kind or invoke
 * throws ClassCastException.
 */
package cz.welnorex.portmonka.products.categories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.user.Gender;
import cz.welnorex.portmonka.profile.GenderToggleKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryHeaderLambda implements Function2 {

    public final int kind;

    public final Object first;

    public final Object second;
    /**
     * Holds a Function0 for kind 0 and a Function1 otherwise; the common supertype lets one field
     * serve both.
     */
    public final Function callback;
    public final Modifier.Companion modifier;
    public final int changed;

    public CategoryHeaderLambda(Object first, Object second, Function callback, Modifier.Companion modifier, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // Both branches set the lowest changed bit before updateChangedFlags so the
                // composable re-runs, and both pass 0 as the default mask.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function = (Function0) this.callback;
                Modifier.Companion companion = this.modifier;
                CategoriesComposableKt.Category((String) this.first, (String) this.second, function, companion, composer, updateChangedFlags, 0);
                break;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function2 = (Function1) this.callback;
                Modifier.Companion companion2 = this.modifier;
                GenderToggleKt.GenderToggleButton((Gender) this.first, (Gender) this.second, function2, companion2, composer, updateChangedFlags2, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
