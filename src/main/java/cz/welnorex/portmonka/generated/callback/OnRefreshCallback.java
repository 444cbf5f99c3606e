package cz.welnorex.portmonka.generated.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


/**
 * Hands each pull-to-refresh to its binding's refresh handler.
 */
public final class OnRefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshHandler mListener;
    final int mSourceId;

    public interface RefreshHandler {
        void onRefresh2();
    }

    /**
     * sourceId tells which view of the binding was pulled.
     */
    public OnRefreshCallback(RefreshHandler listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public final void onRefresh() {
        this.mListener.onRefresh2();
    }
}
