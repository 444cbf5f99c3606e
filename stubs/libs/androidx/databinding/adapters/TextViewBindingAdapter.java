// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not served here):
// the android:text adapter that the generated bindings call.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /** Sets the text only when it differs (null counts as empty), so a rebind with the same text changes nothing. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence newText = text == null ? "" : text;
        if (!TextUtils.equals(view.getText(), newText)) {
            view.setText(text);
        }
    }
}
