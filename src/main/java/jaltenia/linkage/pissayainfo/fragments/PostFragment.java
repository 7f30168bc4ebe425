/*
 * Shows the posts of one member, given by the memberId argument, in a paged list for the signed-in
 * user. newInstance stores the id in the fragment's arguments, onCreate reads it back, and
 * onCreateView asks DataModel for page 1 with that id and the login user id when the device is
 * online. Later pages are requested through PostAdapter's load-more listener. Pages arrive as
 * EventBus events on the main thread, are appended to postList, and the whole list goes back to
 * the adapter. The host activity must implement MemberEventController.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.Controllers.MemberEventController;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.PostAdapter;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostFragment extends BaseFragment {

    public static final String TAG_POST = "PostFragment";

    /**
     * The host activity, cast in onAttach and passed to the adapter for callbacks from items.
     */
    private MemberEventController mControllerMember;

    @BindView(R.id.rv_userPost)
    RecyclerView rvUserPost;

    @BindView(R.id.pb_postDetailLoad)
    ProgressBar progressLoad;

    @BindView(R.id.tv_alert_message)
    TextView tvAlertMessage;


    /**
     * The member whose posts are listed; it stays 0 when the fragment has no arguments.
     */
    private int memberId;

    private PostAdapter postAdapter;

    List<PostVO> postList;


    /**
     * Keeping the id in the arguments Bundle rather than a constructor lets it be read back when
     * the fragment is recreated; for example, newInstance(42) makes onCreate set memberId to 42.
     */
    public static PostFragment newInstance(int memberId) {
        PostFragment postFragment = new PostFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("memberId", memberId);
        postFragment.setArguments(arguments);

        return postFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement MemberEventController.
        mControllerMember = (MemberEventController) context;

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // Registration is skipped when already in place, because EventBus throws on a second
        // register of the same subscriber.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        // Post pages that finish loading while the fragment is stopped are not received and so not
        // added.
        eventBus.unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            memberId = bundle.getInt("memberId");
        }

        // mControllerMember is already set, because onAttach runs before onCreate.
        postAdapter = new PostAdapter(null, mControllerMember);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Post Fragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_post, container, false);
        ButterKnife.bind(this, rootView);
        // A new, empty list for each view, so a rebuilt view starts again with page 1 instead of
        // keeping the earlier pages.
        postList = new ArrayList<>();
        // Read once and made final so the load-more listener can capture it; every later page is
        // requested with the same user id.
        final int loginUserId = sessionPreference.getUserId();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvUserPost.setLayoutManager(mLayoutManager);
        rvUserPost.setAdapter(postAdapter);
        rvUserPost.setHasFixedSize(true);
        rvUserPost.setNestedScrollingEnabled(false);

        if (CheckConnection.checkOnline(getActivity())) {
            progressLoad.setVisibility(View.VISIBLE);
            // Pages are 1-based; the adapter supplies the following page numbers to onLoadMore as
            // the user scrolls.
            DataModel.getObjInstance().loadPostDetail(1, memberId, loginUserId);
            postAdapter.setOnLoadMoreListener(rvUserPost, new LoadMoreDataList() {
                @Override
                public void onLoadMore(int currentPage) {
                    DataModel.getObjInstance().loadPostDetail(currentPage, memberId, loginUserId);
                }
            });
        } else {
            // When offline, only a toast is shown: no page is requested, no load-more listener is
            // set, and nothing in this fragment retries.
            Toast.makeText(getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_LONG).show();
        }


        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.PostListLoadedEvent event) {
        progressLoad.setVisibility(View.INVISIBLE);
        postList.addAll(event.getPostList());
        postAdapter.setPostData(postList);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
            progressLoad.setVisibility(View.INVISIBLE);
            Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
            postAdapter.noDataList();
            Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
