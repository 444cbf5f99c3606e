/*
 * Abstract holder for the location rationale layout. It keeps the root ConstraintLayout, the icon,
 * title and text views, and the two buttons for turning on or ignoring location services. There is
 * no bindable variable, so whoever inflates the layout reaches its views only through these public
 * final fields.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class LocationRationaleBinding extends ViewDataBinding {
  /**
   * Both buttons arrive as MaterialButton, cast by the subclass from its bindings array.
   */
  @NonNull
  public final MaterialButton buttonIgnoreLocationServices;

  @NonNull
  public final MaterialButton buttonTurnOnLocationServices;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageLocationRationaleIcon;

  @NonNull
  public final TextView textLocationRationaleText;

  @NonNull
  public final TextView textLocationRationaleTitle;

  public LocationRationaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonIgnoreLocationServices, MaterialButton buttonTurnOnLocationServices,
      ConstraintLayout constraintLayout, ImageView imageLocationRationaleIcon,
      TextView textLocationRationaleText, TextView textLocationRationaleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonIgnoreLocationServices = buttonIgnoreLocationServices;
    this.buttonTurnOnLocationServices = buttonTurnOnLocationServices;
    this.constraintLayout = constraintLayout;
    this.imageLocationRationaleIcon = imageLocationRationaleIcon;
    this.textLocationRationaleText = textLocationRationaleText;
    this.textLocationRationaleTitle = textLocationRationaleTitle;
  }
}
