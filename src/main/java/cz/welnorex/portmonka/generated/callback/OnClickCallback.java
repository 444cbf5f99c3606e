/*
 * Routes view clicks to a data-binding implementation, tagging each click with the source id given
 * at construction so that handleClick can tell which view was tapped.
 */
package cz.welnorex.portmonka.generated.callback;

import android.view.View;

import cz.welnorex.portmonka.databinding.DialogBindingImpl;

public final class OnClickCallback implements View.OnClickListener {
    final ClickListener mListener;
    final int mSourceId;

    public interface ClickListener {
    }

    public OnClickCallback(ClickListener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public final void onClick(View viewParam) {
        // The listener must be a DialogBindingImpl, since ClickListener itself declares no method
        // to call.
        DialogBindingImpl dialogBindingImpl = (DialogBindingImpl) this.mListener;
        int sourceId = this.mSourceId;
        dialogBindingImpl.handleClick(sourceId);
    }
}
