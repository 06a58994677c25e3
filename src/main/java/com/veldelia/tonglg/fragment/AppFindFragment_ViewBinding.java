/*
 * Connects the five view fields of AppFindFragment to views in an inflated layout, and clears them
 * again. Four lookups check the view's type before assigning it. The plain View field only needs
 * the id to exist. Any missing view fails the binding, and unbind may run only once.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppFindFragment_ViewBinding implements Unbinder {
  private AppFindFragment target;

  @UiThread
  public AppFindFragment_ViewBinding(AppFindFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.mart = Utils.findRequiredViewAsType(source, R.id.mart, "field 'mart'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The field is a plain View, so the lookup only needs the id to exist and does no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppFindFragment target = this.target;
    // target is set to null on the first unbind, so calling unbind again fails here instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.list = null;
    target.mart = null;
    target.ivBack = null;
    target.view = null;
  }
}
