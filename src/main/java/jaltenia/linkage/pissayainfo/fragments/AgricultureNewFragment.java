/*
 * Shows agriculture news for the signed-in user as a newest-first list read through a
 * CursorLoader, and asks DataModel to fetch pages 1, 2, and so on from the network. The list never
 * comes from those DataModel calls directly: only onLoadFinished fills InformationNewAdapter,
 * turning each cursor row into a NewVO. Lifecycle order matters: onAttach takes the host as
 * controller, onCreate builds the adapter with it, onCreateView binds views, sends the first
 * request and starts the loader, and onStart and onStop subscribe to and unsubscribe from
 * EventBus. Failure and empty events stop the progress bar and refresh spinner and show the
 * event's message in a snackbar.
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

public class AgricultureNewFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;

    @BindView(R.id.pb_load)
    ProgressBar pbLoading;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;

    /**
     * Set from the host in onAttach, which runs before onCreate, so the adapter receives it
     * already set.
     */
    private ControllerInfoItem mInfoItemController;
    /**
     * Built once per fragment instance in onCreate, so it survives the view being destroyed and
     * recreated; each onCreateView attaches it to the new RecyclerView.
     */
    private InformationNewAdapter adapter;

    /**
     * Offline panel, shown when there is no connection at view creation and hidden by a retry that
     * finds a connection or by a load delivery that has rows.
     */
    @BindView(R.id.ll_connectionOut)
    View llconnectionOutView;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public AgricultureNewFragment() {

    }

    public static Fragment getInstanceAgricultureNewFragment() {

        return new AgricultureNewFragment();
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
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // onStart from failing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Agriculture News Fragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new InformationNewAdapter(null, mInfoItemController);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        // Fills every @BindView field; none of them can be read before this line.
        ButterKnife.bind(this, view);

        setRecyclerView(mRecylerView);
        adapter.setRecyclerView(mRecylerView);
        mRecylerView.setAdapter(adapter);

        // Asks for the pages after page 1, whether page 1 came at once or after a retry.
        final LoadMoreDataList loadMoreListener = new LoadMoreDataList() {
            @Override
            public void onLoadMore(final int currentPage) {
                // The adapter decides currentPage; this only forwards it together with the user
                // id.
                DataModel.getObjInstance().setAgricultureInfo(currentPage, sessionPreference.getUserId());
            }
        };
        // Connectivity is checked once here. Load-more paging is wired when online at view
        // creation, or else by the retry button, which requests page 1.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {

            llconnectionOutView.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked again on every tap; while still offline, the panel
                    // stays and a snackbar explains why.
                    if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {

                        llconnectionOutView.setVisibility(View.VISIBLE);
                        MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
                    } else {

                        llconnectionOutView.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        DataModel.getObjInstance().setAgricultureInfo(1, sessionPreference.getUserId());
                        // On the offline path, paging is wired only here, so scrolling cannot ask
                        // for further pages before page 1 has been requested.
                        adapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
                    }
                }
            });
        } else {

            // The swipe spinner and the progress bar both stay until a load delivery or a failure
            // or empty event hides them.
            diplaySwipeRefreshLoad(mSwipeRefreshLayout);
            pbLoading.setVisibility(View.VISIBLE);

            //Show Data when start App
            DataModel.getObjInstance().setAgricultureInfo(1, sessionPreference.getUserId());

            // Load More on RecyclerView.
            adapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
        }

        // Runs in both branches so stored rows show even offline. The loader belongs to this
        // fragment and ends with it. A later call with the same id reuses the loader and
        // redelivers its last cursor.
        LoaderManager.getInstance(this).initLoader(7, null, this);

        // Refresh Page by Swipe Refresh Layout.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {

                    // Offline, a pull only stops the spinner: nothing is requested and the shown
                    // rows stay.
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);

                } else {
                    // Empties the pool of recycled row views before page 1 is fetched again, so
                    // the reloaded rows are not built from those pooled views.
                    mRecylerView.getRecycledViewPool().clear();
                    DataModel.getObjInstance().setAgricultureInfo(1, sessionPreference.getUserId());
                }
            }
        });

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        // Events posted between here and the next onStart never reach the handlers below, so a
        // failure sent while stopped shows no snackbar.
        eventBus.unregister(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Queries category id 2 with every column (null projection) and no filter; rows come back
        // newest first by information_date.
        return new CursorLoader(getContext(),
                InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(2)),
                null,
                null,
                null,
                "information_date Desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        List<NewVO> agricultureList = new ArrayList<>();

        // moveToFirst returns false on an empty cursor, so the list stays empty; with three rows,
        // the do-while reads rows 0, 1 and 2 and stops when moveToNext returns false.
        if (data != null && data.moveToFirst()) {

            do {
                NewVO information = NewVO.parseFromCursor(data);
                agricultureList.add(information);
            } while (data.moveToNext());
        }
        // The whole adapter list is replaced on each delivery; the cursor is not closed here
        // because the CursorLoader owns it.
        adapter.setNewInfoData(agricultureList);
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
        // A delivery with rows hides the offline panel; with none the retry button stays.
        if (!agricultureList.isEmpty()) {
            llconnectionOutView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    // Receiving broadcast data that no data from new apis and local.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent e) {
        // Show error message
        if (!TextUtils.isEmpty(e.getMessage())) {

            adapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, e.getMessage());
        }
    }

    // Receiving broadcast data that no data from news apis and local.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent e) {

        // Same handling as the failure event; neither handler looks at anything but the message,
        // so the event's source is not checked.
        if (!TextUtils.isEmpty(e.getMessage())) {
            adapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, e.getMessage());
        }
    }
}
