/*
 * Lists information items for category id 399 from a content provider through a CursorLoader,
 * newest information_date first. Building the view asks DataModel for page 1 when online and sets
 * a load-more listener for later pages. The list on screen is filled only from the loader's cursor
 * in onLoadFinished, which rebuilds it from scratch on every delivery. Failed and empty fetches
 * arrive as EventBus events on the main thread; they show a message and close the refresh spinner.
 * The host activity must implement ControllerInfoItem, which onAttach casts before onCreate builds
 * the adapter.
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

public class PolNewFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Built in onCreate with no data; onLoadFinished replaces its contents with the full cursor
     * each time.
     */
    private InformationNewAdapter adapter;

    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;

    private ControllerInfoItem mInfoItemController;


    public static Fragment newInstance() {
        return new PolNewFragment();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach has already run, so mInfoItemController is set when the adapter receives it.
        adapter = new InformationNewAdapter(null, mInfoItemController);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ControllerInfoItem.
        mInfoItemController = (ControllerInfoItem) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // Registration is skipped when already in place, because EventBus throws on registering
        // the same subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        // Failure and empty events posted while the fragment is stopped are not received.
        eventBus.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        ButterKnife.bind(this, view);

        setRecyclerView(mRecylerView);
        adapter.setRecyclerView(mRecylerView);


        mRecylerView.setAdapter(adapter);


        // When offline, only a message is shown: no page is requested and no load-more listener is
        // set, but the loader below still shows whatever rows the provider already holds.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext()))
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));

        else{

            // The spinner stays open until onLoadFinished delivers a cursor or a failure or empty
            // event closes it.
            diplaySwipeRefreshLoad(mSwipeRefreshLayout);
            DataModel.getObjInstance().setPolnewInfo(1, sessionPreference.getUserId());
            // Set only when the device was online while the view was being built, so a view built
            // offline never requests further pages.
            adapter.setOnLoadMoreListener(mRecylerView, new LoadMoreDataList() {
                @Override
                public void onLoadMore(int currentPage) {
                    DataModel.getObjInstance().setPolnewInfo(currentPage, sessionPreference.getUserId());

                }
            });

        }

        // Loader id 13 belongs to this fragment's loader manager. initLoader reuses an existing
        // loader with that id, so recreating the view does not restart the query.
        LoaderManager.getInstance(this).initLoader(13, null, this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
                } else {
                    mRecylerView.getRecycledViewPool().clear();
                    // Asks for page 1 again without clearing the adapter; the shown rows are
                    // replaced when the loader next delivers, and onLoadFinished closes the
                    // spinner.
                    DataModel.getObjInstance().setPolnewInfo(1, sessionPreference.getUserId());

                }
            }
        });

        return view;

    }

    @Override
    protected void onSendScreenHit() {
        // Reports this screen to analytics under the name "Political News Fragment".
        GAUtils.getInstance().sendScreenHit("Political News Fragment");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the provider URI for category 399 with all columns, no selection, and newest
        // information_date first.
        return new CursorLoader(
                getContext(),
                InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(399)),
                null,
                null,
                null,
                "information_date Desc"
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Rebuilds the list from the cursor's first row on every delivery; a null or empty cursor
        // gives an empty list, which still clears the adapter.
        List<NewVO> polNewList = new ArrayList<>();
        if (data != null && data.moveToFirst()) {
            do {
                NewVO information = NewVO.parseFromCursor(data);
                polNewList.add(information);

            } while (data.moveToNext());
        }
        adapter.setNewInfoData(polNewList);
        // The refresh spinner is closed here, as the list only changes when the loader delivers;
        // a failed or empty fetch, which no delivery follows, closes it in its event.
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage
                    (mCoordinator, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage
                    (mCoordinator, event.getMessage());
        }
    }
}
