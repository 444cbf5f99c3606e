/*
 * Adapts a View click into a call on a ClickHandler that carries a fixed source id.
 */
package cz.welnorex.portmonka.passes.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
  final ClickHandler mListener;

  final int mSourceId;

  public ClickCallback(final ClickHandler listener, final int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public final void onClick(final View view) {
    // Only the id set at construction is forwarded; the clicked view itself is dropped.
    mListener._internalCallbackOnClick(mSourceId);
  }

  public interface ClickHandler {
    void _internalCallbackOnClick(int sourceId);
  }
}
