/*
 * Sets the hint locales on editor info by writing the public field directly, so the given list
 * replaces any earlier value.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.LocaleList;
import android.view.inputmethod.EditorInfo;

public final class EditorInfoHelper {
    public static void setHintLocales(EditorInfo outAttrs, LocaleList hintLocales) {
        outAttrs.hintLocales = hintLocales;
    }
}
