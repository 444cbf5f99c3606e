/*
 * Holds a seller name and a modifier so SellerInfoCardKt.Text can be called again when the
 * recompose scope restarts. The call uses the current Composer and the captured change mask, with
 * the force bit set and the mask passed through updateChangedFlags.
 */
package cz.welnorex.portmonka.promos.detail.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Re-runs Text with the captured arguments when its scope recomposes.
public final class TextLambda implements Function2 {
    public final String sellerName;
    public final Modifier.Companion modifier;
    public final int changed;

    public TextLambda(String sellerName, Modifier.Companion modifier, int changed) {
        this.sellerName = sellerName;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The int the scope passes as the second argument is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SellerInfoCardKt.Text(this.sellerName, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
