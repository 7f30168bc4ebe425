/*
 * Wires a ViewPodLoginUser's four view fields to views found in a source view. It attaches
 * debounced click listeners that call the target's three tap handlers. Views that carry a listener
 * are also kept in fields of their own, because unbind must detach those listeners. The logout
 * button has no field on the target at all.
 */
package jaltenia.linkage.pissayainfo.views.pods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class ViewPodLoginUser_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private ViewPodLoginUser target;

    private View profileView;
    private View navigateToMemberCountView;
    private View logoutView;

    @UiThread
    public ViewPodLoginUser_ViewBinding(ViewPodLoginUser target) {
        this(target, target);
    }

    @UiThread
    public ViewPodLoginUser_ViewBinding(final ViewPodLoginUser target, View source) {
        this.target = target;

        View view;
        target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
        // The message names both the field and the method, so a missing view reports every member
        // that needed it.
        view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onTapMemberDetail'");
        target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
        profileView = view;
        // DebouncingOnClickListener suppresses near-simultaneous repeat clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapMemberDetail(p0);
            }
        });
        target.ivProfileCover = Utils.findRequiredViewAsType(source, R.id.iv_profile_cover, "field 'ivProfileCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_navigateToMemberCount, "field 'ivNavigateToMemberCount' and method 'onTapNavigateToMemberCount'");
        target.ivNavigateToMemberCount = Utils.castView(view, R.id.iv_navigateToMemberCount, "field 'ivNavigateToMemberCount'", ImageView.class);
        navigateToMemberCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked View to the handler's ImageView parameter and throws
                // if the view has another type.
                target.onTapNavigateToMemberCount(Utils.castParam(p0, "doClick", 0, "onTapNavigateToMemberCount", 0));
            }
        });
        // No target field receives this button; only its listener is tracked, through logoutView.
        view = Utils.findRequiredView(source, R.id.btn_logout_event, "method 'onTapLogout'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapLogout(Utils.castParam(p0, "doClick", 0, "onTapLogout", 0));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPodLoginUser target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProfileName = null;
        target.ivProfile = null;
        target.ivProfileCover = null;
        target.ivNavigateToMemberCount = null;

        // Listeners are removed before the references are dropped, so the views, which can outlive
        // this binding, stop calling into the released target.
        profileView.setOnClickListener(null);
        profileView = null;
        navigateToMemberCountView.setOnClickListener(null);
        navigateToMemberCountView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
