package jaltenia.linkage.pissayainfo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.AnswerAdapter;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.dialogs.SharedDialog;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One question with its answers, and an input to answer it. Opened with an empty question id it
 * is the form for asking a new question instead.
 */
public class AnswerActivity extends BaseActivity {

    private static final String QUESTION_ID = "questionId";
    private static final String QUESTION_TITLE = "questionTitle";
    private static final String QUESTION_USER_NAME = "questionUserName";
    private static final String QUESTION_USER_IMAGE = "questionUserImage";
    private static final String QUESTION_DATE = "questionDate";

    private Toolbar toolbar;
    private View llQuestionHeader;
    private TextView tvQuestionTitle;
    private TextView tvQuestionUserName;
    private ImageView ivQuestionUserImage;
    private TextView tvQuestionDate;
    private RecyclerView rvAnswerList;
    private ProgressBar pbLoad;
    private EditText etAnswer;

    private AnswerAdapter answerAdapter;
    private PreferenceUtils preference;
    private String questionId = "";

    /**
     * questionId "" opens the ask form; the other values are only shown as the question header.
     */
    public static Intent newIntent(String questionId, String title, String userName, String userImage, String date) {
        Intent intent = new Intent(PissayaInfoApp.getContext(), AnswerActivity.class);
        intent.putExtra(QUESTION_ID, questionId);
        intent.putExtra(QUESTION_TITLE, title);
        intent.putExtra(QUESTION_USER_NAME, userName);
        intent.putExtra(QUESTION_USER_IMAGE, userImage);
        intent.putExtra(QUESTION_DATE, date);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Answer Activity");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        toolbar = findViewById(R.id.toolbar);
        llQuestionHeader = findViewById(R.id.ll_question_header);
        tvQuestionTitle = findViewById(R.id.tv_question_title);
        tvQuestionUserName = findViewById(R.id.tv_question_user_name);
        ivQuestionUserImage = findViewById(R.id.iv_question_user_image);
        tvQuestionDate = findViewById(R.id.tv_question_date);
        rvAnswerList = findViewById(R.id.rv_answer_list);
        pbLoad = findViewById(R.id.pb_load);
        etAnswer = findViewById(R.id.et_answer);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTapSend();
            }
        });

        preference = new PreferenceUtils(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            questionId = extras.getString(QUESTION_ID);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(isAskMode() ? R.string.title_lbl_ask_question : R.string.title_lbl_answer));
        }

        answerAdapter = new AnswerAdapter(null);
        rvAnswerList.setLayoutManager(new LinearLayoutManager(this));
        rvAnswerList.setAdapter(answerAdapter);

        if (isAskMode()) {
            llQuestionHeader.setVisibility(View.GONE);
            rvAnswerList.setVisibility(View.GONE);
            etAnswer.setHint(getString(R.string.hint_question));
        } else {
            tvQuestionTitle.setText(extras.getString(QUESTION_TITLE));
            tvQuestionUserName.setText(extras.getString(QUESTION_USER_NAME));
            tvQuestionDate.setText(extras.getString(QUESTION_DATE));
            Glide.with(getApplicationContext())
                    .load(extras.getString(QUESTION_USER_IMAGE))
                    .placeholder(R.drawable.dummy_profile)
                    .into(ivQuestionUserImage);
            loadAnswers();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isAskMode() {
        return "".equals(questionId);
    }

    private void loadAnswers() {
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            pbLoad.setVisibility(View.VISIBLE);
            DataModel.getObjInstance().loadQuestionAnswerDetail(questionId);
        }
    }

    private void onTapSend() {
        String text = etAnswer.getText().toString().trim();
        if (!preference.isLoggedIn()) {
            SharedDialog.promptMsgWithTheme(this, getString(R.string.alert_message));
        } else if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            SharedDialog.promptMsgWithTheme(this, getString(R.string.lbl_network_connection));
        } else if (!text.isEmpty()) {
            String type = getString(isAskMode() ? R.string.lbl_type_question : R.string.lbl_type_answer);
            // Dismissed by the success and error handlers.
            showProgressDialog(getString(R.string.pd_lbl_wait));
            MemberModel.getInstance().loadAnswerQuestion(preference.getUserId(), questionId, text, type);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etAnswer.getWindowToken(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.AnswerListLoadedEvent event) {
        pbLoad.setVisibility(View.GONE);
        // setAnswer needs a list; a missing one keeps the rows shown.
        if (event.getAnswerList() != null) {
            answerAdapter.setAnswer(event.getAnswerList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        pbLoad.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(event.getMessage())) {
            Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessAnswerQuestionLoadedEvent event) {
        dismissProgressDialog();
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        etAnswer.setText("");
        if (isAskMode()) {
            // The question is posted; the form is done.
            finish();
        } else {
            loadAnswers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.ErrorLoadedEvent event) {
        dismissProgressDialog();
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
