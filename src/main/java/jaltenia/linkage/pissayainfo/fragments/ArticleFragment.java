/*
 * Shows the information items of category 198 in a paged RecyclerView with swipe-to-refresh,
 * newest first, through loader id 4. DataModel is asked for page 1 at creation, on retry or on
 * refresh. Later pages are requested by a load-more listener that posts each request to the
 * RecyclerView. The list is filled only by onLoadFinished from the CursorLoader query. Failure and
 * empty-result events, received over EventBus between onStart and onStop, empty the list and show
 * a snackbar. onAttach must precede onCreate, which builds the adapter with the host cast there.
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

public class ArticleFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created once in onCreate and attached to each new RecyclerView in onCreateView, so it
     * outlives view re-creation.
     */
    private InformationNewAdapter infoAdapter;
    /**
     * The host activity; casting it in onAttach throws ClassCastException when the host does not
     * implement ControllerInfoItem.
     */
    private ControllerInfoItem mInfoItemController;

    @BindView(R.id.rv_list)
    RecyclerView mRecylerView;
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
     * The framework re-creates fragments through this public no-argument constructor, so it has to
     * stay.
     */
    public ArticleFragment() {

    }

    /**
     * Only calls the constructor; no arguments bundle is set.
     */
    public static ArticleFragment getInstanceInforamtionFragment() {
        return new ArticleFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Adds nothing to the superclass behaviour.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mInfoItemController = (ControllerInfoItem) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mInfoItemController is already set here, because onAttach runs before onCreate.
        infoAdapter = new InformationNewAdapter(null, mInfoItemController);

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // Registering the same subscriber twice would make EventBus throw, hence the check.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onSendScreenHit() {
        // The screen is reported under this name, which differs from the class name.
        GAUtils.getInstance().sendScreenHit("Information Fragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        // The @BindView fields are null until this call fills them.
        ButterKnife.bind(this, view);
        setRecyclerView(mRecylerView);
        infoAdapter.setRecyclerView(mRecylerView);
        mRecylerView.setAdapter(infoAdapter);

        // Asks for the pages after page 1, whether page 1 came at once or after a retry.
        final LoadMoreDataList loadMoreListener = new LoadMoreDataList() {
            @Override
            public void onLoadMore(int currentPage) {
                // Posting defers the request until the current RecyclerView callback has returned;
                // it still runs on the main thread.
                mRecylerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // sessionPreference comes from BaseFragment and supplies the user id sent
                        // with each page request.
                        DataModel.getObjInstance().setArticleInfo(currentPage, sessionPreference.getUserId());
                    }
                });

            }
        };
        // When offline at creation, only the retry button fetches, and it sets the load-more
        // listener then.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            llconnectionOutView.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rechecked at click time, so pressing while still offline only repeats the
                    // snackbar message.
                    if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                        llconnectionOutView.setVisibility(View.VISIBLE);
                        MessageUtils.getInstance().showSnackBarMessage(mCoordinator, getString(R.string.lbl_network_connection));
                    } else {
                        llconnectionOutView.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        DataModel.getObjInstance().setArticleInfo(1, sessionPreference.getUserId());
                        // The listener is attached only after page 1 has been requested, so later
                        // pages cannot be requested first.
                        infoAdapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
                    }
                }
            });
        } else {
            // Both indicators remain until onLoadFinished or an event handler hides them.
            diplaySwipeRefreshLoad(mSwipeRefreshLayout);
            pbLoading.setVisibility(View.VISIBLE);
            DataModel.getObjInstance().setArticleInfo(1, sessionPreference.getUserId());
            infoAdapter.setOnLoadMoreListener(mRecylerView, loadMoreListener);
        }
        // Loader id 4 lives in this fragment's LoaderManager and ends with the fragment. An
        // existing loader is reused and redelivers its data.
        LoaderManager.getInstance(this).initLoader(4, null, this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
                } else {
                    // Drops cached row views so the refreshed rows get newly created holders.
                    mRecylerView.getRecycledViewPool().clear();
                    // Only page 1 is requested; the spinner ends with the next loader result or a
                    // failure event.
                    DataModel.getObjInstance().setArticleInfo(1, sessionPreference.getUserId());
                }
            }
        });


        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        // While stopped the fragment receives no events, so a failure posted then leaves the
        // indicators unchanged.
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        // Null or empty messages are skipped. The event carries no category check here, so any
        // failure with a message, while this fragment is registered, empties this list.
        if (!TextUtils.isEmpty(event.getMessage())) {
            infoAdapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        // Same effect as the failure handler: empty list, indicators ended, message shown.
        if (!TextUtils.isEmpty(event.getMessage())) {
            infoAdapter.noDataList();
            pbLoading.setVisibility(View.GONE);
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Every row of category 198, all columns, ordered by information_date descending so the
        // newest item is first.
        return new CursorLoader(getContext(),
                InformationsContract.InformationEntry.buildInformationsUriWithCategoryId(Integer.toString(198)), null, null, null, "information_date Desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<NewVO> articleList = new ArrayList<>();
        // A null or empty cursor gives an empty list, which still replaces the adapter data.
        if (data != null && data.moveToFirst()) {
            do {
                // Each row is parsed at the cursor's current position, keeping the query's order.
                NewVO information = NewVO.parseFromCursor(data);
                articleList.add(information);
            } while (data.moveToNext());
        }
        infoAdapter.setNewInfoData(articleList);
        // Any result, even an empty one, ends the loading indicators; one with rows also hides the
        // offline panel.
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
        if (!articleList.isEmpty()) {
            llconnectionOutView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
