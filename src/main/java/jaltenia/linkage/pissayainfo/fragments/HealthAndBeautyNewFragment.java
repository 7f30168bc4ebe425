/*
 * Shows a paged list of health and beauty items that can be refreshed with a swipe, filled from
 * the local content provider. Page requests go to DataModel with a page number and the session
 * user id. The list itself is filled only from the CursorLoader's results. Loading more and
 * pulling to refresh both request pages again. Failure and empty-result events from the event bus
 * clear the list, stop the spinner and show a snackbar, and they are received only between onStart
 * and onStop.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.ControllerInfoItem;
import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.InformationNewAdapter;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.persistence.InformationsContract;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.MessageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthAndBeautyNewFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;
    @BindView(R.id.rv_list)
    RecyclerView   mRecylerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private InformationNewAdapter adapter;

    /**
     * Host activity, cast in onAttach, so the activity must implement ControllerInfoItem or the
     * cast throws ClassCastException. The adapter uses it to act on taps.
     */
    private ControllerInfoItem mInfoItemController;

    public static Fragment newInstance() {
        return new HealthAndBeautyNewFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if an already-registered subscriber registers again, so the check keeps
        // a repeated onStart from failing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with no data. onAttach runs before onCreate, so the controller is already set
        // here. The adapter outlives each view and is reattached in onCreateView.
        adapter = new InformationNewAdapter(null, mInfoItemController);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Healthy and Beauty News Fragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mInfoItemController = (ControllerInfoItem) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        ButterKnife.bind(this, view);
        setRecyclerView(mRecylerView);
        adapter.setRecyclerView(mRecylerView);
        mRecylerView.setAdapter(adapter);
        // When offline, no request is made and no load-more listener is set. The loader below
        // still starts, so rows already stored in the provider are shown.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext()))
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
        else {
            diplaySwipeRefreshLoad(mSwipeRefreshLayout);
            // Each new view requests page 1 again, whatever pages were loaded before.
            DataModel.getObjInstance().setHealthAndBeautyInfo(1, sessionPreference.getUserId());
            // The adapter supplies the next page number. For example, scrolling past page 1
            // requests page 2 for the same user.
            adapter.setOnLoadMoreListener(mRecylerView, new LoadMoreDataList() {
                @Override
                public void onLoadMore(int currentPage) {
                    DataModel.getObjInstance().setHealthAndBeautyInfo(currentPage, sessionPreference.getUserId());
                }
            });
        }
        // This loader lives in this fragment's loader manager and ends with the fragment.
        LoaderManager.getInstance(this).initLoader(16, null, this);
        // Refresh always restarts at page 1. Offline, it only stops the spinner and leaves the
        // list as it is.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
                } else {
                    // Clearing the pool drops cached item views, so rows rebound after the reload
                    // don't reuse old holders.
                    mRecylerView.getRecycledViewPool().clear();
                    DataModel.getObjInstance().setHealthAndBeautyInfo(1, sessionPreference.getUserId());
                }
            }
        });
        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Health and beauty category, newest first
        return new CursorLoader(getContext(), InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(402)), null, null, null, "information_date Desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Rebuilds the whole list from every row on each delivery. A null or empty cursor gives an
        // empty list, which is still handed to the adapter.
        NewVO information;
        List<NewVO> healthAndBeautyList = new ArrayList<>();
        if (data != null && data.moveToFirst()) {
            do {
                information = NewVO.parseFromCursor(data);
                healthAndBeautyList.add(information);
            } while (data.moveToNext());
        }
        adapter.setNewInfoData(healthAndBeautyList);
        // Stops the spinner whether the cursor had rows or not.
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        // Null or empty messages are ignored, since TextUtils.isEmpty is true for both. Nothing
        // here ties the event to this fragment's own request, so any such event received while
        // registered clears the list.
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

}
