package cz.welnorex.portmonka.generated.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cz.welnorex.portmonka.databinding.SwipeWebViewBinding;

/**
 * RefreshHandler declares no methods, so the listener is cast to reach the refresh handler.
 */
public final class OnRefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshHandler mListener;
    final int mSourceId;

    public interface RefreshHandler {
    }

    /**
     * The listener passed here must be a SwipeWebViewBinding, or the refresh fails with
     * ClassCastException.
     */
    public OnRefreshCallback(RefreshHandler listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public final void onRefresh() {
        ((SwipeWebViewBinding) this.mListener).onRefresh2();
    }
}
