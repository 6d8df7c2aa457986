package unnamed;

/**
 * Asks for the next page of a list; the adapter's load-more module takes it as its own listener.
 */
public interface OnLoadMoreListener extends com.chad.library.adapter.base.listener.OnLoadMoreListener {
    void onLoadMore();
}
