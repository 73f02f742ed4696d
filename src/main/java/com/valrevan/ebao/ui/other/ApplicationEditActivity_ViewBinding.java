/*
 * Binds the views of ApplicationEditActivity's layout to the activity's fields and wires the
 * rightTv click to onViewClicked, then undoes both in unbind. The constructor does every lookup at
 * once from a root view. unbind may follow at most once, and after it the activity's view fields
 * are null.
 */
package com.valrevan.ebao.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.kf.R;

public class ApplicationEditActivity_ViewBinding implements Unbinder {
  /**
   * Bound target. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ApplicationEditActivity activity;

  /**
   * Kept so unbind can detach the click listener even after the activity's own rightTv field has
   * been cleared.
   */
  private View rightTvView;

  @UiThread
  public ApplicationEditActivity_ViewBinding(ApplicationEditActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationEditActivity_ViewBinding(final ApplicationEditActivity target, View source) {
    this.activity = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // If the layout lacks rightTv this fails with an exception naming this field and method,
    // instead of leaving a null.
    view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.rightTv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvAppEditMine = Utils.findRequiredViewAsType(source, R.id.rv_app_edit_mine, "field 'rvAppEditMine'", RecyclerView.class);
    target.rvAppEditMineTwo = Utils.findRequiredViewAsType(source, R.id.rv_app_edit_mine_two, "field 'rvAppEditMineTwo'", RecyclerView.class);
    target.rvAppEditRecent = Utils.findRequiredViewAsType(source, R.id.rv_app_edit_recent, "field 'rvAppEditRecent'", RecyclerView.class);
    target.rvAppEditAll = Utils.findRequiredViewAsType(source, R.id.rv_app_edit_bottom, "field 'rvAppEditAll'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_app_edit, "field 'mTabLayout'", TabLayout.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.llMineTwo = Utils.findRequiredViewAsType(source, R.id.ll_mine_two, "field 'llMineTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationEditActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above.
    this.activity = null;

    target.tvTitle = null;
    target.rightTv = null;
    target.rvAppEditMine = null;
    target.rvAppEditMineTwo = null;
    target.rvAppEditRecent = null;
    target.rvAppEditAll = null;
    target.mTabLayout = null;
    target.llMine = null;
    target.llMineTwo = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
