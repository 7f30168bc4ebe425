package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

/**
 * Common base of the app's fragments: the session preferences, a screen hit whenever the page
 * becomes visible, and list and refresh-spinner helpers.
 */
public abstract class BaseFragment extends Fragment {
    protected PreferenceUtils sessionPreference;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sessionPreference = new PreferenceUtils(context);
    }

    /**
     * Called when the page becomes visible: on resume of a visible page, and when a resumed pager
     * page is swiped to.
     */
    protected abstract void onSendScreenHit();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onSendScreenHit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onSendScreenHit();
        }
    }

    /**
     * Gives the list a vertical LinearLayoutManager; the adapters' load-more listeners cast to it.
     */
    protected void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Posted, because SwipeRefreshLayout does not show the spinner before its first layout.
     */
    protected void diplaySwipeRefreshLoad(final SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Stops the spinner now, and once more after any still-posted diplaySwipeRefreshLoad, so a
     * load that finishes before the first layout does not leave it spinning.
     */
    protected void dismissSwipeRefreshLoad(final SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Screen diagonal in inches, as in BaseActivity.
     */
    protected double getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        return Math.sqrt(x + y);
    }

    protected void sendViaShareIntent(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));
    }
}
