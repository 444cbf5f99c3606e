/*
 * Holds typed references to the views of a fuller pass summary layout, which has everything the
 * front binding has plus a background image, a thumbnail, a primary value text and two layout
 * helpers. Like the front binding, it carries a pass item and a front page view model as bindable
 * variables. The constructor initialises ViewDataBinding with the binding component, root and
 * local field count before storing the ten views in final fields.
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

import app.pass.item.PassItem;

import arch.view.TopCropImageView;

import com.google.android.material.textview.MaterialTextView;

import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel;

public abstract class PassSummaryBinding extends ViewDataBinding {
  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other views and draw nothing
   * themselves.
   */
  @NonNull
  public final Barrier barrierEvent;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TopCropImageView imageBackground;

  @NonNull
  public final AppCompatImageView imageThumbnail;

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

  /**
   * Null until assigned; mVm works the same way.
   */
  @Bindable
  protected PassItem mItem;

  @Bindable
  protected FrontPageViewModel mVm;

  /**
   * Ten views are passed in a fixed order, and several share a type, two RecyclerViews and two
   * MaterialTextViews, so reordering arguments compiles silently but binds fields to the wrong
   * views.
   */
  public PassSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierEvent, Guideline guidelineVertical, TopCropImageView imageBackground,
      AppCompatImageView imageThumbnail, BarcodeAndActionsBinding layoutBarcodeAndActions,
      PassHeaderBinding layoutHeader, RecyclerView recyclerAuxiliary,
      RecyclerView recyclerSecondary, MaterialTextView textPrimaryLabel,
      MaterialTextView textPrimaryValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierEvent = barrierEvent;
    this.guidelineVertical = guidelineVertical;
    this.imageBackground = imageBackground;
    this.imageThumbnail = imageThumbnail;
    this.layoutBarcodeAndActions = layoutBarcodeAndActions;
    this.layoutHeader = layoutHeader;
    this.recyclerAuxiliary = recyclerAuxiliary;
    this.recyclerSecondary = recyclerSecondary;
    this.textPrimaryLabel = textPrimaryLabel;
    this.textPrimaryValue = textPrimaryValue;
  }
}
