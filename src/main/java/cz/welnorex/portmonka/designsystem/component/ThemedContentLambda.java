/*
 * Holds the arguments of one overlayProgress call (the enabled flag, modifier, composable content,
 * and the changed and default masks) and replays that call against whichever Composer it is
 * invoked with.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final ComposableLambda $content;
    public final boolean $enabled;
    public final Modifier $modifier;

    public ThemedContentLambda(boolean enabled, Modifier modifier, ComposableLambda content, int changed, int defaults) {
        this.$enabled = enabled;
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The default mask is forwarded untouched, while the changed mask gets its lowest bit set
        // and passes through updateChangedFlags, so the int handed to invoke never reaches the
        // call.
        OverlayProgressKt.overlayProgress(this.$enabled, this.$modifier, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
