/*
 * Gives typed access to the views of a front-of-pass layout: start and end destinations, two lists
 * of fields, and two nested bindings for a shared header and a barcode-and-actions block. It
 * carries the pass item and the front-page view model as bindable variables. The constructor only
 * stores the views a subclass has found, in fixed fields.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel;
import app.pass.item.PassItem;

public abstract class FrontPassItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierBoarding;

  @NonNull
  public final AppCompatImageView imageBoardingIcon;

  /**
   * A nested binding object for an included layout; its views are reached through it, not as
   * fields of this class.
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
  public final MaterialTextView textEndDestinationLabel;

  @NonNull
  public final MaterialTextView textEndDestinationValue;

  @NonNull
  public final MaterialTextView textStartDestinationLabel;

  @NonNull
  public final MaterialTextView textStartDestinationValue;

  /**
   * These two variables have the same types as the values FrontFragmentBindingImpl hands to its
   * stub layout's binding through setVariable: a PassItem as item and a FrontPageViewModel as vm.
   */
  @Bindable
  protected PassItem mItem;

  @Bindable
  protected FrontPageViewModel mVm;

  /**
   * Views are passed by position, and six parameters share types (four MaterialTextViews, two
   * RecyclerViews), so swapped arguments still compile but bind the wrong views.
   */
  public FrontPassItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Barrier barrierBoarding,
      final AppCompatImageView imageBoardingIcon,
      final BarcodeAndActionsBinding layoutBarcodeAndActions, final PassHeaderBinding layoutHeader,
      final RecyclerView recyclerAuxiliary, final RecyclerView recyclerSecondary,
      final MaterialTextView textEndDestinationLabel,
      final MaterialTextView textEndDestinationValue,
      final MaterialTextView textStartDestinationLabel,
      final MaterialTextView textStartDestinationValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierBoarding = barrierBoarding;
    this.imageBoardingIcon = imageBoardingIcon;
    this.layoutBarcodeAndActions = layoutBarcodeAndActions;
    this.layoutHeader = layoutHeader;
    this.recyclerAuxiliary = recyclerAuxiliary;
    this.recyclerSecondary = recyclerSecondary;
    this.textEndDestinationLabel = textEndDestinationLabel;
    this.textEndDestinationValue = textEndDestinationValue;
    this.textStartDestinationLabel = textStartDestinationLabel;
    this.textStartDestinationValue = textStartDestinationValue;
  }
}
