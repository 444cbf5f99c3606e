/*
 * Builds a render effect that offsets content by zero on both axes, so drawing is not moved.
 */
package androidx.compose.ui.graphics;

public final class RenderEffectHelper {
    public static android.graphics.RenderEffect createZeroOffsetEffect() {
        return android.graphics.RenderEffect.createOffsetEffect(0f, 0f);
    }
}
