package cz.welnorex.portmonka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the offer to move the anonymous account's data: the yes and no buttons, the progress
 * while the data moves and the text shown when it failed. There is no bound expression; the
 * dialog sets them.
 */
public abstract class SynchronizationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonBackupNo;

  @NonNull
  public final MaterialButton buttonBackupYes;

  @NonNull
  public final ProgressBar progressSync;

  @NonNull
  public final TextView textSyncFailed;

  public SynchronizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonBackupNo, MaterialButton buttonBackupYes, ProgressBar progressSync,
      TextView textSyncFailed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBackupNo = buttonBackupNo;
    this.buttonBackupYes = buttonBackupYes;
    this.progressSync = progressSync;
    this.textSyncFailed = textSyncFailed;
  }

  @NonNull
  public static SynchronizationBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, cz.welnorex.portmonka.R.layout.synchronization, null, false);
  }
}
