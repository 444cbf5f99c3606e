/*
 * Holds the icon and text views of a simple icon-and-text row, with a PassItem as its only
 * bindable variable.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.pass.item.PassItem;

public abstract class ItemIconTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final TextView textView;

  /**
   * Protected, so writes come through a subclass's setVariable.
   */
  @Bindable
  protected PassItem mItem;

  public ItemIconTextBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatImageView imageIcon, final TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.textView = textView;
  }
}
