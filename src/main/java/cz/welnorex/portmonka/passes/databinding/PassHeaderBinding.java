/*
 * Abstract holder for a pass header: a logo image and logo text placed against a guideline, and a
 * LinearLayout containing three field rows. Each row is an ItemFieldBinding rather than a bare
 * view, so the subclass can hand each row a FieldItem through that row's setItem. With
 * ItemFieldBindingImpl, a row given null is hidden. mItem holds the PassItem set through the
 * abstract setItem declared here.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.pass.item.PassItem;

public abstract class PassHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineLogo;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * This nested binding is for one included row; the row's root and text views are reached through
   * it, not directly from this class.
   */
  @NonNull
  public final ItemFieldBinding layoutHeaderField1;

  @NonNull
  public final ItemFieldBinding layoutHeaderField2;

  @NonNull
  public final ItemFieldBinding layoutHeaderField3;

  @NonNull
  public final LinearLayout layoutHeaderFields;

  @NonNull
  public final MaterialTextView textLogo;

  @Bindable
  protected PassItem mItem;

  public PassHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineLogo, AppCompatImageView imageLogo, ConstraintLayout layoutHeader,
      ItemFieldBinding layoutHeaderField1, ItemFieldBinding layoutHeaderField2,
      ItemFieldBinding layoutHeaderField3, LinearLayout layoutHeaderFields,
      MaterialTextView textLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineLogo = guidelineLogo;
    this.imageLogo = imageLogo;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderField1 = layoutHeaderField1;
    this.layoutHeaderField2 = layoutHeaderField2;
    this.layoutHeaderField3 = layoutHeaderField3;
    this.layoutHeaderFields = layoutHeaderFields;
    this.textLogo = textLogo;
  }

  public abstract void setItem(@Nullable PassItem item);
}
