/*
 * Holds a modifier and change flags so that a composable taking only a modifier can be called
 * again. invoke casts its first argument to the Composer and, by variant, re-calls either the
 * about screen or the horizontal divider, then returns Unit.
 */
package cz.welnorex.portmonka.about;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.designsystem.component.PortmonkaHorizontalDividerKt;

import kotlin.Unit;

public final class AboutLambda implements Function2 {
    // 0 recomposes the about screen, any other value the divider
    public final int variant;
    public final Modifier.Companion modifier;
    public final int changed;

    public AboutLambda(Modifier.Companion modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // Sets bit 0 of the stored flags before updateChangedFlags. For example, a stored
                // changed of 4 is passed on as 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The trailing 0 is the defaults mask, so no parameter is treated as using its
                // default value.
                AboutComposableKt.AboutComposable(this.modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PortmonkaHorizontalDividerKt.PortmonkaHorizontalDivider(this.modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
