/*
 * Implements the bounds-transform callback by passing the start and end rectangles, in that order,
 * to a shared helper and returning the animation spec it builds.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

public final class RectBoundsTransform implements BoundsTransform {
    public RectBoundsTransform() {
    }

    @Override
    public final FiniteAnimationSpec transform(Rect rect, Rect rect2) {
        return SharedTransitionScopeKt.a(rect, rect2);
    }
}
