/*
 * Attaches a debounced click listener to the nav_header_login view that calls the target's
 * onTapLogin, and removes it on unbind. No view is written to a field of the target.
 */
package jaltenia.linkage.pissayainfo.views.pods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class ViewPodLogoutUser_ViewBinding implements Unbinder {
    private ViewPodLogoutUser target;

    private View loginView;

    @UiThread
    public ViewPodLogoutUser_ViewBinding(ViewPodLogoutUser target) {
        this(target, target);
    }

    @UiThread
    public ViewPodLogoutUser_ViewBinding(final ViewPodLogoutUser target, View source) {
        this.target = target;

        View view;
        // Throws if source has no view with this id.
        view = Utils.findRequiredView(source, R.id.nav_header_login, "method 'onTapLogin'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to onTapLogin's parameter type and throws on a
                // mismatch.
                target.onTapLogin(Utils.castParam(p0, "doClick", 0, "onTapLogin", 0));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        loginView.setOnClickListener(null);
        loginView = null;
    }
}
