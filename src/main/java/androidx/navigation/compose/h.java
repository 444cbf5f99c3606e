/*
 * Restartable composable body chosen by caseId. Case 0 hands a back stack entry, a
 * SaveableStateHolder and the content lambda to NavBackStackEntryProviderKt.c, along with the
 * saved and incoming change flags. Every other caseId draws the menu screen. The three Object
 * fields change meaning per case, so a caller must fill them with the types the chosen branch
 * casts to.
 */
package androidx.navigation.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;

import cz.welnorex.portmonka.menu.MenuScreenKt;
import cz.welnorex.portmonka.menu.MenuVM;

public final class h implements Function2 {
    public final int caseId;
    public final int changed;
    public final Object backStackEntry;
    public final Object holder;
    public final Object content;

    /**
     * caseId is the last argument and the saved flags are the one before it.
     */
    public h(Object backStackEntry, Object holder, Object content, int changed, int caseId) {
        this.caseId = caseId;
        this.changed = changed;
        this.backStackEntry = backStackEntry;
        this.holder = holder;
        this.content = content;
    }

    @Override         // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        Composer composer;
        int flags;
        switch (this.caseId) {
            default: {
                composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // The lowest bit is forced on before updateChangedFlags, so saved flags 0 reach it
                // as 1.
                flags = this.changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                MenuScreenKt.MenuComposable((o4.a_2)backStackEntry, (Modifier.Companion)holder, (MenuVM)content, (Composer)composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry)this.backStackEntry;
        SaveableStateHolder saveableStateHolder = (SaveableStateHolder)this.holder;
        Function2<Composer, Integer, Unit> function2 = (Function2<Composer, Integer, Unit>)this.content;
        int changedFlags = this.changed;
        Composer composer2 = (Composer)composerArg;
        int changedValue = ((Number)changedArg).intValue();
        // The saved flags go through unchanged next to the caller's value; no bit is set on this
        // path.
        return NavBackStackEntryProviderKt.c(navBackStackEntry, saveableStateHolder, function2, changedFlags, composer2, changedValue);
    }
}
