/*
 * Click handler that closes the ScanCardActivity it holds by calling finish. It sets no result of
 * its own and ignores the clicked view.
 */
package cz.welnorex.portmonka.scan;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
  public final ScanCardActivity activity;
  
  public FinishClickListener(ScanCardActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view) {
    ScanCardActivity.Companion scanCardActivityCompanion = ScanCardActivity.Companion;
    this.activity.finish();
  }
}
