/*
 * Binds the brand list activity's back button, title, list and refresh layout to views in its
 * layout, and clears those fields on unbind. Each lookup throws if the id is missing or the view
 * has the wrong type, and a second unbind throws because target is already null.
 */
package com.veldelia.tonglg.activity;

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

public class HomeBrandActivity_ViewBinding implements Unbinder {
  private HomeBrandActivity target;

  @UiThread
  public HomeBrandActivity_ViewBinding(HomeBrandActivity target) {
    // Uses the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBrandActivity_ViewBinding(HomeBrandActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.list = null;
    target.smart = null;
  }
}
