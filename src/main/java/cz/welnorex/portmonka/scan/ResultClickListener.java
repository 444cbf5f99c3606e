/*
 * Click handler that closes the ScanCardActivity it holds. The activity is reached through its
 * Activity type, and setResult(666) runs before finish, so the code is already recorded when the
 * activity finishes.
 */
package cz.welnorex.portmonka.scan;

import android.app.Activity;
import android.view.View;

public final class ResultClickListener implements View.OnClickListener {
  public final ScanCardActivity activity;
  
  public ResultClickListener(ScanCardActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view) {
    ScanCardActivity.Companion scanCardActivityCompanion = ScanCardActivity.Companion;
    Activity target = this.activity;
    // Custom result code reported back to the caller before closing
    target.setResult(666);
    target.finish();
  }
}
