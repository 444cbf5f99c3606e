/*
 * Creates a web source params builder for a registration URI and marks an edit text as a
 * handwriting delegate.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;
import android.widget.EditText;

public final class WebSourceParamsHelper {
    @SuppressWarnings("unused")
    public static WebSourceParams.Builder newBuilder(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }

    @SuppressWarnings("unused")
    public static void noOp() {
    }

    public static void enableHandwritingDelegate(EditText textView) {
        // Setting the flag lets this view receive stylus handwriting that is delegated to it.
        textView.setIsHandwritingDelegate(true);
    }
}
