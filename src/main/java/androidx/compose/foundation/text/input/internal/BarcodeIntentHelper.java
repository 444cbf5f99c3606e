/*
 * Reads the barcode failure result from an intent extra using the class-typed parcelable lookup,
 * which returns null when the extra is absent.
 */
package androidx.compose.foundation.text.input.internal;

import android.content.Intent;

import cz.welnorex.portmonka.scan.model.GalleryBarcodeResult;

public final class BarcodeIntentHelper {
    public static Object getBarcodeFailure(Intent intent) {
        return intent.getParcelableExtra("ARG_BARCODE_FAILURE", GalleryBarcodeResult.Failure.class);
    }
}
