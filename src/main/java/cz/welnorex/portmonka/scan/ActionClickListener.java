/*
 * Click handler that, whichever view it is attached to, calls onActionClicked on the view model
 * returned by the ScanCardActivity it was built with.
 */
package cz.welnorex.portmonka.scan;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
  public final ScanCardActivity activity;
  
  public ActionClickListener(ScanCardActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view) {
    ScanCardActivity.ScanCardActivityCompanion scanCardActivityCompanion = ScanCardActivity.Companion;
    this.activity.getViewModel().onActionClicked();
  }
}
