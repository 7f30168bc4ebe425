/*
 * Shows the entertainment news list by requesting pages from DataModel and displaying rows from a
 * CursorLoader over category 400, newest first. Requests start on view creation, on
 * pull-to-refresh and when the adapter asks for another page, but list content reaches the adapter
 * only through onLoadFinished. Failure and empty-result events arrive on the main thread over
 * EventBus, which the fragment listens to only between onStart and onStop. The hosting activity
 * must implement ControllerInfoItem, which is handed to the adapter.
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

public class EntertainmentNewFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;

    private ControllerInfoItem mInfoItemController;
    private InformationNewAdapter adapter;


    public static Fragment newInstance() {
        return new EntertainmentNewFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ControllerInfoItem. onAttach
        // runs before onCreate, so the controller is set when the adapter is built.
        mInfoItemController = (ControllerInfoItem) context;
    }

    @Override
    public void onStart() {
        super.onStart();

        // EventBus

        EventBus eventBus = EventBus.getDefault();

        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // would reject with an exception.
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

        // The adapter starts with no data and lives as long as the fragment, so it survives view
        // re-creation and is attached to each new RecyclerView.
        adapter = new InformationNewAdapter(null, mInfoItemController);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);

        ButterKnife.bind(this, view);

        setRecyclerView(mRecylerView);
        adapter.setRecyclerView(mRecylerView);
        mRecylerView.setAdapter(adapter);

        // When offline, only a snackbar is shown. No request is sent and no load-more listener is
        // installed, so reaching the end of the cached rows fetches nothing until the view is
        // created again.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {

            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));

        } else {

            diplaySwipeRefreshLoad(mSwipeRefreshLayout);

            // Page 1 is the first page. The load-more callback below passes the adapter's
            // currentPage for later pages.
            DataModel.getObjInstance().setEntertainmentInfo(1, sessionPreference.getUserId());


            adapter.setOnLoadMoreListener(mRecylerView, new LoadMoreDataList() {
                @Override
                public void onLoadMore(int currentPage) {
                    DataModel.getObjInstance().setEntertainmentInfo(currentPage, sessionPreference.getUserId());

                }
            });
        }

        // Started whether or not the device is online, so cached rows display either way. The
        // loader belongs to this fragment and ends with it.
        LoaderManager.getInstance(this).initLoader(14, null, this);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    // When offline, the spinner the user pulled down is hidden with no message.
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
                } else {
                    // Cached item views are dropped before page 1 is requested again.
                    mRecylerView.getRecycledViewPool().clear();
                    DataModel.getObjInstance().setEntertainmentInfo(1, sessionPreference.getUserId());
                }
            }
        });



        return view;
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Entertainment News Fragment");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Category id 400 is passed as the string "400". Rows come back sorted by information_date
        // descending, so the newest appear first.
        return new CursorLoader(
                getContext(),
                InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(400)),
                null,
                null,
                null,
                "information_date Desc"
        );

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // A fresh list is built on every delivery and handed to the adapter whole. A null or empty
        // cursor hands it an empty list.
        List<NewVO> entertainmentNewList = new ArrayList<>();

        if (data != null && data.moveToFirst()) {
            do {
                NewVO information = NewVO.parseFromCursor(data);
                entertainmentNewList.add(information);
            } while (data.moveToNext());
        }

        adapter.setNewInfoData(entertainmentNewList);

        // The refresh spinner is dismissed on each cursor delivery, including the first one built
        // from cached rows.
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Events with a null or empty message are ignored. GroupListFragment also subscribes to this
     * event type, so while both fragments are started, one failure reaches both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

    /**
     * Handled like a failure: the adapter is told there is no data, the spinner stops and the
     * message is shown in a snackbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }
}
