/*
 * Shows a paged list of weather news items, filled only from a cursor loader on a category URI.
 * When the view is created, an online device asks DataModel for page 1 and turns on load-more
 * paging, while an offline device shows a panel whose retry button does both once a connection
 * exists. Pull-to-refresh asks for page 1 again. The adapter is replaced on every load, and
 * EventBus failure or empty-post events clear it with a snackbar. Events arrive only between
 * onStart and onStop.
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

public class WeatherNewFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * These views are assigned by ButterKnife.bind in onCreateView and stay null before it.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;
    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;
    /**
     * The adapter is created in onCreate, outlives any one view, and is reattached to each new
     * RecyclerView.
     */
    private InformationNewAdapter adapter;
    /**
     * Set from the host in onAttach; a host that does not implement ControllerInfoItem makes the
     * cast throw.
     */
    private ControllerInfoItem mInfoItemController;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pb_load)
    ProgressBar pbLoading;
    @BindView(R.id.ll_connectionOut)
    View llconnectionOutView;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    /**
     * Set back to 0 on each online pull-to-refresh.
     */
    int scrollPosition = 0;

    /**
     * Returns a new fragment without arguments.
     */
    public static Fragment getInstanceWeatherFragment(){
        return new WeatherNewFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        final EventBus eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber registers twice, so the check lets onStart run
        // again after onStop safely.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mInfoItemController = (ControllerInfoItem) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run, so mInfoItemController is non-null here.
        this.adapter = new InformationNewAdapter(null, mInfoItemController);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Weather News Fragment");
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
                DataModel.getObjInstance().setWeatherInfo(current_page, sessionPreference.getUserId()) ;
            }
        };
        // Only this branch attaches a click listener to the retry button; a view created online
        // has none.
        if(!CheckConnection.checkOnline(PissayaInfoApp.getContext())){
            llconnectionOutView.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time; if still offline, the panel stays and a
                    // snackbar shows the connection message.
                    if(!CheckConnection.checkOnline(PissayaInfoApp.getContext())){
                        llconnectionOutView.setVisibility(View.VISIBLE);
                        MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
                    }else{
                        llconnectionOutView.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        // Retry fetches page 1 and sets up load-more paging for the later pages.
                        DataModel.getObjInstance().setWeatherInfo(1, sessionPreference.getUserId()) ;
                        adapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
                    }
                }
            });
        }else{
            // Both indicators stay on until onLoadFinished or a failure or empty event hides them.
            diplaySwipeRefreshLoad(swipeRefreshLayout);
            pbLoading.setVisibility(View.VISIBLE);
            DataModel.getObjInstance().setWeatherInfo(1, sessionPreference.getUserId()) ;
            adapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
        }
        // Id 9 is on this fragment's loader manager, which ends with the fragment.
        LoaderManager.getInstance(this).initLoader(9, null, this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the refresh only hides the spinner. Online, it also drops cached item
                // views and requests page 1 again.
                if(!CheckConnection.checkOnline(PissayaInfoApp.getContext())){
                    dismissSwipeRefreshLoad(swipeRefreshLayout);
                }else{
                    scrollPosition = 0;
                    mRecylerView.getRecycledViewPool().clear();
                    DataModel.getObjInstance().setWeatherInfo(1, sessionPreference.getUserId()) ;
                }
            }
        });
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        final EventBus eventBus = EventBus.getDefault();
        // Unregistering here matches the registration in onStart, so events sent while the
        // fragment is stopped are not delivered.
        eventBus.unregister(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Category id 393 is turned into the string "393" for the URI. A null sort order leaves
        // the row order to the provider.
        Uri infoLatestCategoryUri = InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(393));
        return new CursorLoader(getContext(),
                infoLatestCategoryUri,
                null,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<NewVO> weatherNewList = new ArrayList<>();
        // The loop walks the rows from the first one. A null or empty cursor gives an empty list;
        // three rows give three NewVO items in cursor order.
        if (data != null && data.moveToFirst()) {
            do {
                NewVO information = NewVO.parseFromCursor(data);
                weatherNewList.add(information);
            } while (data.moveToNext());
        }
        // The whole list is replaced, and every loading indicator is hidden; the offline panel
        // goes once rows show.
        adapter.setNewInfoData(weatherNewList);
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(swipeRefreshLayout);
        if (!weatherNewList.isEmpty()) {
            llconnectionOutView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event){
        // Null or empty messages are ignored. Otherwise the list is cleared, the indicators are
        // hidden and the message is shown; the event has no category, so any such message affects
        // this list.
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
