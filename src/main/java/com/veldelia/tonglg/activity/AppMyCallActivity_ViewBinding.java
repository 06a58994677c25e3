/*
 * Binds AppMyCallActivity's header text view and contact list view by id. The views are looked up
 * in the window's decor view unless another root view is given. unbind clears the target reference
 * and both fields, so a second call throws IllegalStateException because the target is already
 * null.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class AppMyCallActivity_ViewBinding implements Unbinder {
  private AppMyCallActivity target;

  @UiThread
  public AppMyCallActivity_ViewBinding(AppMyCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMyCallActivity_ViewBinding(AppMyCallActivity target, View source) {
    this.target = target;

    target.sTitle = Utils.findRequiredViewAsType(source, R.id.tvs, "field 'sTitle'", TextView.class);
    target.sList = Utils.findRequiredViewAsType(source, R.id.sList, "field 'sList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMyCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTitle = null;
    target.sList = null;
  }
}
