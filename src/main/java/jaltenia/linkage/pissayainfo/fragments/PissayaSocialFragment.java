/*
 * Shows the signed-in user's feed of posts in a paged list, fetched from MemberModel and delivered
 * back as EventBus events handled on the main thread. Building the view asks for page 1 with the
 * session user id, and PostAdapter's load-more listener asks for each later page as the user
 * scrolls. Each delivered page is appended to allPostList, and the whole accumulated list is
 * handed to the adapter again. A swipe refresh empties that list, resets the adapter's paging and
 * starts over from page 1. The host activity must implement MemberEventController: onAttach casts
 * it, and onCreate, which runs after onAttach, passes it to the adapter.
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

import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.Controllers.MemberEventController;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.PostAdapter;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.MessageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PissayaSocialFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mSocialRecycler;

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
     * Created once per fragment instance in onCreate, then attached to the recycler each time
     * onCreateView builds a new view.
     */
    private PostAdapter postAdapter;

    /**
     * Every page loaded since the current view was built or last refreshed, in arrival order; the
     * adapter gets this whole list rather than single pages.
     */
    private List<PostVO> allPostList ;

    /**
     * The host activity, used for the post button and passed to the adapter so items can call back
     * into it.
     */
    private MemberEventController mControllerMember;


    public static Fragment newInstance() {
        return new PissayaSocialFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

       // Throws ClassCastException if the host activity does not implement MemberEventController.
       mControllerMember = (MemberEventController)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter starts with a null list; mControllerMember is already set here because
        // onAttach runs before onCreate.
        postAdapter = new PostAdapter(null, mControllerMember);

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already in place.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        // After this, results posted while the fragment is stopped never reach it, so a page that
        // finishes loading then is not added to the list.
        eventBus.unregister(this);

    }

    @Override
    protected void onSendScreenHit() {
        // Reports this screen to analytics under the name "Social Fragment".
        GAUtils.getInstance().sendScreenHit("Social Fragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_social, container, false);

        // Fills the @BindView fields and wires the post button's click to navigateToStatus; the
        // fields are null before this call.
        ButterKnife.bind(this, rootView);

        mSocialRecycler.setAdapter(postAdapter);
        mSocialRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mSocialRecycler.setHasFixedSize(true);
        // A new, empty list for each view, so a rebuilt view starts the feed again from page 1
        // instead of keeping the earlier pages.
        allPostList =  new ArrayList<>();


        // When offline, nothing loads. The retry button checks again and loads page 1 only once
        // the device is online; the load-more listener set below then pages on from it.
        if(!CheckConnection.checkOnline(PissayaInfoApp.getContext())){
           llconnectionOutView.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CheckConnection.checkOnline(PissayaInfoApp.getContext())){
                        llconnectionOutView.setVisibility(View.VISIBLE);

                        MessageUtils.getInstance().showSnackBarMessage(
                                mCoordinator,
                                getString(R.string.lbl_network_connection)
                        );
                    }else{
                        llconnectionOutView.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        MemberModel.getInstance().loadMemberAllPost(sessionPreference.getUserId(), 1);
                    }
                }
            });
        }else {

            pbLoading.setVisibility(View.VISIBLE);

            // Pages are 1-based. The adapter asks for the following pages through onLoadMore (set
            // below) while the user scrolls.
            MemberModel.getInstance().loadMemberAllPost(sessionPreference.getUserId(), 1);
        }
        // Set whether or not the device is online. The adapter supplies currentPage, and each
        // result is appended to allPostList by the AllPostDataLoadedEvent handler.
        postAdapter.setOnLoadMoreListener(mSocialRecycler, new LoadMoreDataList() {
            @Override
            public void onLoadMore(int currentPage) {
                MemberModel.getInstance().loadMemberAllPost(sessionPreference.getUserId(), currentPage);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(!CheckConnection.checkOnline(PissayaInfoApp.getContext())){
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
                }else {
                    // Drops cached item views so rows from the old list are not reused for the
                    // refreshed one.
                    mSocialRecycler.getRecycledViewPool().clear();
                    // Page 1 replaces the loaded pages, and paging starts again after it.
                    allPostList.clear();
                    postAdapter.setPostData(allPostList);
                    postAdapter.resetPage();
                    MemberModel.getInstance().loadMemberAllPost(sessionPreference.getUserId(), 1);
                }
            }
        });


        return rootView;
    }

    /**
     * Click handler for the floating button; the host activity decides where to go.
     */
    @OnClick(R.id.fab_navigateToPostStatus)
    public void navigateToStatus(FloatingActionButton fabPostStatus) {
        mControllerMember.navigateToStatus();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.AllPostDataLoadedEvent event) {
        pbLoading.setVisibility(View.GONE);
        if(event.getAllPostList() != null) {
            allPostList.addAll(event.getAllPostList());
            dismissSwipeRefreshLoad(mSwipeRefreshLayout);
            postAdapter.setPostData(allPostList);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.NoDataLoadedEvent event){
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
        MessageUtils.getInstance().showSnackBarMessage
                (mCoordinator, event.getMessage());
        postAdapter.noDataList();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.ErrorLoadedEvent event){
        pbLoading.setVisibility(View.GONE);
        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
        MessageUtils.getInstance().showSnackBarMessage
                (mCoordinator, event.getMessage());
    }

}
