/*
 * Holds the tab layout, the pager and a progress bar of the passes screen, bound to the shared
 * PassesFragmentViewModel.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import cz.welnorex.portmonka.passes.ui.fragment.PassesFragmentViewModel;

public abstract class TabbedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected PassesFragmentViewModel mVm;

  /**
   * The parameter order (progress bar, tabs, pager) differs from the index order in
   * TabbedFragmentBindingImpl's bindings array, which maps each index to its slot.
   */
  public TabbedFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ProgressBar progressBar, final TabLayout tabs,
      final ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }
}
