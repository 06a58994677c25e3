/*
 * Binds AppShareActivity's tab layout and custom view pager by id, from the window's decor view or
 * a supplied root view. unbind clears the target reference before both fields, so a second call
 * throws IllegalStateException.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.view.CustomViewPager;

public class AppShareActivity_ViewBinding implements Unbinder {
  private AppShareActivity target;

  @UiThread
  public AppShareActivity_ViewBinding(AppShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both views are required, so a missing id or a view of another type makes the lookup throw,
   * naming the field in the message.
   */
  @UiThread
  public AppShareActivity_ViewBinding(AppShareActivity target, View source) {
    this.target = target;

    target.sTabLayout = Utils.findRequiredViewAsType(source, R.id.sTabLayout, "field 'sTabLayout'", TabLayout.class);
    target.sViewPager = Utils.findRequiredViewAsType(source, R.id.sViewPager, "field 'sViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTabLayout = null;
    target.sViewPager = null;
  }
}
