/*
 * Saver callback for a navigation controller. Each invoke casts its arguments to SaverScope and
 * NavHostController and returns what NavHostControllerKt__NavHostController_androidKt.c makes of
 * them.
 */
package androidx.navigation.compose;

import kotlin.jvm.functions.Function2;

import androidx.navigation.NavHostController;
import androidx.compose.runtime.saveable.SaverScope;

public final class j implements Function2 {
    @Override         // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object controllerArg) {
        SaverScope saverScope = (SaverScope)scopeArg;
        NavHostController controller = (NavHostController)controllerArg;
        return NavHostControllerKt__NavHostController_androidKt.c(saverScope, controller);
    }
}
