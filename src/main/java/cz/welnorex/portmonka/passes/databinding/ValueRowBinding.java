/*
 * Holds the two text views of one back-page row, bound to a BackFieldItem.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.pass.item.BackFieldItem;

public abstract class ValueRowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView valueTextView;

  @Bindable
  protected BackFieldItem mItem;

  /**
   * Both views share a type, so swapping textView and valueTextView would compile but put each in
   * the other's field.
   */
  public ValueRowBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MaterialTextView textView,
      final MaterialTextView valueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.valueTextView = valueTextView;
  }
}
