/*
 * Binds the seven view fields of a SystemNotificationActivity and hooks the back button to its
 * OnClick method, without storing the back button in any activity field. unbind nulls those
 * fields, removes the back button's listener, and can run only once per binding.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.veldelia.tonglg.R;

public class SystemNotificationActivity_ViewBinding implements Unbinder {
  private SystemNotificationActivity target;

  /**
   * The only reference to the back button, since the activity declares no field for it; unbind
   * uses it to detach the listener.
   */
  private View ivBackClick;

  @UiThread
  public SystemNotificationActivity_ViewBinding(SystemNotificationActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotificationActivity_ViewBinding(final SystemNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.right_txt = Utils.findRequiredViewAsType(source, R.id.right_txt, "field 'right_txt'", TextView.class);
    target.rc_sys = Utils.findRequiredViewAsType(source, R.id.rc_sys, "field 'rc_sys'", RecyclerView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.rbZS = Utils.findRequiredViewAsType(source, R.id.rbZS, "field 'rbZS'", RadioButton.class);
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    // Described as a method binding only, since ivBack is looked up just to attach the listener; a
    // missing id still throws with this text.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    ivBackClick = view;
    // Debounced, so repeated taps before the main thread re-enables clicks call OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotificationActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.right_txt = null;
    target.rc_sys = null;
    target.rbAll = null;
    target.rbZS = null;
    target.rgroup = null;
    target.pullRefreshLayout = null;

    // Detaching drops the listener's captured reference to the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
