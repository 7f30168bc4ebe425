/*
 * Shows the user's groups. On view creation it asks GroupModel to load the group list for the
 * stored user id, and the result arrives as a GroupListLoadedEvent over EventBus, which fills the
 * adapter. When offline, a connection-out panel with a retry button replaces the first request,
 * and retry and pull-to-refresh check connectivity again before loading. The host activity must
 * implement ControllerGroup, which is handed to the adapter, and the EventBus subscription is live
 * only between onStart and onStop.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import jaltenia.linkage.pissayainfo.Controllers.ControllerGroup;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.GroupListAdapter;
import jaltenia.linkage.pissayainfo.data.model.GroupModel;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListFragment extends BaseFragment {

    public static final String FRAGMENT_TRANSITION_TAG = "GroupListFragment";
    private GroupListAdapter groupListAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvGrouplist;
    @BindView(R.id.pb_load)
    ProgressBar mProgressbar;
    @BindView(R.id.ll_connectionOut)
    View llconnectionOutView;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private PreferenceUtils preference;
    private ControllerGroup mControllerGroup;

    public static Fragment newInstance() {
        return new GroupListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ControllerGroup. It is set here
        // so onCreate can pass it to the adapter.
        mControllerGroup = (ControllerGroup) context;
    }

    @Override
    public void onStart() {
        super.onStart();

        // EventBus

        EventBus eventBus = EventBus.getDefault();

        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Group List Fragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupListAdapter = new GroupListAdapter(null, mControllerGroup);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvGrouplist.setLayoutManager(mLayoutManager);
        preference = new PreferenceUtils(getContext());
        // Read once per view creation and captured by the retry and refresh listeners, so a change
        // of stored user id takes effect only when the view is rebuilt.
        final int userId = preference.getUserId();

        rvGrouplist.setAdapter(groupListAdapter);

        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {

            llconnectionOutView.setVisibility(View.VISIBLE);

            // Installed only when the view is created offline. While the device is still offline,
            // a tap keeps the panel visible and shows a toast.
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                        llconnectionOutView.setVisibility(View.VISIBLE);
                        Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();

                    } else {
                        llconnectionOutView.setVisibility(View.GONE);
                        mProgressbar.setVisibility(View.VISIBLE);

                        GroupModel.getObjInstance().loadGroupList(userId);
                    }
                }
            });

        } else {
            // The progress bar stays visible until a GroupListLoadedEvent hides it.
            mProgressbar.setVisibility(View.VISIBLE);
            GroupModel.getObjInstance().loadGroupList(userId);
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
                } else {
                    // Cached item views are dropped before the list is requested again.
                    rvGrouplist.getRecycledViewPool().clear();
                    GroupModel.getObjInstance().loadGroupList(userId);
                }
            }
        });

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.GroupListLoadedEvent event) {

        mProgressbar.setVisibility(View.GONE);

        // A null group list leaves the adapter's current data in place, but the progress bar and
        // the refresh spinner are still hidden.
        if (event.getGroupList() != null) {
            groupListAdapter.setGroupData(event.getGroupList());
        }

        dismissSwipeRefreshLoad(mSwipeRefreshLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {

        // Only a toast is shown. EntertainmentNewFragment handles the same event type, so both
        // react to it while started.
        if (!TextUtils.isEmpty(event.getMessage())) {
            Toast.makeText(getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
