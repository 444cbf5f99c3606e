/*
 * Captures one RecommendationPageKt.PainterImage call, made up of the image value, the modifier, a
 * Painter and two int masks. It replays that call with the current Composer when the recompose
 * scope invokes it.
 */
package cz.welnorex.portmonka.promos.detail.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Re-runs PainterImage with the captured arguments when its scope recomposes.
public final class PainterImageLambda implements Function2 {
    public final D4.b_2 image;
    public final Modifier modifier;
    public final Painter painter;
    public final int changed;
    /**
     * Passed through as given on every restart, without the force bit or the updateChangedFlags
     * conversion that the changed mask gets.
     */
    public final int defaults;

    public PainterImageLambda(D4.b_2 image, Modifier modifier, Painter painter, int changed, int defaults) {
        this.image = image;
        this.modifier = modifier;
        this.painter = painter;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is set on the captured mask before conversion, and the scope's second argument is
        // ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RecommendationPageKt.PainterImage(this.image, this.modifier, this.painter, composer, updateChangedFlags,
                this.defaults);
        return Unit.INSTANCE;
    }
}
