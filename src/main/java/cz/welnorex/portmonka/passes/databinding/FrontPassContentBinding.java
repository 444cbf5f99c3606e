/*
 * Abstract holder for the front side of a pass. It keeps the thumbnail, the primary label and
 * value texts, two RecyclerViews named secondary and auxiliary, the constraint helpers, and two
 * nested bindings: the header and the barcode block. Binding state consists of two bindable
 * fields, the PassItem and the FrontPageViewModel, which the subclass reads when it updates the
 * views.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.pass.item.PassItem;
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel;

public abstract class FrontPassContentBinding extends ViewDataBinding {
  /**
   * The barrier and guideline are kept only as view references; no data is bound to them.
   */
  @NonNull
  public final Barrier barrierGeneric;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final AppCompatImageView imageThumbnail;

  /**
   * Nested bindings expose their own views, and since both declare setItem, the subclass can hand
   * each of them a PassItem.
   */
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

  public FrontPassContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierGeneric, Guideline guidelineVertical, AppCompatImageView imageThumbnail,
      BarcodeAndActionsBinding layoutBarcodeAndActions, PassHeaderBinding layoutHeader,
      RecyclerView recyclerAuxiliary, RecyclerView recyclerSecondary,
      MaterialTextView textPrimaryLabel, MaterialTextView textPrimaryValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierGeneric = barrierGeneric;
    this.guidelineVertical = guidelineVertical;
    this.imageThumbnail = imageThumbnail;
    this.layoutBarcodeAndActions = layoutBarcodeAndActions;
    this.layoutHeader = layoutHeader;
    this.recyclerAuxiliary = recyclerAuxiliary;
    this.recyclerSecondary = recyclerSecondary;
    this.textPrimaryLabel = textPrimaryLabel;
    this.textPrimaryValue = textPrimaryValue;
  }
}
