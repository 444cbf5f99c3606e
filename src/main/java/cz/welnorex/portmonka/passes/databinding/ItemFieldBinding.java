/*
 * Abstract holder for a field made of a label text view and a value text view, which the
 * constructor stores. mItem keeps the bound FieldItem, and setItem is declared abstract here so
 * that code holding this base type can set the item.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.pass.item.FieldItem;

public abstract class ItemFieldBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView textLabel;

  @NonNull
  public final MaterialTextView textValue;

  @Bindable
  protected FieldItem mItem;

  public ItemFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView textLabel, MaterialTextView textValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLabel = textLabel;
    this.textValue = textValue;
  }

  public abstract void setItem(@Nullable FieldItem item);
}
