/*
 * Wrappers that tag an ad data builder with fixed metadata, let an input method manager accept
 * stylus handwriting delegated to a view, and set handwriting bounds offsets on a search bar.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.common.AdData;
import android.view.View;

import com.google.android.material.search.SearchBar;

public final class HandwritingHelper {
    @SuppressWarnings("unused")
    public static AdData.Builder setNonAdMetadata(AdData.Builder builder) {
        // Returns the builder from setMetadata so calls can be chained.
        return builder.setMetadata("{'isRealAd': false}");
    }

    @SuppressWarnings("unused")
    public static void noOp() {
    }

    public static void acceptStylusHandwriting(android.view.inputmethod.InputMethodManager manager, View textView) {
        manager.acceptStylusHandwritingDelegation(textView);
    }

    @SuppressWarnings("unused")
    public static void setHandwritingOffsets(
            SearchBar searchBar,
            float widthOffset,
            float heightOffset) {
        // The width offset is used for both left and right and the height offset for both top and
        // bottom, so the bounds grow evenly on opposite sides.
        searchBar.setHandwritingBoundsOffsets(widthOffset, heightOffset /* top */, widthOffset, heightOffset /* bottom */);
    }
}
