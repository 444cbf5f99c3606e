/*
 * Abstract ViewDataBinding base that passes the binding component, root view and observed-field
 * count to the superclass unchanged.
 */
package cz.welnorex.portmonka.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
    public BaseDataBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
