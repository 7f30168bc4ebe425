package jaltenia.linkage.pissayainfo.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Reports the list's size and the last visible position plus a threshold on every scroll, and
 * after each layout that changes the visible rows. Subclasses decide from these two numbers
 * whether to load the next page; paging state lives in the adapters.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Added to the last visible position, so it counts rows rather than indexes: with the last
     * row on screen, lastVisibleThresd equals totalItemCount.
     */
    private static final int VISIBLE_THRESHOLD = 1;

    private final LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLinearLayoutManager.getItemCount();
        // An emptied list (e.g. cleared for a refresh) also reports a layout change; with no
        // rows there is no next page to ask for while page 1 is on its way.
        if (totalItemCount == 0) {
            return;
        }
        onLoad(totalItemCount, mLinearLayoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD);
    }

    /**
     * @param totalItemCount     rows in the adapter
     * @param lastVisibleThresd  last visible position + 1, i.e. the number of rows up to the last
     *                           one on screen
     */
    public abstract void onLoad(int totalItemCount, int lastVisibleThresd);
}
