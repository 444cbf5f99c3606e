/*
 * Abstract holder for the barcode block of a pass. It keeps the barcode image and the alternative
 * barcode text view that the subclass has found. It also declares a bindable PassItem field whose
 * setter, setItem, is left abstract for the subclass.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.pass.item.PassItem;

public abstract class BarcodeAndActionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageBarcode;

  @NonNull
  public final MaterialTextView textAltBarcode;

  @Bindable
  protected PassItem mItem;

  public BarcodeAndActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageBarcode, MaterialTextView textAltBarcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBarcode = imageBarcode;
    this.textAltBarcode = textAltBarcode;
  }

  public abstract void setItem(@Nullable PassItem item);
}
