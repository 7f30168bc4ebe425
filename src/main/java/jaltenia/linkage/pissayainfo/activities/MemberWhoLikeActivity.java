/*
 * Shows the members who liked a post. newIntent packs a post id and a type into extras. onCreate
 * reads them back, attaches an empty list adapter and, when online, asks MemberModel to load the
 * members. The result comes back as EventBus events, handled on the main thread, which either fill
 * the adapter or show an error toast. The activity receives events only between onStart and
 * onStop, so a result posted while it is stopped does not reach this screen.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.MemberWhoLikeAdapter;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberWhoLikeActivity extends BaseActivity {

    /**
     * These extra keys must match between newIntent and the read in onCreate.
     */
    private static final String TYPE = "type";
    private static final String POST_ID = "POSTID";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.rv_memberWhoLike)
    RecyclerView recyclerMemberWholike;
    private MemberWhoLikeAdapter memberWhoLikeAdapter;

    /* Static Intents */
    public static Intent newIntent(int postId, String type) {
        // The intent is built with the application context, so callers need no Context of their
        // own.
        Intent intent = new Intent(PissayaInfoApp.getContext(),MemberWhoLikeActivity.class);
        intent.putExtra(POST_ID, postId);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus bus = EventBus.getDefault();
        // EventBus rejects registering the same subscriber twice, so registration is checked on
        // every start.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Member Who Like Activity");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membe_who_like);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_lbl_member_who_like));
        }

        // The adapter starts with no data. The success event handler supplies the list through
        // setMemberWhoLikeData.
        memberWhoLikeAdapter = new MemberWhoLikeAdapter(null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerMemberWholike.setLayoutManager(mLayoutManager);
        recyclerMemberWholike.setAdapter(memberWhoLikeAdapter);
        // If the intent has no extras, the request still goes out with post id 0 and an empty
        // type. If the type key is missing, getString returns null.
        String type = "";
        int postId = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postId = bundle.getInt(POST_ID);
            type = bundle.getString(TYPE);
        }
        // When offline, only a toast is shown. No request is sent and the progress bar stays
        // hidden.
        if (!CheckConnection.checkOnline(getApplicationContext())) {
            Toast.makeText(
                    PissayaInfoApp.getContext(),
                    getString(R.string.lbl_network_connection),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The progress bar is shown before the request, and both event handlers hide it again.
            mProgressBar.setVisibility(View.VISIBLE);
            MemberModel.getInstance().loadMemberWhoLike(postId, type);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            // The Up arrow just finishes this activity, which returns to whatever screen launched
            // it.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessMemberWhoLikeLoadedEvent sucessMemberWhoLikeLoadedEvent) {
        // The progress bar is hidden whatever the result. A null member list leaves the adapter
        // unchanged.
        mProgressBar.setVisibility(View.INVISIBLE);
        if (sucessMemberWhoLikeLoadedEvent.getMemberWhoLike() != null) {
            memberWhoLikeAdapter.setMemberWhoLikeData(sucessMemberWhoLikeLoadedEvent.getMemberWhoLike());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.ErrorLoadedEvent errorLoadedEvent) {
        mProgressBar.setVisibility(View.INVISIBLE);
        // The error event's message is shown directly as a short toast.
        Toast.makeText(PissayaInfoApp.getContext(), errorLoadedEvent.getMessage(), Toast.LENGTH_SHORT).show();
    }


}
