/*
 * Connects LoginActivityAuthZW's fields to views in its layout and sends clicks on the right text,
 * the eye icon and the login button to onViewClicked. Each click goes through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind clears the fields and
 * listeners again.
 */
package com.valrevan.ebao.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.kf.R;

public class LoginActivityAuthZW_ViewBinding implements Unbinder {
  private LoginActivityAuthZW target;

  private View rightTvView;

  private View ivLoginHideView;

  private View loginButtonView;

  @UiThread
  public LoginActivityAuthZW_ViewBinding(LoginActivityAuthZW target) {
    // Searches from the window's decor view, so it works only after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivityAuthZW_ViewBinding(final LoginActivityAuthZW target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message that is thrown if the id is missing
    // from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.rightTv, "field 'rightTv'", TextView.class);
    // The raw view is kept so that unbind can still remove its listener after the target's fields
    // are set to null.
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.iv_login_hide, "field 'ivLoginHide' and method 'onViewClicked'");
    target.ivLoginHide = Utils.castView(view, R.id.iv_login_hide, "field 'ivLoginHide'", ImageView.class);
    ivLoginHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditTextWithDelete.class);
    // The login button is bound only to a click handler, not to a field, so loginButtonView is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_login_login_auth, "method 'onViewClicked'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivityAuthZW target = this.target;
    // target is cleared right after this check, so a second call to unbind throws instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTv = null;
    target.passEt = null;
    target.ivLoginHide = null;
    target.etLoginPhone = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
    ivLoginHideView.setOnClickListener(null);
    ivLoginHideView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
