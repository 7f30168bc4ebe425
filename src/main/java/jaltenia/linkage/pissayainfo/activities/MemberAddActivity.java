/*
 * Lists the people that can be added to a group and filters them as the user types in the search
 * field. newInstance puts the group id into the intent, and onCreate reads it back, sets up the
 * adapter and asks MemberModel for the list when the device is online. Results and errors come
 * back as EventBus events on the main thread. They are delivered only while the activity is
 * registered, which lasts from onStart to onStop. The loaded list is kept in memberVOList and used
 * as the source for every search.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.MemberAddAdapter;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberAddActivity extends BaseActivity {
    /**
     * Extras key written by newInstance and read in onCreate; the two must match or the group id
     * falls back to 0.
     */
    private static final String GROUPID = "GROUPID";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_addmemberList)
    RecyclerView addMemberList;
    @BindView(R.id.pb_Progress)
    ProgressBar progressBar;
    @BindView(R.id.et_SearchMember)
    EditText etSearch;
    private MemberAddAdapter memberAddAdapter;
    /**
     * The full list from the last successful load. It starts empty, and filtering only ever reads
     * from it.
     */
    private List<MemberVO> memberVOList;


    /**
     * Builds the intent with the application context and does not start the activity; the caller
     * starts it.
     */
    public static Intent newInstance(int groupId) {
        Intent intent = new Intent(PissayaInfoApp.getContext(), MemberAddActivity.class);
        intent.putExtra(GROUPID, groupId);
        return intent;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // greenrobot EventBus throws if a subscriber registers twice, so registration is skipped
        // when it is already active.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Events posted while the activity is stopped are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Member Add Activity");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmember);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_lbl_member));

        }

        // Without extras, the group id stays 0; getInt also returns 0 when the key is missing.
        int groupId = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getInt(GROUPID);
        }

        // Keeps the keyboard hidden on entry even though the screen has a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        memberVOList = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(PissayaInfoApp.getContext());
        addMemberList.setLayoutManager(mLayoutManager);

        // The adapter starts with no rows and receives them later through setMember.
        memberAddAdapter = new MemberAddAdapter(null, groupId);
        addMemberList.setAdapter(memberAddAdapter);

        // When offline, no request is made and the list stays empty, so search has nothing to
        // match.
        if (CheckConnection.checkOnline(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            MemberModel.getInstance().loadGroupAddForMemberRequest(groupId);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The match is a case-sensitive substring test: "an" matches "Dan" but not "Andy".
                // Empty text matches every name, which restores the full list.
                String constraint = charSequence.toString();
                List<MemberVO> filterMemberList = new ArrayList<>();

                // While nothing has loaded yet, typing leaves the adapter untouched.
                if (memberVOList.size() != 0) {
                    for (int c = 0; c < memberVOList.size(); c++) {

                        MemberVO memberVO = memberVOList.get(c);
                        String memberNme = memberVO.getMemberName();
                        if (memberNme.contains(constraint)) {
                            filterMemberList.add(memberVOList.get(c));
                        }

                    }
                    // Only the adapter gets the filtered list; memberVOList is unchanged, so
                    // deleting characters widens the results again.
                    memberAddAdapter.setMember(filterMemberList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow just finishes this activity.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessGroupAddForMemberRequestLoadedEvent event) {

        // The spinner is hidden even when the payload is null; in that case the previous list is
        // kept.
        progressBar.setVisibility(View.GONE);
        if (event.getMemberInfo() != null) {
            // Replaces the master list and shows all of it; any search text already typed is
            // applied only on the next keystroke.
            memberVOList = event.getMemberInfo();
            memberAddAdapter.setMember(memberVOList);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        if (!TextUtils.isEmpty(event.getMessage())) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessMemberAddInGroupLoadedEvent event) {

        // Shows the message carried by the event after a member is added.
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.ErrorLoadedEvent event) {

        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.MemberAddNotifyEvent event) {
        // Redraws the adapter's current rows without reloading or refiltering.
        memberAddAdapter.notifyDataSetChanged();
    }
}
