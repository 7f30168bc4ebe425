/*
 * Looks up the group-detail screen's views by id, stores them in the activity's fields and routes
 * taps on five views to the activity's handlers. The constructor does all lookups and listener
 * wiring at once, and unbind reverses it. The clickable views are also kept in this object's own
 * fields, so unbind can still remove their listeners after the activity's fields are nulled.
 * Construction must come first and unbind may run only once; a second call throws.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings are already cleared, which is how a
     * repeated unbind is detected.
     */
    private GroupDetailActivity target;

    /**
     * These private references are needed because btn_addMember has no field on the activity, and
     * because unbind clears the activity's fields before it detaches the listeners.
     */
    private View cardStatusView;
    private View btnJoinGroupView;
    private View rlCoverImageView;
    private View btnAlreadyJoinView;
    private View btnAddMemberView;

    @UiThread
    public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.mGroupPostRecycler = Utils.findRequiredViewAsType(source, R.id.rv_group_post, "field 'mGroupPostRecycler'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_groupdetail, "field 'scrollView'", NestedScrollView.class);
        target.ivGroupImage = Utils.findRequiredViewAsType(source, R.id.iv_groupImage, "field 'ivGroupImage'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_imageProgress, "field 'progressBar'", ProgressBar.class);
        target.tvGroupMessage = Utils.findRequiredViewAsType(source, R.id.tv_group_alert_message, "field 'tvGroupMessage'", TextView.class);
        target.postListProgress = Utils.findRequiredViewAsType(source, R.id.pb_postListProgress, "field 'postListProgress'", ProgressBar.class);
        // card_status is bound as a plain View, and its description names both the field and the
        // click method, so a missing view reports both.
        view = Utils.findRequiredView(source, R.id.card_status, "field 'viewStatus' and method 'onTapStatus'");
        target.viewStatus = view;
        cardStatusView = view;
        // ButterKnife's debouncing listener drops repeat taps that arrive before the previous
        // click has been handled, so a fast double tap runs onTapStatus once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapStatus(p0);
            }
        });
        target.joinAndAddView = Utils.findRequiredView(source, R.id.cv_joinAndAdd, "field 'joinAndAddView'");
        view = Utils.findRequiredView(source, R.id.btn_add_joinGroup, "field 'btnJoinGroup' and method 'onTapJoinGroup'");
        // castView checks that the already-found view is a Button; the same instance also goes
        // into btnJoinGroupView for listener removal.
        target.btnJoinGroup = Utils.castView(view, R.id.btn_add_joinGroup, "field 'btnJoinGroup'", Button.class);
        btnJoinGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is cast to Button before the handler is called; since this
                // listener is only on btn_add_joinGroup, the cast matches the earlier castView
                // check.
                target.onTapJoinGroup(Utils.<Button>castParam(p0, "doClick", 0, "onTapJoinGroup", 0));
            }
        });
        target.tvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_groupStatus, "field 'tvGroupStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_cover_image, "field 'rlCoverImage' and method 'onTapChangeGroupCover'");
        target.rlCoverImage = view;
        rlCoverImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapChangeGroupCover(p0);
            }
        });
        target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_memberCount, "field 'tvMemberCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_already_join, "field 'btnalreadyJoin' and method 'onTapAlreadyJoin'");
        target.btnalreadyJoin = Utils.castView(view, R.id.btn_already_join, "field 'btnalreadyJoin'", Button.class);
        btnAlreadyJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapAlreadyJoin(Utils.<Button>castParam(p0, "doClick", 0, "onTapAlreadyJoin", 0));
            }
        });
        // Only the click method is bound here because the activity has no field for this button,
        // so btnAddMemberView is the only reference to it.
        view = Utils.findRequiredView(source, R.id.btn_addMember, "method 'onTapAddMember'");
        btnAddMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam throws if the clicked view is not a Button, because onTapAddMember
                // takes a Button and there was no earlier castView check.
                target.onTapAddMember(Utils.<Button>castParam(p0, "doClick", 0, "onTapAddMember", 0));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDetailActivity target = this.target;
        // The target is nulled before any fields are cleared, so the state is already marked
        // cleared by the time the fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding view references after unbind.
        target.toolbar = null;
        target.appbar = null;
        target.coordinatorLayout = null;
        target.mGroupPostRecycler = null;
        target.scrollView = null;
        target.ivGroupImage = null;
        target.progressBar = null;
        target.tvGroupMessage = null;
        target.postListProgress = null;
        target.viewStatus = null;
        target.joinAndAddView = null;
        target.btnJoinGroup = null;
        target.tvGroupStatus = null;
        target.rlCoverImage = null;
        target.tvMemberCount = null;
        target.btnalreadyJoin = null;

        // Each anonymous listener captures target, so the listeners are removed to keep these
        // views from referencing the activity after unbind.
        cardStatusView.setOnClickListener(null);
        cardStatusView = null;
        btnJoinGroupView.setOnClickListener(null);
        btnJoinGroupView = null;
        rlCoverImageView.setOnClickListener(null);
        rlCoverImageView = null;
        btnAlreadyJoinView.setOnClickListener(null);
        btnAlreadyJoinView = null;
        btnAddMemberView.setOnClickListener(null);
        btnAddMemberView = null;
    }
}
