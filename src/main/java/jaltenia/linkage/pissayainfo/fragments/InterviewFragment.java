/*
 * Shows a paged list of interview posts. It asks DataModel to fetch pages for the current user,
 * but the rows it shows come from a CursorLoader over the informations content URI for one
 * category, so fetched data reaches the list only through that loader. The host context is cast to
 * ControllerInfoItem in onAttach and handed to the adapter in onCreate, so attach must precede
 * create. onCreateView binds the views, starts page 1 at once when online or through the retry
 * button when offline, wires pull-to-refresh and load-more, then starts the loader. EventBus
 * events for failed or empty fetches end the loading state, and they are received only between
 * onStart and onStop.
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

public class InterviewFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;
    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;
    @BindView(R.id.pb_load)
    ProgressBar pbLoading;

    @BindView(R.id.ll_connectionOut)
    View llconnectionOutView;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * Built in onCreate with no data; its list is replaced in every onLoadFinished.
     */
    private InformationNewAdapter interviewAdapter;
    private ControllerInfoItem mInfoItemController;

    public static InterviewFragment getInstance() {
        return new InterviewFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ControllerInfoItem.
        mInfoItemController = (ControllerInfoItem) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interviewAdapter = new InformationNewAdapter(null, mInfoItemController);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // a repeated onStart from failing.
        if(!eventBus.isRegistered(this)){
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped, failure and empty-post events are not delivered to this fragment; onStart
        // registers it again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Interview Fragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        // Fills the @BindView fields; every step below uses them, so binding must come first.
        ButterKnife.bind(this, view);

        setRecyclerView(mRecylerView);
        // The adapter gets the RecyclerView before being attached to it, as setOnLoadMoreListener
        // below also takes that view.
        interviewAdapter.setRecyclerView(mRecylerView);
        mRecylerView.setAdapter(interviewAdapter);


        // Asks for the pages after page 1, whether page 1 came at once or after a retry.
        final LoadMoreDataList loadMoreListener = new LoadMoreDataList() {
            @Override
            public void onLoadMore(int currentPage) {
                // The page number comes from the adapter's load-more logic; page 1 is always
                // requested directly by the code below, never through this callback.
                DataModel.getObjInstance().setInterviewInfo(currentPage, sessionPreference.getUserId());
            }
        };
        // When offline, only the retry button can start the first load, and it sets the load-more
        // listener with it.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            llconnectionOutView.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked again on each tap, since it may have returned after
                    // the view was created.
                    if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                        llconnectionOutView.setVisibility(View.VISIBLE);
                        MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
                    } else {
                        llconnectionOutView.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        // Page 1 is requested first and only then is load-more enabled, so later
                        // pages follow the first one.
                        DataModel.getObjInstance().setInterviewInfo(1, sessionPreference.getUserId());
                        interviewAdapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
                    }
                }
            });
        } else {
            // Online path: the swipe indicator and progress bar stay up until onLoadFinished or a
            // failure or empty event hides them.
            diplaySwipeRefreshLoad(swipeRefreshLayout);
            pbLoading.setVisibility(View.VISIBLE);
            DataModel.getObjInstance().setInterviewInfo(1, sessionPreference.getUserId());
            interviewAdapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
            interviewAdapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    // Offline: the refresh indicator is dismissed at once and no request is sent.
                    dismissSwipeRefreshLoad(swipeRefreshLayout);
                } else {
                    // Pooled item views are dropped before page 1 is fetched again.
                    mRecylerView.getRecycledViewPool().clear();
                    DataModel.getObjInstance().setInterviewInfo(1, sessionPreference.getUserId());
                }
            }
        });

        // Loader id 5 lives in this fragment's LoaderManager and ends with the fragment. If a
        // loader with this id already exists, initLoader reuses it.
        LoaderManager.getInstance(this).initLoader(5, null, this);


        return view;
    }

    /**
     * Integer.toString(230) gives the string id placed in the URI; rows are sorted by
     * information_date descending, so the newest post comes first.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // 230 is the category id of interview posts
        return new CursorLoader(getContext(), InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(230)),
                null, null, null, "information_date Desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor or one with zero rows gives an empty list, which is still handed to the
        // adapter and clears what it showed.
        List<NewVO> interviewList = new ArrayList<>();
        // moveToFirst is false on an empty cursor, so the do-while body never reads a missing row.
        if (data != null && data.moveToFirst()) {
            do {
                NewVO information = NewVO.parseFromCursor(data);
                interviewList.add(information);
            } while (data.moveToNext());
        }
        interviewAdapter.setNewInfoData(interviewList);

        // Any loader result, even an empty one, ends the loading state; one with rows also hides
        // the offline view.
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(swipeRefreshLayout);
        // An empty result leaves the offline view as it was, so offline with no cached rows it
        // stays visible.
        if (!interviewList.isEmpty()) {
            llconnectionOutView.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter holds parsed NewVO objects built in onLoadFinished, not the cursor, so nothing
     * here has to let go of the cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Acts only when the event carries a non-empty message; TextUtils.isEmpty treats null as
     * empty, so a null message is ignored too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        if(!TextUtils.isEmpty(event.getMessage())){
            interviewAdapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(swipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }
    /**
     * Handles an empty-post result with the same steps as a failed load: the adapter is told there
     * is no data, loading indicators are hidden and the message is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        if(!TextUtils.isEmpty(event.getMessage())){
            interviewAdapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(swipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }
}
