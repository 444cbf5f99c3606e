// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which no registry here serves:
// the type of a generated layout binding that hands out its root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
