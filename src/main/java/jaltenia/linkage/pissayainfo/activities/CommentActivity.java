/*
 * Shows the comment thread for one post and lets a logged-in user add to it. onCreate reads the
 * post id and channel from the intent and sets up an adapter that starts with no list. When the
 * user is logged in and online, it asks DataModel to load the comments. Results come back as
 * EventBus events handled on the main thread, and they reach this screen only between onStart and
 * onStop. Posting shows the new comment at once and sends it through MemberModel; a later success
 * event passes the server's comment id to the adapter and sets the result to OK.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.CommentListAdapter;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.CommentVO;
import jaltenia.linkage.pissayainfo.dialogs.SharedDialog;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.rv_comment_list)
    RecyclerView mRecyclerCommentList;

    private CommentListAdapter commentListAdapter;
    private List<CommentVO> commentList;
    private int postid;
    @BindView(R.id.et_comment)
    EditText commentText;
    @BindView(R.id.iv_post)
    ImageView ivPost;
    private PreferenceUtils preference;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    /**
     * Defaults to an empty string, which matches neither type label in onCreate when no extras are
     * passed.
     */
    private String commentChannel = "";
    private static final String POST_ID = "postId";
    private static final String COMMMENT_CHANNEL = "commentChannel";
    public static final String INCREASED_COMMENT_COUNT = "increase_comment_count";
    public static final int COMMENT_INCREASE_STATUS = 100;


    @Override
    protected void onStart() {
        super.onStart();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Comment load or post results that arrive while the activity is stopped are not delivered
        // here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Comment Activity");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Show the Title bar in the action bar.
        getSupportActionBar().setTitle(getString(R.string.title_lbl_comment));

        // The post id stays 0 when the activity starts without extras.
        postid = 0;
        Bundle param = getIntent().getExtras();
        if (param != null) {
            postid = param.getInt(POST_ID);
            commentChannel = param.getString(COMMMENT_CHANNEL);
        }
        preference = new PreferenceUtils(CommentActivity.this);
        // The group label is checked first, so a channel containing both labels counts as group,
        // and one containing neither leaves an empty string. This value goes to the adapter, while
        // the raw commentChannel is what DataModel and MemberModel receive.
        String channelString = "";
        if (commentChannel.contains(getString(R.string.lbl_type_group)))
            channelString = getString(R.string.lbl_type_group);
        else if (commentChannel.contains(getString(R.string.lbl_type_member)))
            channelString = getString(R.string.lbl_type_member);

        commentList = new ArrayList<CommentVO>();
        // The adapter gets comments only through setAddCommentData, either from the load event or
        // from a local post.
        commentListAdapter = new CommentListAdapter(PissayaInfoApp.getContext(), null, postid, channelString);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CommentActivity.this);
        mRecyclerCommentList.setLayoutManager(linearLayoutManager);
        mRecyclerCommentList.setAdapter(commentListAdapter);

        // Login is checked before connectivity, so an offline user who is logged out sees the
        // login prompt. In either failure case no load starts and the progress bar stays hidden.
        if (!preference.isLoggedIn()) {
            SharedDialog.promptMsgWithTheme(CommentActivity.this, getString(R.string.alert_message));
        } else if (!CheckConnection.checkOnline(getApplicationContext())) {
            SharedDialog.promptMsgWithTheme(CommentActivity.this, getString(R.string.lbl_network_connection));
        } else {
            pbLoad.setVisibility(View.VISIBLE);
            // Whichever load-result event arrives (failure, no messages, or the list) hides the
            // progress bar again.
            DataModel.getObjInstance().loadCommentList(postid, commentChannel);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.iv_post)
    public void onPostAction(View v) {
        if (!preference.isLoggedIn()) {
            SharedDialog.promptMsgWithTheme(CommentActivity.this, getString(R.string.alert_message));
        } else if (!CheckConnection.checkOnline(getApplicationContext())) {
            SharedDialog.promptMsgWithTheme(CommentActivity.this, getString(R.string.lbl_network_connection));
        } else {
            String comment = commentText.getText().toString();
            CommentVO commentVO = new CommentVO();
            commentVO.setAuthorName(preference.getUserName());
            commentVO.setAuthorImage(preference.getUserImage());
            commentVO.setCommentDate(getString(R.string.lbl_just_now));
            commentVO.setAuthorPost(comment);
            // The comment is shown straight away with a "just now" date, before the server
            // answers. After a load, commentList is the loaded list, so the new entry is appended
            // after the loaded comments.
            commentList.add(commentVO);
            commentListAdapter.setAddCommentData(commentList);
            // The field is cleared only after its text has been captured in comment above.
            commentText.setText("");
            // The server call runs after the local insert; a successful result arrives later as
            // SucessCommentLoadedEvent.
            MemberModel.getInstance().addPostComment(preference.getUserId(), postid, comment, commentChannel,preference.getUserName());
            GAUtils.getInstance().sendCommentAction("Comment", "Add Comment ",  "User Id "+ preference.getUserId() + " .Post Id" + postid);
        }
        // The keyboard is hidden on every tap, including when the post is refused because of login
        // or connectivity.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentText.getWindowToken(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        pbLoad.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.CommentNoMessageLoadedEvent event) {
        pbLoad.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.CommentListLoadedEvent event) {
        pbLoad.setVisibility(View.GONE);
        // A null list leaves the current comments unchanged. Otherwise the loaded list replaces
        // commentList, so later local posts are appended to it.
        if (event.getCommentList() != null) {
            commentList = event.getCommentList();
            commentListAdapter.setAddCommentData(commentList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.ErrorLoadedEvent event) {
        // Only shows the message; unlike the data events, it leaves the progress bar as it is.
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessCommentLoadedEvent event) {
        // An event counts as success only when it carries a comment id. The adapter then receives
        // that id and the result becomes RESULT_OK, which the caller sees when this screen
        // finishes.
        if (event.getCommentId() != null) {
            Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
            commentListAdapter.setCommentId(event.getCommentId());
            setResult(RESULT_OK, new Intent());
        }
    }

    /**
     * Builds the launch intent with the application context, using the same two keys that onCreate
     * reads back.
     */
    public static Intent newIntent(int postId, String commentChannel) {
        Intent commentIntent = new Intent(PissayaInfoApp.getContext(), CommentActivity.class);
        commentIntent.putExtra(POST_ID, postId);
        commentIntent.putExtra(COMMMENT_CHANNEL, commentChannel);
        return commentIntent;
    }
}
