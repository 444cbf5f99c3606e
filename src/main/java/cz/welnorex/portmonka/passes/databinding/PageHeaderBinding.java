/*
 * Holds the views of a page header (a top-cropped collapsed background, a nested pass header
 * binding and a progress layout) bound to a PassItem and the page's view model. The constructor
 * only stores what a subclass passes.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import arch.view.TopCropImageView;
import cz.welnorex.portmonka.passes.ui.fragment.page.PassesPageViewModel;
import app.pass.item.PassItem;

public abstract class PageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TopCropImageView imageCollapsedBackground;

  /**
   * Same nested header type as in the front item and strip layouts, so header views are reached
   * through this binding.
   */
  @NonNull
  public final PassHeaderBinding layoutHeader;

  @NonNull
  public final LinearLayoutCompat progressHeaderLayout;

  @Bindable
  protected PassItem mItem;

  @Bindable
  protected PassesPageViewModel mVm;

  public PageHeaderBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TopCropImageView imageCollapsedBackground,
      final PassHeaderBinding layoutHeader, final LinearLayoutCompat progressHeaderLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCollapsedBackground = imageCollapsedBackground;
    this.layoutHeader = layoutHeader;
    this.progressHeaderLayout = progressHeaderLayout;
  }
}
