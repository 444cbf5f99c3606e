/*
 * Casts an object to a view translation callback; a wrong type throws ClassCastException and null
 * passes through as null.
 */
package androidx.compose.ui.graphics;

import android.view.translation.ViewTranslationCallback;

public final class TranslationCallbackHelper {
    public static ViewTranslationCallback castToTranslationCallback(Object instance) {
        return (ViewTranslationCallback) instance;
    }
}
