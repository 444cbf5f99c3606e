/*
 * Wraps two calls: a cast to the ad selection manager type, and adding the bounds of one visible
 * line to a cursor anchor info builder.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.adselection.AdSelectionManager;
import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorHelper {
    // Only performs the cast; the result is not used.
    public static void castToAdSelectionManager(Object object) {
        AdSelectionManager castObject = (AdSelectionManager) object;
    }

    /**
     * The coordinates go to the builder in left, top, right, bottom order, and the builder is
     * changed in place.
     */
    public static void addLineBounds(
            CursorAnchorInfo.Builder builder,
            float left,
            float top,
            float right,
            float bottom
    ) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
