/*
 * Captures the RowScope and the arguments of one navigationBarItem call, among them a boolean, a
 * click handler and three ComposableLambda slots, and invoke calls navigationBarItem again with
 * them on the given Composer.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RowItemComposable implements Function2 {
    /**
     * Passed first to navigationBarItem, so this wrapper stays bound to the scope that existed
     * when it was built.
     */
    public final RowScope rowScope;
    public final boolean original;
    public final Function0 onClick;
    public final ComposableLambda icon;
    public final Modifier.Companion modifier;
    public final ComposableLambda selectedIcon;
    public final boolean enabled;
    public final ComposableLambda label;
    public final boolean alwaysShowLabel;
    public final int changedFlags;

    public RowItemComposable(RowScope rowScope, boolean original, Function0 onClick, ComposableLambda icon, Modifier.Companion modifier, ComposableLambda selectedIcon, boolean enabled, ComposableLambda label, boolean alwaysShowLabel, int changedFlags) {
        this.rowScope = rowScope;
        this.original = original;
        this.onClick = onClick;
        this.icon = icon;
        this.modifier = modifier;
        this.selectedIcon = selectedIcon;
        this.enabled = enabled;
        this.label = label;
        this.alwaysShowLabel = alwaysShowLabel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Bit 0 is forced into the stored flags. With no default-flags word, the call ends with
        // the composer and this single normalized word.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavigationBarItemKt.navigationBarItem(this.rowScope, this.original, this.onClick, this.icon, this.modifier, this.selectedIcon, this.enabled, this.label, this.alwaysShowLabel, composer, flags);
        return Unit.INSTANCE;
    }
}
