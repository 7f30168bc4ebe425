/*
 * Shows a paged list of questions, with pull-to-refresh, load-more paging and a button to add a
 * question. Pages are requested from DataModel starting at page 1. Each QuestionListLoadedEvent
 * appends its questions to mQuestionVO and hands the whole collection to the adapter. A refresh
 * clears that collection and the adapter's page count before asking for page 1 again. Events
 * arrive only while the fragment is started, because it registers on the default EventBus in
 * onStart and unregisters in onStop. The host activity acts as the ControllerInfoItem for both the
 * adapter and the add button.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.ControllerInfoItem;
import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.QuestionListAdapter;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.QuestionVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.MessageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mQuestionList;

    @BindView(R.id.cl_snackbarPosition)
    FrameLayout mCoordinator;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.pb_load)
    ProgressBar pbLoading;

    @BindView(R.id.ll_connectionOut)
    View llconnectionOutView;
    @BindView(R.id.btn_retry)
    Button btnRetry;


    private QuestionListAdapter questionListAdapter;
    /**
     * Set in onAttach by casting the host context; the cast throws ClassCastException if the host
     * does not implement ControllerInfoItem.
     */
    private ControllerInfoItem mController;

    /**
     * Collects every page loaded since the last refresh. It is created anew in onCreateView, so a
     * recreated view starts with an empty collection.
     */
    private List<QuestionVO> mQuestionVO;

    public static final String TAG_QUESTION = "QUESTION";

    public static Fragment newInstance() {
        return new QuestionListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mController = (ControllerInfoItem) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus bus = EventBus.getDefault();
        bus.unregister(this);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Question Fragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate in the fragment lifecycle, so mController is already set
        // when the adapter receives it.
        questionListAdapter = new QuestionListAdapter(null, mController);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_question_answer, container, false);
        ButterKnife.bind(this, mView);

        mQuestionVO = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mQuestionList.setLayoutManager(mLayoutManager);
        mQuestionList.setAdapter(questionListAdapter);


        // When offline at creation, nothing is requested until retry finds a connection; the retry
        // listener is attached only here, and a successful retry shows progress and asks for page
        // 1.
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
                        DataModel.getObjInstance().loadQuestionInfo(1);
                    }
                }
            });
        } else {
            pbLoading.setVisibility(View.VISIBLE);
            DataModel.getObjInstance().loadQuestionInfo(1);
        }
        //    for load more/more data
        questionListAdapter.setOnLoadMoreListener(mQuestionList, new LoadMoreDataList() {
            @Override
            public void onLoadMore(int current_page) {
                DataModel.getObjInstance().loadQuestionInfo(current_page);
            }
        });

        //    for Swipe Refressh
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    // When offline, a refresh only stops the indicator and keeps the current list.
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
                } else {
                    // The loaded pages are cleared before page 1 is requested again, and paging
                    // starts again after it.
                    mQuestionVO.clear();
                    questionListAdapter.setQuestionList(null);
                    questionListAdapter.resetPage();
                    DataModel.getObjInstance().loadQuestionInfo(1);
                }
            }
        });

        return mView;
    }

    /**
     * Hands an empty string and the question-type label to the host controller; nothing is loaded
     * here.
     */
    @OnClick(R.id.fab_addToQuestion)
    public void onTapAddToQuestion(FloatingActionButton fb) {
        mController.onTapAddToQuestion("", getString(R.string.lbl_type_question));
    }

    /**
     * Example: page 1 with 10 questions and then page 2 with 10 leaves mQuestionVO at 20, and the
     * adapter gets all 20; after a refresh it drops to 0, and page 1 brings it back to 10. A null
     * list in the event adds nothing, but the progress bar and refresh indicator still stop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.QuestionListLoadedEvent event) {
        pbLoading.setVisibility(View.GONE);
        if (event.getQuestionList() != null) {
            mQuestionVO.addAll(event.getQuestionList());
            questionListAdapter.setQuestionList(mQuestionVO);
        }
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
        // A failure with an empty or null message shows nothing, and the list stays as it is.
        if (!TextUtils.isEmpty(event.getMessage())) {
            questionListAdapter.noDataList();
            MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
        }
    }
}
