/*
 * Shows a paged list of astrology news items that the adapter draws from a local content provider.
 * Network requests go through DataModel.setAstrologyInformation by page number. Page 1 is
 * requested when the view is created and on pull-to-refresh, and later pages come from the
 * adapter's load-more callback. Loader 17 turns the provider's rows for the URI built from "403"
 * into NewVO objects for the adapter. Failure and empty-result events arrive from EventBus on the
 * main thread only while the fragment is started. The swipe spinner starts before the first
 * request and stops when a load finishes, when a refresh is made offline, or when an event carries
 * a message.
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

public class AstrologyNewFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private InformationNewAdapter adapter;

    private ControllerInfoItem mInfoItemController;

    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;

    public static Fragment newInstance() {
        return new AstrologyNewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is already set here because onAttach runs before onCreate. The adapter is
        // built once per fragment instance, so it outlives recreated views and is handed each new
        // RecyclerView in onCreateView.
        adapter = new InformationNewAdapter(null, mInfoItemController);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // The check avoids registering twice, which EventBus rejects with an exception. onStop
        // unregisters, so events reach this fragment only between onStart and onStop.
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
        // When offline, only a snackbar is shown: no request goes out, the spinner is not started
        // and no load-more listener is attached. The loader below still shows whatever rows are
        // already stored.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
        } else {
            diplaySwipeRefreshLoad(mSwipeRefreshLayout);
            DataModel.getObjInstance().setAstrologyInformation(1, sessionPreference.getUserId());
            // The adapter reports which page to fetch next, and each page goes through the same
            // DataModel call as page 1.
            adapter.setOnLoadMoreListener(mRecylerView, new LoadMoreDataList() {
                @Override
                public void onLoadMore(int currentPage) {
                    DataModel.getObjInstance().setAstrologyInformation(currentPage, sessionPreference.getUserId());
                }
            });
        }
        // Loader 17 belongs to this fragment's loader manager and ends with the fragment.
        LoaderManager.getInstance(this).initLoader(17, null, this);
        // Offline, a refresh only stops the spinner. Online, the recycled view pool is emptied
        // before page 1 is requested again, so item views are created anew rather than taken from
        // the pool.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
                } else {
                    mRecylerView.getRecycledViewPool().clear();
                    DataModel.getObjInstance().setAstrologyInformation(1, sessionPreference.getUserId());
                }
            }
        });
        return view;
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Astrology News Fragment");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the URI built from the string "403" with all columns and no selection, newest
        // first by information_date.
        return new CursorLoader(getContext(),
                InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(403)),
                null,
                null,
                null,
                "information_date Desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<NewVO> astrologyNewList = new ArrayList<>();
        // A null cursor, or one where moveToFirst is false because there are zero rows, skips the
        // do-while, so the adapter receives an empty list rather than nothing.
        if (data != null && data.moveToFirst()) {
            do {
                NewVO information = NewVO.parseFromCursor(data);
                astrologyNewList.add(information);
            } while (data.moveToNext());
        }
        adapter.setNewInfoData(astrologyNewList);
        // The spinner is hidden after every delivery, so a delivery of rows already stored stops
        // it even while a page request is still running.
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        // A null or empty message makes the event a no-op, leaving the list and any running
        // spinner as they are. Otherwise the adapter switches to its no-data state and the message
        // appears in a snackbar.
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        // Handled the same way as a failure event, under the same empty-message rule.
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }
}
