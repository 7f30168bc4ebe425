/*
 * Shows a paged list of members and lets the user filter the loaded members by name prefix. Pages
 * are requested from MemberModel and come back on the main thread as MemberLoadedEvent through
 * EventBus. Each page is appended to memberVOList, which the adapter shows and which the search
 * box filters locally. A swipe refresh empties the list and asks for page 1 again; if the device
 * is offline when the view is made, a retry button starts the first load instead. The host
 * activity must implement ViewMemberController, because onAttach casts to it before onCreate hands
 * it to the adapter.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.Controllers.ViewMemberController;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.MemberAdapter;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.MessageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class MemberListFragment extends BaseFragment {
  /**
   * Created once in onCreate, so it outlives view recreation; its data is switched between the
   * full list and search results.
   */
  private MemberAdapter memberAdapter;
  private ViewMemberController mController;
  /**
   * Every member received so far, across pages; made empty again in onCreateView and cleared on
   * refresh.
   */
  private List<MemberVO> memberVOList;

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

  @BindView(R.id.rv_search_box)
  RelativeLayout rvSearchBox;

  @BindView(R.id.edtxt_search_box)
  EditText edTxtSearchBox;

  /**
   * Matches for the current query, rebuilt from memberVOList on every text change while the box is
   * not blank.
   */
  List<MemberVO> resultSearchMembers;

  public static Fragment newInstance() {
    return new MemberListFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host activity does not implement ViewMemberController.
    mController = (ViewMemberController) context;

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The adapter starts with no list; rows arrive later through setMemberList.
    memberAdapter = new MemberAdapter(getContext(), null, mController);
    // Without this, onCreateOptionsMenu is not called and the search item would stay visible.
    setHasOptionsMenu(true);
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus eventBus = EventBus.getDefault();
    // EventBus throws if the same subscriber registers twice, so the check guards repeated onStart
    // calls.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus eventBus = EventBus.getDefault();
    // Paired with onStart, so load events reach this fragment only while it is started.
    eventBus.unregister(this);
  }

  @Override
  protected void onSendScreenHit() {
    GAUtils.getInstance().sendScreenHit("Member List Fragment");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_member_list, container, false);
    ButterKnife.bind(this, view);

    // A new list per view, so a recreated view starts empty and loads from page 1 again.
    memberVOList = new ArrayList<>();

    mRecylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecylerView.setAdapter(memberAdapter);


    // Offline at creation: no load-more listener is attached here; the first MemberLoadedEvent
    // attaches it after a successful retry.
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
            MemberModel.getInstance().loadMemberList(1);
          }
        }
      });
    } else {
      pbLoading.setVisibility(View.VISIBLE);
      MemberModel.getInstance().loadMemberList(1);
      // Later pages use the page number the adapter passes in.
      memberAdapter.setOnLoadMoreListener(mRecylerView, new LoadMoreDataList() {
        @Override
        public void onLoadMore(int currentPage) {
          MemberModel.getInstance().loadMemberList(currentPage);
        }
      });
    }

    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
          // Offline refresh only stops the spinner; the rows already shown stay.
          dismissSwipeRefreshLoad(mSwipeRefreshLayout);
        } else {
          // Data, page counter and scroll listeners are reset before page 1 is requested, so the
          // new page is not appended to old rows and an old load-more listener cannot ask for
          // stale page numbers; the event handler attaches a fresh one.
          memberVOList.clear();
          memberAdapter.setMemberList(null);
          memberAdapter.resetPage();
          mRecylerView.clearOnScrollListeners();
          MemberModel.getInstance().loadMemberList(1);
        }

      }
    });

    resultSearchMembers = new ArrayList<MemberVO>();
    edTxtSearchBox.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A query of only spaces counts as empty and brings back the full list.
        if (s.toString().trim().length() > 0) {
          memberAdapter.setMemberList(null);
          // Removing scroll listeners stops paging while results are shown, and both spinners are
          // hidden.
          mRecylerView.clearOnScrollListeners();
          pbLoading.setVisibility(View.GONE);
          dismissSwipeRefreshLoad(mSwipeRefreshLayout);
          resultSearchMembers.clear();
          String charString = s.toString();
          if (memberVOList != null || memberVOList.size() > 0) {
            for (int i = 0; i < memberVOList.size(); i++) {
              // Case-sensitive prefix match on the untrimmed text: "Ko" matches "Ko Aung" but not
              // "ko aung", and " Ko" with a leading space matches neither.
              if (memberVOList.get(i).getMemberName().startsWith(charString)) {
                MemberVO member = memberVOList.get(i);
                if (member != null) {
                  resultSearchMembers.add(member);
                  // Set after each match; if nothing matches, the adapter keeps the null list set
                  // at the top of this branch.
                  memberAdapter.setMemberList(resultSearchMembers);
                }
              }
            }
          }
        } else {
          // Clearing the box restores every loaded member and reattaches the paging that the
          // search removed.
          memberAdapter.setMemberList(memberVOList);
          memberAdapter.setOnLoadMoreListener(mRecylerView, new LoadMoreDataList() {
            @Override
            public void onLoadMore(int currentPage) {
              MemberModel.getInstance().loadMemberList(currentPage);
            }
          });
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    return view;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(DataEvents.MemberLoadedEvent event) {
    pbLoading.setVisibility(View.GONE);
    // While a query stands in the search box, its results stay on screen and paging stays off;
    // clearing the box shows every page loaded.
    boolean searching = edTxtSearchBox.getText().toString().trim().length() > 0;
    if (event.getMemberInfo() != null) {
      // Pages are appended in arrival order; a refresh depends on the list having been cleared
      // first.
      memberVOList.addAll(event.getMemberInfo());
      if (!searching) {
        memberAdapter.setMemberList(memberVOList);
      }
    }

    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
    if (searching) {
      return;
    }

    // Reattached after every page, since refresh and search both clear the scroll listeners.
    memberAdapter.setOnLoadMoreListener(mRecylerView, new LoadMoreDataList() {
      @Override
      public void onLoadMore(int currentPage) {
        MemberModel.getInstance().loadMemberList(currentPage);
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMaThread(DataEvents.InformationFailedDataLoadedEvent event) {
    pbLoading.setVisibility(View.GONE);
    dismissSwipeRefreshLoad(mSwipeRefreshLayout);
    // Failures that carry no message show nothing.
    if (!TextUtils.isEmpty(event.getMessage())) {
      MessageUtils.getInstance().showSnackBarMessage(mCoordinator, event.getMessage());
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Assumes the menu already holds action_search; findItem returns null otherwise and setVisible
    // would throw. Filtering on this screen uses the search box in the layout.
    MenuItem item = menu.findItem(R.id.action_search);
    item.setVisible(false);
  }
}
