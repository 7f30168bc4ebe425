/*
 * Binds the two child pods of a ViewPodAccountControl to views found in a source view and clears
 * them on unbind. Both constructors lead to the two-argument form, and unbind may run only once.
 */
package jaltenia.linkage.pissayainfo.views.pods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class ViewPodAccountControl_ViewBinding implements Unbinder {
    private ViewPodAccountControl target;

    @UiThread
    public ViewPodAccountControl_ViewBinding(ViewPodAccountControl target) {
        this(target, target);
    }

    @UiThread
    public ViewPodAccountControl_ViewBinding(ViewPodAccountControl target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view is not of the requested class, so
        // the layout must hold both pods.
        target.vpLoginUser = Utils.findRequiredViewAsType(source, R.id.vp_login_user, "field 'vpLoginUser'", ViewPodLoginUser.class);
        target.vpLogoutUser = Utils.findRequiredViewAsType(source, R.id.vp_logout_user, "field 'vpLogoutUser'", ViewPodLogoutUser.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPodAccountControl target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpLoginUser = null;
        target.vpLogoutUser = null;
    }
}
