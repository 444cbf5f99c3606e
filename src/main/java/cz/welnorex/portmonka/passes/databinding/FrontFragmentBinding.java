/*
 * Exposes the front page's progress bar and a stub for the pass layout, bound to a front-page view
 * model.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel;

public abstract class FrontFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressPassDetail;

  /**
   * Wrapped in a ViewStubProxy because the stub leaves the hierarchy on inflation; the proxy keeps
   * giving access to the inflated view and its binding afterwards.
   */
  @NonNull
  public final ViewStubProxy viewStubPass;

  @Bindable
  protected FrontPageViewModel mVm;

  public FrontFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ProgressBar progressPassDetail,
      final ViewStubProxy viewStubPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressPassDetail = progressPassDetail;
    this.viewStubPass = viewStubPass;
  }
}
