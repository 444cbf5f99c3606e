/*
 * Serves two different restart targets from one class, choosing between them by a kind code. The
 * meaning of the two captured objects depends on that code. Both branches force recomposition
 * through the low changed bit and ignore the integer Compose passes. Neither branch adds a
 * trailing 0 argument.
 */
package cz.welnorex.portmonka.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.promos.main.PromoCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchContentLambda implements Function2 {
    public final int kind;
    public final Object $first;
    public final Object $second;
    public final int $$changed;

    /**
     * The changed flags come first here, before kind and the two objects.
     */
    public SwitchContentLambda(final int changed, final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.$first = first;
        this.$second = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // kind 0 restarts the profile composable, any other kind the promo card
        if (kind == 0) {
            final int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
            // With kind 0, the first object must be a Modifier.Companion and the second a
            // ProfileViewModel, or the casts throw.
            ProfileScreenKt.ProfileComposable((Modifier.Companion)this.$first, (ProfileViewModel)this.$second, composer, $$changed);
        }
        else {
            final int $$changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
            // With any other kind, the first object must be a String and the second a Modifier.
            PromoCard.PromoCard((String)this.$first, (Modifier)this.$second, composer, $$changed2);
        }
        return Unit.INSTANCE;
    }
}
