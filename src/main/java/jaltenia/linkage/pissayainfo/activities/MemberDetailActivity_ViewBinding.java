/*
 * Looks up the views of a MemberDetailActivity inside a source view, stores them in the activity's
 * fields and wires five click targets to the activity's handler methods. The constructor does all
 * the lookups and listener setup at once. unbind reverses it: it nulls the activity's view fields
 * and detaches every listener. The binding keeps the activity and the five clicked views so that
 * unbind can reach them later. unbind may run only once, and a second call throws.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import jaltenia.linkage.pissayainfo.R;

public class MemberDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Null here means the bindings are already cleared, which
   * is what the guard in unbind tests for.
   */
  private MemberDetailActivity target;

  /**
   * Each clicked view is kept here only so that unbind can remove its listener. The activity has
   * no field for most of them.
   */
  private View coverImageClickView;

  private View profileClickView;

  private View statusClickView;

  private View memberClickView;

  private View allPostClickView;

  @UiThread
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailActivity_ViewBinding(final MemberDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup needs a view with this id and this type in the source tree. The quoted text
    // names the field or method in the error raised when a lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rlProfilLayout = Utils.findRequiredView(source, R.id.rl_profileLayout, "field 'rlProfilLayout'");
    target.ivCoverProfile = Utils.findRequiredViewAsType(source, R.id.iv_coverProfile, "field 'ivCoverProfile'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_Profile, "field 'ivProfile'", ImageView.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
    target.civProfileImage = Utils.findRequiredViewAsType(source, R.id.civ_profileImage, "field 'civProfileImage'", ImageView.class);
    target.coordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinateLayout'", CoordinatorLayout.class);
    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.fl_floatingActionMenu, "field 'floatingActionMenu'", FloatingActionMenu.class);
    // rl_cover_image is both a field on the activity and a click target, so the same view is
    // stored in two places.
    view = Utils.findRequiredView(source, R.id.rl_cover_image, "field 'coverImageView' and method 'onTapChangeCover'");
    target.coverImageView = view;
    coverImageClickView = view;
    // The debouncing listener drops repeated clicks that arrive before the current one is handled,
    // so the handler runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapChangeCover(p0);
      }
    });
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_post_layout, "field 'nestedScrollView'", NestedScrollView.class);
    // rl_profile has no field on the activity. It is looked up only to attach onTapChangeProfile.
    view = Utils.findRequiredView(source, R.id.rl_profile, "method 'onTapChangeProfile'");
    profileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapChangeProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_status, "method 'onTapStatus'");
    statusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapStatus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_member, "method 'onTapNavigateToMember'");
    memberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler declares a FloatingActionButton parameter, so castParam casts the clicked
        // view before the call.
        target.onTapNavigateToMember(Utils.<FloatingActionButton>castParam(p0, "doClick", 0, "onTapNavigateToMember", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_allPost, "method 'onTapNavigateToAllPost'");
    allPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapNavigateToAllPost(Utils.<FloatingActionButton>castParam(p0, "doClick", 0, "onTapNavigateToAllPost", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailActivity target = this.target;
    // A second unbind fails here instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.rlProfilLayout = null;
    target.ivCoverProfile = null;
    target.ivProfile = null;
    target.tvProfileName = null;
    target.civProfileImage = null;
    target.coordinateLayout = null;
    target.floatingActionMenu = null;
    target.coverImageView = null;
    target.ivCamera = null;
    target.nestedScrollView = null;

    // Each listener is removed before the reference is dropped, so the views can no longer call
    // back into the activity.
    coverImageClickView.setOnClickListener(null);
    coverImageClickView = null;
    profileClickView.setOnClickListener(null);
    profileClickView = null;
    statusClickView.setOnClickListener(null);
    statusClickView = null;
    memberClickView.setOnClickListener(null);
    memberClickView = null;
    allPostClickView.setOnClickListener(null);
    allPostClickView = null;
  }
}
