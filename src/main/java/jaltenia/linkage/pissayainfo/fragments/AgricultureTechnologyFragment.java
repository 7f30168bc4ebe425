/*
 * Shows the information items of category 6 in a paged RecyclerView with swipe-to-refresh, newest
 * first. Network requests go out through DataModel: page 1 at creation, on retry or on refresh,
 * and later pages through the load-more listener. Rows reach the adapter only from the
 * CursorLoader query in onLoadFinished. Failure and empty-result events arrive over EventBus,
 * which is registered only between onStart and onStop, and they empty the list and show a
 * snackbar. onAttach must run before onCreate, because the adapter is built with the host that
 * onAttach casts.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class AgricultureTechnologyFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Built once in onCreate, so it outlives each view made by onCreateView and is attached to the
     * new RecyclerView there.
     */
    private InformationNewAdapter agricultureAdapter;
    /**
     * The host activity, cast in onAttach; a host that does not implement ControllerInfoItem fails
     * there with a ClassCastException.
     */
    private ControllerInfoItem mInfoItemController;

    @BindView(R.id.pb_load)
    ProgressBar pbLoading;
    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;
    @BindView(R.id.ll_connectionOut)
    View llconnectionOutView;
    @BindView(R.id.btn_retry)
    Button btnRetry;


    /**
     * Takes no arguments; the category and the loader id are fixed in the class itself.
     */
    public static AgricultureTechnologyFragment newInstance() {
        return new AgricultureTechnologyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mInfoItemController = (ControllerInfoItem) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agricultureAdapter = new InformationNewAdapter(null, mInfoItemController);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // The check keeps EventBus from throwing when the same subscriber would be registered
        // twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        // Events posted while the fragment is stopped are not delivered here, so a failure
        // reported then leaves the loading indicators as they were.
        eventBus.unregister(this);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Agriculture Technology Fragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        // The @BindView fields stay null until this call fills them from the inflated layout.
        ButterKnife.bind(this, view);

        setRecyclerView(mRecylerView);
        agricultureAdapter.setRecyclerView(mRecylerView);
        mRecylerView.setAdapter(agricultureAdapter);

        // Asks for the pages after page 1, whether page 1 came at once or after a retry.
        final LoadMoreDataList loadMoreListener = new LoadMoreDataList() {
            @Override
            public void onLoadMore(int currentPage) {
                // currentPage is supplied by the adapter; sessionPreference is inherited from
                // BaseFragment and gives the user id sent with every request.
                DataModel.getObjInstance().setAgricultureTechInfo(currentPage, sessionPreference.getUserId());
            }
        };
        // When offline at creation, only the retry button can start a fetch, and it attaches the
        // load-more listener with it.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            llconnectionOutView.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The connection is checked again at click time, so a press while still
                    // offline only repeats the message and leaves the panel shown.
                    if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                        llconnectionOutView.setVisibility(View.VISIBLE);
                        MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
                    } else {
                        llconnectionOutView.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        DataModel.getObjInstance().setAgricultureTechInfo(1, sessionPreference.getUserId());
                        // Attached only after the page 1 request, so scrolling cannot ask for a
                        // later page before page 1 has been requested.
                        agricultureAdapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
                    }
                }
            });
            dismissSwipeRefreshLoad(swipeRefreshLayout);
        } else {
            // Both indicators stay visible until onLoadFinished or one of the event handlers hides
            // them.
            diplaySwipeRefreshLoad(swipeRefreshLayout);
            pbLoading.setVisibility(View.VISIBLE);
            DataModel.getObjInstance().setAgricultureTechInfo(1, sessionPreference.getUserId());
            agricultureAdapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
        }
        // Loader id 10 lives in this fragment's LoaderManager and ends with the fragment. An
        // existing loader with this id is reused and delivers its last cursor again.
        LoaderManager.getInstance(this).initLoader(10, null, this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    dismissSwipeRefreshLoad(swipeRefreshLayout);
                } else {
                    // Discards cached row views so that the refreshed rows are bound to newly
                    // created holders.
                    mRecylerView.getRecycledViewPool().clear();
                    // A refresh asks only for page 1; the spinner is dismissed by the next loader
                    // result or by a failure event.
                    DataModel.getObjInstance().setAgricultureTechInfo(1, sessionPreference.getUserId());
                }
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        // Null or empty messages are ignored. The handler does not check which request failed, so
        // any such event with a message, while this fragment is registered, empties this list.
        if (!TextUtils.isEmpty(event.getMessage())) {
            agricultureAdapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(swipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        // Has the same effect as the failure handler: the list is emptied, both indicators end and
        // the message is shown.
        if (!TextUtils.isEmpty(event.getMessage())) {
            agricultureAdapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(swipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries all rows of category 6 with all columns and no filter, ordered by
        // information_date descending so the newest item comes first.
        return new CursorLoader(getContext(),
                InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(6)), null, null, null, "information_date Desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<NewVO> agricultureTechList = new ArrayList<>();
        // A null cursor or one with no rows yields an empty list, which still replaces the adapter
        // data.
        if (data != null && data.moveToFirst()) {
            do {
                // Each row is parsed at the cursor's current position, so the list keeps the
                // query's date order.
                NewVO information = NewVO.parseFromCursor(data);
                agricultureTechList.add(information);
            } while (data.moveToNext());
        }
        agricultureAdapter.setNewInfoData(agricultureTechList);
        // Any loader result, even an empty one, ends all loading indicators; one with rows also
        // hides the offline panel.
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(swipeRefreshLayout);
        if (!agricultureTechList.isEmpty()) {
            llconnectionOutView.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing needs releasing, since the adapter holds parsed NewVO objects rather than the
     * cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

}
