/*
 * Connects CreateGroupFragment's annotated fields and click handlers to the views of its inflated
 * layout and undoes that in unbind. The constructor looks up each view by id, fills four fields
 * and attaches two debounced click listeners. unbind clears all of them and may run only once per
 * binding.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class CreateGroupFragment_ViewBinding implements Unbinder {
  private CreateGroupFragment target;

  private View btnCreateGroupView;

  private View rlChangeGroupProfileView;

  @UiThread
  public CreateGroupFragment_ViewBinding(final CreateGroupFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method when the id is absent or
    // the view has the wrong type.
    target.groupTypeSpinner = Utils.findRequiredViewAsType(source, R.id.sp_groupType_list, "field 'groupTypeSpinner'", Spinner.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_groupName, "field 'etGroupName'", EditText.class);
    target.ivGroupProfile = Utils.findRequiredViewAsType(source, R.id.iv_change_groupProfile, "field 'ivGroupProfile'", ImageView.class);
    target.statusRadio = Utils.findRequiredViewAsType(source, R.id.radioStatus, "field 'statusRadio'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_createGroup, "method 'onTapCreateGroup'");
    btnCreateGroupView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a rapid
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button to match onTapCreateGroup's parameter type.
        target.onTapCreateGroup(Utils.castParam(p0, "doClick", 0, "onTapCreateGroup", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_groupProfile, "method 'onTapChangeGroupProfile'");
    rlChangeGroupProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapChangeGroupProfile(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTypeSpinner = null;
    target.etGroupName = null;
    target.ivGroupProfile = null;
    target.statusRadio = null;

    // Removing the listeners stops the views from keeping references to the fragment through this
    // binding.
    btnCreateGroupView.setOnClickListener(null);
    btnCreateGroupView = null;
    rlChangeGroupProfileView.setOnClickListener(null);
    rlChangeGroupProfileView = null;
  }
}
