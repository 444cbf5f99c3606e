/*
 * Gives typed access to a strip-style pass front: a strip image with a spacing helper, a primary
 * label and value pair, two field lists, and the nested header and barcode-and-actions bindings.
 * Like FrontPassItemBinding it takes a PassItem and a FrontPageViewModel, the two values
 * FrontFragmentBindingImpl forwards to its stub's binding.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel;
import app.pass.item.PassItem;

public abstract class PassStripBinding extends ViewDataBinding {
  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space helperStrip;

  @NonNull
  public final AppCompatImageView imageStrip;

  @NonNull
  public final BarcodeAndActionsBinding layoutBarcodeAndActions;

  @NonNull
  public final PassHeaderBinding layoutHeader;

  @NonNull
  public final RecyclerView recyclerAuxiliary;

  @NonNull
  public final RecyclerView recyclerSecondary;

  @NonNull
  public final MaterialTextView textPrimaryLabel;

  @NonNull
  public final MaterialTextView textPrimaryValue;

  @Bindable
  protected PassItem mItem;

  @Bindable
  protected FrontPageViewModel mVm;

  /**
   * Views are passed by position, so the paired MaterialTextViews or RecyclerViews would compile
   * if swapped but bind the wrong views.
   */
  public PassStripBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Space helperStrip, final AppCompatImageView imageStrip,
      final BarcodeAndActionsBinding layoutBarcodeAndActions, final PassHeaderBinding layoutHeader,
      final RecyclerView recyclerAuxiliary, final RecyclerView recyclerSecondary,
      final MaterialTextView textPrimaryLabel, final MaterialTextView textPrimaryValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helperStrip = helperStrip;
    this.imageStrip = imageStrip;
    this.layoutBarcodeAndActions = layoutBarcodeAndActions;
    this.layoutHeader = layoutHeader;
    this.recyclerAuxiliary = recyclerAuxiliary;
    this.recyclerSecondary = recyclerSecondary;
    this.textPrimaryLabel = textPrimaryLabel;
    this.textPrimaryValue = textPrimaryValue;
  }
}
