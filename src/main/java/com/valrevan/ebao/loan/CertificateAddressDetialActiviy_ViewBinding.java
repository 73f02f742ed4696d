/*
 * Binds views for CertificateAddressDetialActiviy. ButterKnife.bind(this) in the activity's
 * onCreate leads to this class. The constructor looks up each annotated view under a root view and
 * assigns it to the activity's fields. It also routes clicks on the confirm view to onViewClicked
 * through a debouncing listener. unbind undoes every step, and calling it a second time throws.
 */
package com.valrevan.ebao.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.kf.R;

public class CertificateAddressDetialActiviy_ViewBinding implements Unbinder {
  private CertificateAddressDetialActiviy target;

  private View tvComfimView;

  @UiThread
  public CertificateAddressDetialActiviy_ViewBinding(
      CertificateAddressDetialActiviy target) {
    // The activity's window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateAddressDetialActiviy_ViewBinding(final CertificateAddressDetialActiviy target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, findRequiredViewAsType throws; the
    // quoted text names the field in that error.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.leftBtn, "field 'leftBtn'", ImageButton.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.leftTv, "field 'leftTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.estimateContent = Utils.findRequiredViewAsType(source, R.id.estimate_content, "field 'estimateContent'", EditText.class);
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_comfim, "field 'tvComfim' and method 'onViewClicked'");
    target.tvComfim = Utils.castView(view, R.id.tv_comfim, "field 'tvComfim'", TextView.class);
    // The view is kept here so unbind can detach its listener after the target's fields have been
    // cleared.
    tvComfimView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so a fast
    // double tap does not return the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateAddressDetialActiviy target = this.target;
    // Setting target to null below marks the bindings as cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.leftBtn = null;
    target.leftTv = null;
    target.tvTitle = null;
    target.rightBtn = null;
    target.rightTv = null;
    target.estimateContent = null;
    target.tvComfim = null;

    tvComfimView.setOnClickListener(null);
    tvComfimView = null;
  }
}
