/*
 * Shows general news items read from a content provider through a CursorLoader, and requests pages
 * by calling DataModel.setGeneralNewInfo. Page 1 is requested when the view is made, or on retry
 * if offline. Later pages come through the adapter's load-more listener. The adapter is filled
 * only in onLoadFinished, which also stops both spinners. Failure and empty-post events from
 * EventBus clear the adapter's data, stop the spinners and show a snackbar. The host activity must
 * implement ControllerInfoItem: onAttach casts to it and onCreate passes it to the adapter.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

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

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 */
public class NewListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private ControllerInfoItem mInfoItemController;
    /**
     * Created once with no data in onCreate; filled from the cursor in onLoadFinished.
     */
    private InformationNewAdapter adapter;


    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;

    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.pb_load)
    ProgressBar pbLoading;

    @BindView(R.id.ll_connectionOut)
    View llconnectionOutView;
    
    @BindView(R.id.btn_retry)
    Button btnRetry;

    public static NewListFragment getInstanceNewListFragment() {
        return new NewListFragment();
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
        // EventBus throws on a double registration, so repeated onStart calls are guarded.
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

        // Built before any view exists, so it survives view recreation and is reattached in
        // onCreateView.
        adapter = new InformationNewAdapter(null, mInfoItemController);


    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("General News Fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        ButterKnife.bind(this, view);


        setRecyclerView(mRecylerView);

        adapter.setRecyclerView(mRecylerView);
        mRecylerView.setAdapter(adapter);

        // Asks for the pages after page 1, whether page 1 came at once or after a retry.
        final LoadMoreDataList loadMoreListener = new LoadMoreDataList() {
            @Override
            public void onLoadMore(int currentPage) {
                // Page numbers come from the adapter; the user id comes from sessionPreference.
                DataModel.getObjInstance().setGeneralNewInfo(currentPage, sessionPreference.getUserId());
            }
        };
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            llconnectionOutView.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                        llconnectionOutView.setVisibility(View.VISIBLE);
                        MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
                    } else {
                        llconnectionOutView.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        // Paging is attached only after the online check passes, so scrolling
                        // while offline requests nothing.
                        DataModel.getObjInstance().setGeneralNewInfo(1, sessionPreference.getUserId());
                        adapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
                    }
                }
            });


        } else {
            // Both spinners run for the first load; they stop in onLoadFinished or in the event
            // handlers.
            diplaySwipeRefreshLoad(swipeRefreshLayout);
            pbLoading.setVisibility(View.VISIBLE);
            DataModel.getObjInstance().setGeneralNewInfo(1, sessionPreference.getUserId());
            adapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
        }

        // Registered with this fragment's loader manager, so it ends with the fragment. If a loader
        // with this id already exists, initLoader reuses it instead of creating a new one.
        LoaderManager.getInstance(this).initLoader(6, null, this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    dismissSwipeRefreshLoad(swipeRefreshLayout);
                } else {
                    // Only the recycled view pool is cleared; the shown items stay until
                    // onLoadFinished replaces them.
                    mRecylerView.getRecycledViewPool().clear();
                    DataModel.getObjInstance().setGeneralNewInfo(1, sessionPreference.getUserId());
                }

            }
        });


        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        // A failure with no message changes nothing, so the spinners keep running.
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(swipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        // Handled the same way as a failure: empty data, spinners stopped, message shown.
        if (!TextUtils.isEmpty(event.getMessage())) {
            adapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(swipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Rows for category id "1", all columns, no selection, newest first by information_date.
        return new CursorLoader(getContext(), InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(1)), null, null, null, "information_date Desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A new list on every load, so the adapter gets a full snapshot instead of appended rows.
        List<NewVO> generalNewList = new ArrayList<>();

        // A null or empty cursor gives an empty list, which is still passed on and clears the
        // adapter.
        if (data != null && data.moveToFirst()) {
            do {
                NewVO information = NewVO.parseFromCursor(data);
                generalNewList.add(information);
            } while (data.moveToNext());
        }
        adapter.setNewInfoData(generalNewList);
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(swipeRefreshLayout);
        // Hidden once rows show, so stored rows still show while the device is offline; with none
        // the retry button stays.
        if (!generalNewList.isEmpty()) {
            llconnectionOutView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
