/*
 * Shows a paged list of trade news items. It reads them from a cursor loader on a category URI and
 * asks DataModel for page 1 when the view is created, on retry and on pull-to-refresh. When the
 * view is created offline, an offline panel appears, and its retry button makes the first request
 * once a connection exists. Later pages are requested through the adapter's load-more listener.
 * The fragment listens on EventBus only between onStart and onStop, and it clears the list and
 * shows a snackbar on failure or empty-post events.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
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

public class TradeNewFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * The view fields below are null until ButterKnife.bind in onCreateView assigns them, so
     * nothing may touch them earlier.
     */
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

    /**
     * Built once in onCreate and kept across view recreation; each new RecyclerView gets this same
     * adapter.
     */
    private InformationNewAdapter adapter;
    /**
     * Taken from the host context in onAttach; the cast throws ClassCastException if the host does
     * not implement ControllerInfoItem.
     */
    private ControllerInfoItem mInfoItemController;
    /**
     * Creates a fresh fragment with no arguments; the fragment keeps no state that a caller must
     * pass in.
     */
    public static Fragment getIntanceTradeFragment(){
        return new TradeNewFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so the controller is already set when the adapter
        // receives it.
        this.adapter = new InformationNewAdapter(null, mInfoItemController);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mInfoItemController = (ControllerInfoItem) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        final EventBus eventBus = EventBus.getDefault();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }
    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Trade News Fragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recycler_view, container, false);
        ButterKnife.bind(this, rootView);

        setRecyclerView(mRecylerView);
        adapter.setRecyclerView(mRecylerView);
        mRecylerView.setAdapter(adapter);

        // Asks for the pages after page 1, whether page 1 came at once or after a retry.
        final LoadMoreDataList loadMoreListener = new LoadMoreDataList() {
            @Override
            public void onLoadMore(int current_page) {
                DataModel.getObjInstance().setTradeInfo(current_page, sessionPreference.getUserId());
            }
        };
        // Connectivity is checked only once, when the view is created, and the retry listener is
        // attached only in this branch.
        if(!CheckConnection.checkOnline(PissayaInfoApp.getContext())){
            llconnectionOutView.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked again at click time; while still offline, the panel
                    // stays and a snackbar explains why.
                    if(!CheckConnection.checkOnline(PissayaInfoApp.getContext())){
                        llconnectionOutView.setVisibility(View.VISIBLE);
                        MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
                    }else{
                        llconnectionOutView.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        // Retry requests page 1 and attaches the load-more listener for the
                        // later pages.
                        DataModel.getObjInstance().setTradeInfo(1,sessionPreference.getUserId()) ;
                        adapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
                    }
                }
            });
        }else{
            // Both the swipe spinner and the progress bar stay visible until onLoadFinished or one
            // of the two event handlers hides them.
            diplaySwipeRefreshLoad(swipeRefreshLayout);
            pbLoading.setVisibility(View.VISIBLE);
            DataModel.getObjInstance().setTradeInfo(1,sessionPreference.getUserId()) ;
            adapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);

        }
        // The loader belongs to this fragment's manager and ends with the fragment.
        LoaderManager.getInstance(this).initLoader(8, null, this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the refresh only stops the spinner and leaves the current list. Online,
                // it empties the recycled view pool and asks for page 1, and the spinner stays
                // until the loader or an event ends it.
                if(!CheckConnection.checkOnline(PissayaInfoApp.getContext())){
                    dismissSwipeRefreshLoad(swipeRefreshLayout);
                }else{
                    mRecylerView.getRecycledViewPool().clear();
                    DataModel.getObjInstance().setTradeInfo(1, sessionPreference.getUserId()) ;
                }

            }
        });
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        final EventBus eventBus = EventBus.getDefault();
        // This call pairs with the registration in onStart; while the fragment is stopped, it
        // receives no events.
        eventBus.unregister(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Category id 3 goes into the URI as the string "3". Rows are sorted newest first by
        // information_date.
        Uri informationLatestCategoryUri = InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(3));
        return new CursorLoader(getContext(),
                informationLatestCategoryUri,
                null,
                null,
                null,
                "information_date Desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The loop walks the cursor from its first row. A null or empty cursor yields an empty
        // list; a five-row cursor yields five NewVO items in cursor order.
        List<NewVO> tradeNewList = new ArrayList<>();
        if (data != null && data.moveToFirst()) {
            do {
                NewVO information = NewVO.parseFromCursor(data);
                tradeNewList.add(information);
            } while (data.moveToNext());
        }
        // Each finished load replaces the whole list and clears every loading indicator; the
        // offline panel goes once rows show.
        adapter.setNewInfoData(tradeNewList);
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(swipeRefreshLayout);
        if (!tradeNewList.isEmpty()) {
            llconnectionOutView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event){
        // An event with a null or empty message is ignored. The event carries no category, so any
        // such message clears this list too.
        if(!TextUtils.isEmpty(event.getMessage())){
            adapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(swipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event){
        if(!TextUtils.isEmpty(event.getMessage())){
            adapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(swipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }
}
