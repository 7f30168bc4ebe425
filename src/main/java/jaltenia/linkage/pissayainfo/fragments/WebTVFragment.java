/*
 * Shows a paged list of Web TV information items. The list is filled only from a CursorLoader over
 * the Web TV category URI, not straight from the DataModel fetch calls. onCreateView either asks
 * for page 1 at once or shows an offline panel whose retry button makes that request, then starts
 * the loader and wires pull-to-refresh. Failure and empty-result events come over the EventBus,
 * which is registered only between onStart and onStop; they hide the progress indicators and show
 * a snackbar. The host context must implement ControllerInfoItem.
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
import jaltenia.linkage.pissayainfo.adapter.WebAdapter;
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

public class WebTVFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Set in onAttach from the host context and passed to the adapter in onCreate, so onAttach
     * must run first.
     */
    private ControllerInfoItem mInfoItemController;
    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;
    /**
     * Created once in onCreate with no data, then attached to each new RecyclerView that
     * onCreateView inflates.
     */
    private WebAdapter webtvAdapter;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;
    @BindView(R.id.pb_load)
    ProgressBar pbLoading;
    @BindView(R.id.ll_connectionOut)
    View llconnectionOutView;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * Plain factory that sets no arguments bundle.
     */
    public static WebTVFragment getInstance(){
        return new WebTVFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ControllerInfoItem.
        mInfoItemController = (ControllerInfoItem) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webtvAdapter = new WebAdapter(null,mInfoItemController);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber registers twice, so an already registered
        // fragment returns here.
        if(eventBus.isRegistered(this)){
            return;
        }
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        // Events posted while the fragment is stopped are not delivered, so their progress bar is
        // not hidden by these handlers.
        eventBus.unregister(this);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Web TV Fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        // Fills every @BindView field from the inflated view; nothing below may touch those fields
        // before this call.
        ButterKnife.bind(this,view);

        setRecyclerView(mRecylerView);
        webtvAdapter.setRecyclerView(mRecylerView);
        mRecylerView.setAdapter(webtvAdapter);

        // Asks for the pages after page 1, whether page 1 came at once or after a retry.
        final LoadMoreDataList loadMoreListener = new LoadMoreDataList() {
            @Override
            public void onLoadMore(int currentPage) {
                DataModel.getObjInstance().setWebTVInfo(currentPage, sessionPreference.getUserId());
            }
        };
        // When offline, only the retry button can start the first fetch, and it attaches the
        // load-more listener with it.
        if(!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            llconnectionOutView.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The connection is checked again on each tap, so repeated taps while offline
                    // only repeat the snackbar.
                    if(!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                        llconnectionOutView.setVisibility(View.VISIBLE);
                        MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
                    }
                    else {
                        llconnectionOutView.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        // Starts again at page 1. The progress bar stays visible until the loader
                        // delivers data or the fetch fails.
                        DataModel.getObjInstance().setWebTVInfo(1,sessionPreference.getUserId());
                        webtvAdapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
                    }
                }
            });
        }
        else {
            // The online path shows both the swipe spinner and the progress bar; onLoadFinished or
            // a failure event hides them.
            diplaySwipeRefreshLoad(mSwipeRefreshLayout);
            pbLoading.setVisibility(View.VISIBLE);
            DataModel.getObjInstance().setWebTVInfo(1, sessionPreference.getUserId());
            webtvAdapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
        }
        // Loader id 12 is scoped to this fragment's loader manager, which ends with the fragment.
        LoaderManager.getInstance(this).initLoader(12, null, this);

        // Pull-to-refresh always asks for page 1 again. When offline it only stops the spinner and
        // shows no message.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
                } else {
                    // Drops cached row views so refreshed items are bound into fresh holders.
                    mRecylerView.getRecycledViewPool().clear();
                    DataModel.getObjInstance().setWebTVInfo(1,sessionPreference.getUserId());
                }
            }
        });
        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // 34 is the category id of the Web TV entries
        return new CursorLoader(getContext(),
                InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(34)),
                null,
                null,
                null,
                null
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Turns each cursor row into a NewVO in cursor order. A null or empty cursor gives an
        // empty list, which the adapter still receives.
        List<NewVO> webtvList = new ArrayList<NewVO>();
        if (data != null && data.moveToFirst()) {
            do {
                NewVO information = NewVO.parseFromCursor(data);
                webtvList.add(information);
            } while (data.moveToNext());
        }
        webtvAdapter.setWebTVInfoData(webtvList);
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
        // The offline panel is hidden only when rows exist. With 0 rows while offline, the panel
        // stays visible.
        if (!webtvList.isEmpty()) {
            llconnectionOutView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        if(!TextUtils.isEmpty(event.getMessage())) {
            webtvAdapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        if(!TextUtils.isEmpty(event.getMessage())) {
            webtvAdapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

}
