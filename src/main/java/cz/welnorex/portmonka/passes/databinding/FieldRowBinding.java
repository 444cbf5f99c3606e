/*
 * Abstract holder for a label-and-value row. The constructor stores the two text views given to
 * it, and the protected bindable mItem holds the FieldItem whose label, colours and alignment the
 * subclass copies onto them.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.pass.item.FieldItem;

public abstract class FieldRowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView textLabel;

  @NonNull
  public final MaterialTextView textValue;

  @Bindable
  protected FieldItem mItem;

  public FieldRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView textLabel, MaterialTextView textValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLabel = textLabel;
    this.textValue = textValue;
  }
}
