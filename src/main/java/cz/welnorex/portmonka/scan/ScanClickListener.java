/*
 * Click handler that passes the ScanCardActivity it holds to that class's static launchImagePicker
 * method, ignoring the clicked view.
 */
package cz.welnorex.portmonka.scan;

import android.view.View;

public final class ScanClickListener implements View.OnClickListener {
  public final ScanCardActivity activity;
  
  public ScanClickListener(ScanCardActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view) {
    ScanCardActivity.launchImagePicker(this.activity);
  }
}
