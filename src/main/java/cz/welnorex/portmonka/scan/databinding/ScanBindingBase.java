/*
 * Abstract data binding for the scan screen that holds four layout views and the scan view model.
 * A subclass finds the views and passes them to the constructor. The constructor forwards the
 * binding component, the root and the local field count to ViewDataBinding, then stores each view
 * in a public final field.
 */
package cz.welnorex.portmonka.scan.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import cz.welnorex.portmonka.scan.ScanCardActivityVM;

public abstract class ScanBindingBase extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final ProgressBar progressBarScanning;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  @Bindable
  protected ScanCardActivityVM mVm;

  /**
   * The view parameters are not in slot order: the subclass passes array slots 1, 4, 2 and 3 here,
   * so the two must be changed together.
   */
  public ScanBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, ProgressBar progressBarScanning, MaterialToolbar toolbar,
        DecoratedBarcodeView zxingBarcodeScanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.progressBarScanning = progressBarScanning;
    this.toolbar = toolbar;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }
}
