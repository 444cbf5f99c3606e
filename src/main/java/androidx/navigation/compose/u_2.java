/*
 * Transition callback for animated content that keeps no state. It casts its argument to
 * AnimatedContentTransitionScope and returns NavHostKt.B's result for it.
 */
package androidx.navigation.compose;

import kotlin.jvm.functions.Function1;

import androidx.compose.animation.AnimatedContentTransitionScope;

public final class u_2 implements Function1 {
    @Override         // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        AnimatedContentTransitionScope animatedContentTransitionScope = (AnimatedContentTransitionScope)value;
        return NavHostKt.B(animatedContentTransitionScope);
    }
}
