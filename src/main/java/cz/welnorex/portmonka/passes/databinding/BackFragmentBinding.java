/*
 * Keeps typed references to the back page of a pass: two lists, close and share icons, an
 * auto-update switch with its progress bar and texts, and a geofence-importance row. The back-page
 * view model is its single bindable variable. A subclass locates the views and hands them to the
 * constructor, which stores each in a final field, so callers reach views without looking them up
 * by id.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogViewModel;

public abstract class BackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView backPageRecyclerView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final ConstraintLayout layoutSwitch;

  @NonNull
  public final ConstraintLayout layoutSwitchGeoImportance;

  @NonNull
  public final ProgressBar progressAutoUpdate;

  @NonNull
  public final RecyclerView recyclerViewAssociatedStoreIdentifiers;

  @NonNull
  public final SwitchMaterial switchAutoUpdate;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final MaterialTextView textGeofenceImportance;

  @NonNull
  public final TextView textUpdate;

  @NonNull
  public final TextView textUpdateInfo;

  /**
   * The associated-store row binding declares a variable of this same type, so the page and each
   * row can be given the same model.
   */
  @Bindable
  protected BackPageDialogViewModel mVm;

  /**
   * Views are passed by position, and several arguments share a type (two RecyclerViews, two
   * ImageViews, two ConstraintLayouts, three TextViews), so a reordered call still compiles but
   * binds the wrong views.
   */
  public BackFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final RecyclerView backPageRecyclerView, final ImageView btnClose,
      final ImageView buttonShare, final ConstraintLayout layoutSwitch,
      final ConstraintLayout layoutSwitchGeoImportance, final ProgressBar progressAutoUpdate,
      final RecyclerView recyclerViewAssociatedStoreIdentifiers,
      final SwitchMaterial switchAutoUpdate, final TextView textDescription,
      final MaterialTextView textGeofenceImportance, final TextView textUpdate,
      final TextView textUpdateInfo) {
    // The base constructor must run first; only after it returns are the final view fields
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backPageRecyclerView = backPageRecyclerView;
    this.btnClose = btnClose;
    this.buttonShare = buttonShare;
    this.layoutSwitch = layoutSwitch;
    this.layoutSwitchGeoImportance = layoutSwitchGeoImportance;
    this.progressAutoUpdate = progressAutoUpdate;
    this.recyclerViewAssociatedStoreIdentifiers = recyclerViewAssociatedStoreIdentifiers;
    this.switchAutoUpdate = switchAutoUpdate;
    this.textDescription = textDescription;
    this.textGeofenceImportance = textGeofenceImportance;
    this.textUpdate = textUpdate;
    this.textUpdateInfo = textUpdateInfo;
  }
}
