package cz.welnorex.portmonka.passes.generated.callback;

import android.widget.CompoundButton;

import cz.welnorex.portmonka.passes.databinding.FragmentBackBinding;

public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
  final Listener mListener;

  final int mSourceId;

  /**
   * listener must be a FragmentBackBinding, or every checked change throws ClassCastException.
   */
  public CheckedChangeCallback(final Listener listener, final int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    // The only listener is the back page binding, which handles the new state itself.
    ((FragmentBackBinding) mListener)._internalCallbackOnCheckedChanged(isChecked);
  }

  public interface Listener {
  }
}
