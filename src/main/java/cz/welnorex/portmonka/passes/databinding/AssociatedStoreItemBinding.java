/*
 * Holds direct references to the views of one associated-store row (an open button, an icon, two
 * texts and a layout barrier) and two bindable variables: the store identifier shown and the
 * back-page view model. A subclass locates the views and passes them to the constructor, which
 * stores each in a final field that then stays fixed for the binding's lifetime.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogViewModel;
import app.pass.db.PassAssociatedStoreIdentifier;

public abstract class AssociatedStoreItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierAssociatedStore;

  @NonNull
  public final Button buttonAssociatedStoreOpen;

  @NonNull
  public final ImageView imageAssociatedStoreIcon;

  @NonNull
  public final TextView textAssociatedStoreDescription;

  @NonNull
  public final TextView textAssociatedStorePackageName;

  @Bindable
  protected PassAssociatedStoreIdentifier mItem;

  @Bindable
  protected BackPageDialogViewModel mVm;

  /**
   * Views are passed by position, so the two TextView arguments would compile if swapped but would
   * put description and package name in each other's field.
   */
  public AssociatedStoreItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Barrier barrierAssociatedStore,
      final Button buttonAssociatedStoreOpen, final ImageView imageAssociatedStoreIcon,
      final TextView textAssociatedStoreDescription,
      final TextView textAssociatedStorePackageName) {
    // _localFieldCount goes to the base class first so it can size its table of observed fields
    // before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierAssociatedStore = barrierAssociatedStore;
    this.buttonAssociatedStoreOpen = buttonAssociatedStoreOpen;
    this.imageAssociatedStoreIcon = imageAssociatedStoreIcon;
    this.textAssociatedStoreDescription = textAssociatedStoreDescription;
    this.textAssociatedStorePackageName = textAssociatedStorePackageName;
  }
}
