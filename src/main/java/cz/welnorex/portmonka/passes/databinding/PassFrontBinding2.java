/*
 * Holds typed references to the views of a pass front layout: a strip image, nested header and
 * barcode-and-actions bindings, two recycler lists and a primary label text. It also holds two
 * data binding variables, a pass item and a front page view model. The constructor passes the
 * binding component, root view and local field count to ViewDataBinding, then stores each view
 * once in a final field.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pass.item.PassItem;

import com.google.android.material.textview.MaterialTextView;

import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel;

public abstract class PassFrontBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageStrip;

  @NonNull
  public final BarcodeAndActionsBinding layoutBarcodeAndActions;

  @NonNull
  public final PassHeaderBinding layoutHeader;

  @NonNull
  public final RecyclerView recyclerAuxiliary;

  @NonNull
  public final RecyclerView recyclerSecondary;

  @NonNull
  public final MaterialTextView textPrimaryLabel;

  @Bindable
  protected PassItem mItem;

  @Bindable
  protected FrontPageViewModel mVm;

  /**
   * The view arguments are positional, and both lists are RecyclerViews, so swapping
   * recyclerAuxiliary and recyclerSecondary still compiles but binds each field to the wrong list.
   */
  public PassFrontBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageStrip, BarcodeAndActionsBinding layoutBarcodeAndActions,
      PassHeaderBinding layoutHeader, RecyclerView recyclerAuxiliary,
      RecyclerView recyclerSecondary, MaterialTextView textPrimaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageStrip = imageStrip;
    this.layoutBarcodeAndActions = layoutBarcodeAndActions;
    this.layoutHeader = layoutHeader;
    this.recyclerAuxiliary = recyclerAuxiliary;
    this.recyclerSecondary = recyclerSecondary;
    this.textPrimaryLabel = textPrimaryLabel;
  }
}
