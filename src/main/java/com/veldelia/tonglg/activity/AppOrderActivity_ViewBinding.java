/*
 * Binds the six views AppOrderActivity uses by id: the radio group and its three buttons, the
 * order recycler view and the pull-to-refresh layout. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any given root. unbind nulls the
 * target reference first and then every bound field, so a repeated unbind throws
 * IllegalStateException instead of touching the activity again.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.veldelia.tonglg.R;

public class AppOrderActivity_ViewBinding implements Unbinder {
  private AppOrderActivity target;

  @UiThread
  public AppOrderActivity_ViewBinding(AppOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppOrderActivity_ViewBinding(AppOrderActivity target, View source) {
    this.target = target;

    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.rbZS = Utils.findRequiredViewAsType(source, R.id.rbZS, "field 'rbZS'", RadioButton.class);
    target.rbTJ = Utils.findRequiredViewAsType(source, R.id.rbTJ, "field 'rbTJ'", RadioButton.class);
    // Each lookup fails with an exception naming the field if the view is missing or of another
    // type.
    target.rl_dd = Utils.findRequiredViewAsType(source, R.id.rl_dd, "field 'rl_dd'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgroup = null;
    target.rbAll = null;
    target.rbZS = null;
    target.rbTJ = null;
    target.rl_dd = null;
    target.pullRefreshLayout = null;
  }
}
