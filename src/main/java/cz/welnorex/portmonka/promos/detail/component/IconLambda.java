/*
 * Replays one RecommendationPageKt.Icon call on recomposition with the captured icon, the modifier
 * and two int masks.
 */
package cz.welnorex.portmonka.promos.detail.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Re-runs Icon with the captured arguments when its scope recomposes.
public final class IconLambda implements Function2 {
    public final D4.b_2 icon;
    public final Modifier modifier;
    public final int changed;
    /**
     * The second mask is passed through unchanged as the last argument. Unlike changed, it gets
     * neither the force bit nor updateChangedFlags, so the callee sees the same value on every
     * restart.
     */
    public final int defaults;

    public IconLambda(D4.b_2 icon, Modifier modifier, int changed, int defaults) {
        this.icon = icon;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RecommendationPageKt.Icon(this.icon, this.modifier, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
