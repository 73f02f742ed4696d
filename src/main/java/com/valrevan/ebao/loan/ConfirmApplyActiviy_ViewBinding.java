/*
 * Binds views for ConfirmApplyActiviy. It resolves the header views, the info text views and the
 * next view into the activity's fields. Clicks on next are forwarded, with the clicked view, to
 * onViewClicked(View), whose switch on the id then sees tv_next. unbind clears every field and
 * detaches the click listener, and throws if the bindings were already cleared.
 */
package com.valrevan.ebao.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.kf.R;

public class ConfirmApplyActiviy_ViewBinding implements Unbinder {
  private ConfirmApplyActiviy target;

  private View tvNextView;

  @UiThread
  public ConfirmApplyActiviy_ViewBinding(ConfirmApplyActiviy target) {
    // Lookups start from the window's decor view, so the layout must already be set by
    // setContentView before ButterKnife.bind runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmApplyActiviy_ViewBinding(final ConfirmApplyActiviy target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or has the wrong class; the quoted text
    // names the field in the error.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.leftBtn, "field 'leftBtn'", ImageButton.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.leftTv, "field 'leftTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCertNo = Utils.findRequiredViewAsType(source, R.id.tv_cert_no, "field 'tvCertNo'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvLocationDetial = Utils.findRequiredViewAsType(source, R.id.tv_location_detial, "field 'tvLocationDetial'", TextView.class);
    // The requested class must match the field's declared type, which is TextView for editPhone in
    // this activity.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.editCertificate = Utils.findRequiredViewAsType(source, R.id.edit_certificate, "field 'editCertificate'", TextView.class);
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Kept so unbind can still reach the view after target.tvNext is set to null.
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the switch in onViewClicked can match on
        // tv_next's id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmApplyActiviy target = this.target;
    // A second unbind throws, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.leftBtn = null;
    target.leftTv = null;
    target.tvTitle = null;
    target.rightBtn = null;
    target.rightTv = null;
    target.tvName = null;
    target.tvCertNo = null;
    target.tvLocation = null;
    target.textView3 = null;
    target.tvLocationDetial = null;
    target.editPhone = null;
    target.editCertificate = null;
    target.tvNext = null;

    // The listener is removed through the saved reference, since the target's field has already
    // been cleared above.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
