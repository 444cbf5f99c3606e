/*
 * Captures a snapshot list of visible entries, one back stack entry and the dialog navigator. When
 * invoked with a DisposableEffectScope, it forwards all four to DialogHostKt$DialogHost$1$2.a and
 * returns the result.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;

public final class e implements Function1 {
    public final SnapshotStateList visibleEntries;
    public final NavBackStackEntry backStackEntry;
    public final DialogNavigator dialogNavigator;

    /**
     * The navigator is the first constructor argument but is passed last on invoke. The snapshot
     * list, given third, is passed first.
     */
    public e(DialogNavigator dialogNavigator, NavBackStackEntry navBackStackEntry, SnapshotStateList snapshotStateList) {
        this.visibleEntries = snapshotStateList;
        this.backStackEntry = navBackStackEntry;
        this.dialogNavigator = dialogNavigator;
    }

    @Override         // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope)value;
        return DialogHostKt$DialogHost$1$2.a(visibleEntries, backStackEntry, dialogNavigator, disposableEffectScope);
    }
}
