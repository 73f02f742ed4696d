/*
 * Binds the views of an EditCertificateActivity layout to the activity's fields and wires its
 * click handling through Butter Knife's helpers. The constructor looks up each required view by id
 * in a source view, which by default is the activity window's decor view, and stores it in the
 * matching activity field. Three of those views also get a debouncing click listener that forwards
 * to target.onViewClicked. unbind reverses this: it nulls the same fields and detaches the three
 * listeners, and it may run only once per binding.
 */
package com.valrevan.ebao.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.kf.R;

public class EditCertificateActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks this binding as cleared.
     */
    private EditCertificateActivity target;
    /**
     * The three clickable views are kept here so unbind can detach their listeners even after the
     * activity's own fields have been nulled.
     */
    private View viewLocation;
    private View viewAddressDetial;
    private View viewNext;

    @UiThread
    public EditCertificateActivity_ViewBinding(EditCertificateActivity target) {
        // Looks ids up across the whole window content, so the activity's setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditCertificateActivity_ViewBinding(final EditCertificateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.leftBtn, "field 'leftBtn'", ImageButton.class);
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.leftTv, "field 'leftTv'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly_1, "field 'ly1'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCertNo = Utils.findRequiredViewAsType(source, R.id.tv_cert_no, "field 'tvCertNo'", TextView.class);
        // Looked up as a plain View first, so the same instance receives both the typed field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.ly_location, "field 'lyLocation' and method 'onViewClicked'");
        target.lyLocation = Utils.castView(view, R.id.ly_location, "field 'lyLocation'", LinearLayout.class);
        this.viewLocation = view;
        // Rapid repeat clicks are filtered by the debouncing listener before reaching the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views share one handler, so the activity must tell them
                // apart by v's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_address_detial, "field 'lyAddressDetial' and method 'onViewClicked'");
        target.lyAddressDetial = Utils.castView(view, R.id.ly_address_detial, "field 'lyAddressDetial'", LinearLayout.class);
        this.viewAddressDetial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.edit_certificate = Utils.findRequiredViewAsType(source, R.id.edit_certificate, "field 'edit_certificate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        this.viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvLocationDetial = Utils.findRequiredViewAsType(source, R.id.tv_location_detial, "field 'tvLocationDetial'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCertificateActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so that any repeat call hits the check above.
        this.target = null;

        target.leftBtn = null;
        target.leftTv = null;
        target.tvTitle = null;
        target.rightBtn = null;
        target.rightTv = null;
        target.view1 = null;
        target.ly1 = null;
        target.tvName = null;
        target.tvCertNo = null;
        target.lyLocation = null;
        target.lyAddressDetial = null;
        target.editPhone = null;
        target.edit_certificate = null;
        target.tvNext = null;
        target.tvLocation = null;
        target.tvLocationDetial = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable.
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewAddressDetial.setOnClickListener(null);
        viewAddressDetial = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
