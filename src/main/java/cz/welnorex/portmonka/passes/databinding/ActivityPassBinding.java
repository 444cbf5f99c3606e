/*
 * Abstract holder for the pass activity's layout: the constructor receives the app bar, content
 * frame, root constraint layout, progress layout and toolbar that the subclass has already found,
 * and keeps them in public final fields. The bindable mVm holds the PassesViewModel that the
 * subclass reads when it binds.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import cz.welnorex.portmonka.passes.ui.activity.PassesViewModel;

public abstract class ActivityPassBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ConstraintLayout layoutRootActivityPass;

  @NonNull
  public final LinearLayoutCompat progressLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass assigns this only in setVariable, under the BR2.vm id; no typed setter is
   * declared.
   */
  @Bindable
  protected PassesViewModel mVm;

  public ActivityPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout content, ConstraintLayout layoutRootActivityPass,
      LinearLayoutCompat progressLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.content = content;
    this.layoutRootActivityPass = layoutRootActivityPass;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
  }
}
