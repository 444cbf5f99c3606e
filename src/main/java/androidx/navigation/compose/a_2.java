/*
 * Adapts a disposable-effect callback for a dialog back stack entry. The constructor captures the
 * entry, an animate flag and the entry list. Each invoke casts its argument to
 * DisposableEffectScope and hands all four to DialogHostKt.a, returning that call's result.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
    public final NavBackStackEntry backStackEntry;
    public final boolean shouldAnimate;
    public final List backStackEntries;

    /**
     * Argument order differs from field order: the list comes second and the flag comes last.
     */
    public a_2(NavBackStackEntry backStackEntry, List list, boolean shouldAnimate) {
        this.backStackEntry = backStackEntry;
        this.shouldAnimate = shouldAnimate;
        this.backStackEntries = list;
    }

    @Override         // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope)value;
        return DialogHostKt.a(backStackEntry, shouldAnimate, backStackEntries, disposableEffectScope);
    }
}
