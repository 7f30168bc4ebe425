/*
 * Shows agriculture technology product entries as a newest-first list that a CursorLoader reads
 * for one category, and asks DataModel to fetch pages of them for the current user. Only the
 * loader fills the adapter: onLoadFinished turns rows into NewVO objects, while the DataModel
 * calls just start requests. Setup runs in order: onAttach stores the host as controller, onCreate
 * builds the adapter with it, and onCreateView binds views, makes the first request when online
 * and starts the loader. The fragment listens on EventBus only between onStart and onStop, where
 * failure and empty events stop the spinners and show a snackbar.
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

public class AgricultureProductFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>{

    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;

    @BindView(R.id.pb_load)
    ProgressBar pbLoading;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;

    /**
     * Comes from the host in onAttach, which precedes onCreate, so the adapter is built with it
     * already set.
     */
    private ControllerInfoItem mInfoItemController;
    /**
     * Lives from onCreate to the fragment's end, across any number of view recreations; each
     * onCreateView hooks it to the new RecyclerView.
     */
    private InformationNewAdapter agricultureProductAdapter;

    /**
     * Shown on an offline start; hidden by a retry that finds a connection or by a delivery that
     * has rows.
     */
    @BindView(R.id.ll_connectionOut)
    View llconnectionOutView;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    public AgricultureProductFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment with no arguments; nothing in this class reads arguments.
     */
    public static Fragment newInstance() {


        return new AgricultureProductFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ControllerInfoItem makes this cast throw
        // ClassCastException.
        mInfoItemController = (ControllerInfoItem) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // Guarded because EventBus rejects a second registration of the same subscriber with an
        // exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        // From here until the next onStart, bus events are not delivered, so a failure posted
        // meanwhile is never shown.
        eventBus.unregister(this);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Agriuclture Technology Product Fragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty at first; onLoadFinished supplies every list it shows.
        agricultureProductAdapter = new InformationNewAdapter(null, mInfoItemController);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        // Fields annotated with @BindView are null until this runs.
        ButterKnife.bind(this, view);

        setRecyclerView(mRecylerView);
        agricultureProductAdapter.setRecyclerView(mRecylerView);
        mRecylerView.setAdapter(agricultureProductAdapter);

        // Asks for the pages after page 1, whether page 1 came at once or after a retry.
        final LoadMoreDataList loadMoreListener = new LoadMoreDataList() {
            @Override
            public void onLoadMore(final int currentPage) {
                // Forwards the page number chosen by the adapter together with the user id.
                DataModel.getObjInstance().setAgricultureTechnologyProductInfo(currentPage, sessionPreference.getUserId());
            }
        };
        // Connectivity is only tested at view creation. Paging is set up on the online path, or
        // else by the retry, which asks for page 1.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {

            llconnectionOutView.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap tests the connection again; if still offline, the panel stays and a
                    // snackbar appears.
                    if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {

                        llconnectionOutView.setVisibility(View.VISIBLE);
                        MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
                    } else {

                        llconnectionOutView.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        DataModel.getObjInstance().setAgricultureTechnologyProductInfo(1, sessionPreference.getUserId());
                        // Paging starts only after this online retry has asked for page 1.
                        agricultureProductAdapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
                    }
                }
            });

            // The offline path also stops the refresh spinner.
            dismissSwipeRefreshLoad(swipeRefreshLayout);
        } else {

            // The swipe spinner and the progress bar both remain until a load delivery or a
            // failure or empty event clears them.
            diplaySwipeRefreshLoad(swipeRefreshLayout);
            pbLoading.setVisibility(View.VISIBLE);

            //Show Data when start App
            DataModel.getObjInstance().setAgricultureTechnologyProductInfo(1, sessionPreference.getUserId());

            // Load More on RecyclerView.
            agricultureProductAdapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
        }

        // Starts in both branches so stored rows appear offline too. The loader belongs to this
        // fragment and ends with it. Repeat calls reuse the loader and redeliver the last cursor.
        LoaderManager.getInstance(this).initLoader(23, null, this);

        // Refresh Page by Swipe Refresh Layout.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {

                    // With no connection, a pull just ends the spinner; no request goes out and
                    // the list is untouched.
                    dismissSwipeRefreshLoad(swipeRefreshLayout);

                } else {
                    // Discards pooled row views before the reload, so page 1 is not rebuilt from
                    // them.
                    mRecylerView.getRecycledViewPool().clear();
                    DataModel.getObjInstance().setAgricultureTechnologyProductInfo(1, sessionPreference.getUserId());

                }
            }
        });

        return view;
    }

    // Receiving broadcast data that no data from new apis and local.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent e) {
        // Show error message
        if (!TextUtils.isEmpty(e.getMessage())) {

            // Runs only for a non-empty message; TextUtils.isEmpty also treats null as empty, so
            // an event without a message leaves the spinners running.
            agricultureProductAdapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(swipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, e.getMessage());
        }
    }

    // Receiving broadcast data that no data from news apis and local.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent e) {

        // As in the failure handler, only the message is checked, not which feed the event belongs
        // to.
        if (!TextUtils.isEmpty(e.getMessage())) {
            agricultureProductAdapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(swipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, e.getMessage());
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Reads category id 405 with all columns and no selection, ordered newest first by
        // information_date.
        return new CursorLoader(getContext(),
                InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(405)),
                null,
                null,
                null,
                "information_date Desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        List<NewVO> agricultureTechList = new ArrayList<>();

        // An empty cursor fails moveToFirst and yields an empty list; a two-row cursor adds row 0,
        // moves to row 1, adds it, and stops when moveToNext returns false.
        if (data != null && data.moveToFirst()){
            do {
                NewVO information = NewVO.parseFromCursor(data);
                agricultureTechList.add(information);
            } while (data.moveToNext());
        }
        // The adapter's list is replaced wholesale; the CursorLoader, not this method, owns the
        // cursor and closes it.
        agricultureProductAdapter.setNewInfoData(agricultureTechList);
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(swipeRefreshLayout);
        // Any delivery, including an empty one, hides both spinners; one with rows also hides the
        // offline panel.
        if (!agricultureTechList.isEmpty()) {
            llconnectionOutView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
