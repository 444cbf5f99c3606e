/*
 * Exposes the views of one page of passes: a list, an add button, a progress bar and an
 * empty-state block inside a coordinator layout. It declares two bindable view models, the page's
 * own and a shared one at fragment level. The constructor stores the views a subclass passes in.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import cz.welnorex.portmonka.passes.ui.fragment.PassesFragmentViewModel;
import cz.welnorex.portmonka.passes.ui.fragment.page.PassesPageViewModel;

public abstract class PageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final AppCompatImageView emptyPageIcon;

  @NonNull
  public final ConstraintLayout emptyPageLayout;

  @NonNull
  public final TextView emptyPageText;

  @NonNull
  public final CoordinatorLayout pageLayout;

  @NonNull
  public final ProgressBar pageProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The page's own model; TabbedFragmentBinding binds a model of the same type as mSharedViewModel
   * one level up.
   */
  @Bindable
  protected PassesPageViewModel mVm;

  /**
   * A second variable holding the shared PassesFragmentViewModel. It is set through setSharedViewModel.
   */
  @Bindable
  protected PassesFragmentViewModel mSharedViewModel;

  /**
   * Views are passed by position into fixed fields, so each argument must match the parameter for
   * that view.
   */
  public PageFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MaterialButton btnAdd,
      final AppCompatImageView emptyPageIcon, final ConstraintLayout emptyPageLayout,
      final TextView emptyPageText, final CoordinatorLayout pageLayout,
      final ProgressBar pageProgressBar, final RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.emptyPageIcon = emptyPageIcon;
    this.emptyPageLayout = emptyPageLayout;
    this.emptyPageText = emptyPageText;
    this.pageLayout = pageLayout;
    this.pageProgressBar = pageProgressBar;
    this.recyclerView = recyclerView;
  }

  /**
   * Declared abstract so callers holding this base type can set the shared model; the implementing
   * subclass decides how the value is stored and when views rebind.
   */
  public abstract void setSharedViewModel(@Nullable PassesFragmentViewModel sharedViewModel);
}
