/*
 * Looks up the member-add screen's toolbar, list, search field and progress bar by id, stores them
 * in the activity's fields and nulls them again in unbind. No click listeners are attached. A
 * missing id or a wrong view type makes construction throw.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class MemberAddActivity_ViewBinding implements Unbinder {
    private MemberAddActivity target;

    @UiThread
    public MemberAddActivity_ViewBinding(MemberAddActivity target) {
        // The window's decor view is the search root, so this must run after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberAddActivity_ViewBinding(MemberAddActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.addMemberList = Utils.findRequiredViewAsType(source, R.id.rv_addmemberList, "field 'addMemberList'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_SearchMember, "field 'etSearch'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_Progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberAddActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.addMemberList = null;
        target.etSearch = null;
        target.progressBar = null;
    }
}
