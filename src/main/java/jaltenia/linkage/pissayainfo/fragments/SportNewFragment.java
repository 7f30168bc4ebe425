/*
 * Shows sport news from the local informations content provider, newest first, and asks DataModel
 * to fetch pages for the current user. The list is filled only by onLoadFinished, which reads from
 * a CursorLoader over category 401; the network requests, load-more paging and pull-to-refresh
 * never touch the adapter directly. Failure events and empty-post events from the default
 * EventBus, received between onStart and onStop, clear the adapter and show their message. When
 * offline at creation, only a message is shown and no load-more listener is attached, but the
 * loader still starts, so rows already stored are still listed.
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

public class SportNewFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Built in onCreate and kept when the view is recreated; onAttach has already run by then, so
     * the controller it receives is set.
     */
    private InformationNewAdapter adapter;
    private ControllerInfoItem mInfoItemController;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;

    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;

    public static Fragment newInstance() {
        return new SportNewFragment();
    }


    @Override
    public void onStart() {
        super.onStart();

        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus bus = EventBus.getDefault();
        bus.unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new InformationNewAdapter(null, mInfoItemController);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement ControllerInfoItem.
        mInfoItemController = (ControllerInfoItem) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recycler_view, container, false);
        ButterKnife.bind(this, root);

        // The RecyclerView is passed to the base class and to the adapter before the adapter is
        // attached to it.
        setRecyclerView(mRecylerView);
        adapter.setRecyclerView(mRecylerView);
        mRecylerView.setAdapter(adapter);

        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
        } else {
            diplaySwipeRefreshLoad(mSwipeRefreshLayout);
            DataModel.getObjInstance().setSportInfo(1,sessionPreference.getUserId());
            // Later pages are requested for the same user id as page 1; this listener is attached
            // only when the device is online at creation.
            adapter.setOnLoadMoreListener(mRecylerView, new LoadMoreDataList() {
                @Override
                public void onLoadMore(int current_page) {
                    DataModel.getObjInstance().setSportInfo(current_page,sessionPreference.getUserId());
                }
            });

        }
        // The loader lives in this fragment's LoaderManager under id 15 and ends with the fragment.
        // initLoader reuses an existing loader, so recreating the view reconnects to it rather
        // than querying anew.
        LoaderManager.getInstance(this).initLoader(15, null, this);

        //    for Swipe Refressh
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
                } else {
                    // Clearing the recycled view pool drops cached item views before page 1 is
                    // requested again; the indicator is later dismissed by onLoadFinished or by an
                    // event that carries a message.
                    mRecylerView.getRecycledViewPool().clear();
                    DataModel.getObjInstance().setSportInfo(1,sessionPreference.getUserId());
                }
            }
        });

        return root;
    }


    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Sport News Fragment");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // category 401 holds the sport news
        return new CursorLoader(getContext(),
                InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(401)),
                null,
                null,
                null,
                "information_date Desc");
    }

    /**
     * Copies each row into a NewVO, starting from the first row; a null or empty cursor gives an
     * empty list, which still replaces the adapter's data. Example: 3 rows give a list of 3, in
     * the date-descending order of the query.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<NewVO> sportNewList = new ArrayList<>();
        if (data != null && data.moveToFirst()) {
            do {
                NewVO information = NewVO.parseFromCursor(data);
                sportNewList.add(information);
            } while (data.moveToNext());
        }
        adapter.setNewInfoData(sportNewList);
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
    }

    /**
     * Nothing is released here; the adapter keeps the last list built in onLoadFinished.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * An event with an empty or null message is ignored entirely, so the refresh indicator is not
     * dismissed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event){
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator,event.getMessage());
        }
    }

    /**
     * Handled the same way as a failure: a non-empty message clears the list, stops the refresh
     * indicator and shows the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator,event.getMessage());
        }
    }
}
