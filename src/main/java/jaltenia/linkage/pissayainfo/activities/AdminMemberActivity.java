package jaltenia.linkage.pissayainfo.activities;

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
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.AdminMemberAdapter;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.model.UserModel;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All members, page by page, for an admin; each row's block icon locks that member.
 */
public class AdminMemberActivity extends BaseActivity {

    private Toolbar toolbar;
    private RecyclerView rvMemberList;
    private ProgressBar pbLoad;

    private AdminMemberAdapter adminMemberAdapter;
    private List<MemberVO> memberList;

    public static Intent newIntent() {
        return new Intent(PissayaInfoApp.getContext(), AdminMemberActivity.class);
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
        GAUtils.getInstance().sendScreenHit("Admin Member Activity");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_member);
        toolbar = findViewById(R.id.toolbar);
        rvMemberList = findViewById(R.id.rv_admin_member_list);
        pbLoad = findViewById(R.id.pb_load);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_lbl_admin_member));
        }

        memberList = new ArrayList<>();
        adminMemberAdapter = new AdminMemberAdapter(null);
        rvMemberList.setLayoutManager(new LinearLayoutManager(this));
        rvMemberList.setAdapter(adminMemberAdapter);

        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            pbLoad.setVisibility(View.VISIBLE);
            // Page 1 here; the adapter asks for page 2 onwards while scrolling.
            MemberModel.getInstance().loadMemberList(1);
            adminMemberAdapter.setOnLoadMoreListener(rvMemberList, new LoadMoreDataList() {
                @Override
                public void onLoadMore(int currentPage) {
                    MemberModel.getInstance().loadMemberList(currentPage);
                }
            });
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.MemberLoadedEvent event) {
        pbLoad.setVisibility(View.GONE);
        if (event.getMemberInfo() != null) {
            // Each page is appended to the rows already shown.
            memberList.addAll(event.getMemberInfo());
        }
        adminMemberAdapter.setMemberData(memberList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        pbLoad.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(event.getMessage())) {
            Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.LockMemberEvent event) {
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            PreferenceUtils preference = new PreferenceUtils(this);
            UserModel.getObjInstance().loadMemberlock(event.getMember().getMemberId(), preference.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.SucessfullyLockMemberEvent event) {
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
