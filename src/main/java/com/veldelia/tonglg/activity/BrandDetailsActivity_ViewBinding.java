/*
 * Binds BrandDetailsActivity's eleven views, including both GridViews and the SmartRefreshLayout,
 * from the layout into its fields, and unbinds them again. The two-argument constructor searches
 * the given root, while the one-argument form uses the window's decor view and so needs
 * setContentView to have run. Any id missing from the layout, or bound to another widget type,
 * makes the lookup throw IllegalStateException naming the quoted field. The layout and this field
 * list therefore have to change together.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandDetailsActivity_ViewBinding implements Unbinder {
  private BrandDetailsActivity target;

  @UiThread
  public BrandDetailsActivity_ViewBinding(BrandDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDetailsActivity_ViewBinding(BrandDetailsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.gv2 = Utils.findRequiredViewAsType(source, R.id.gv2, "field 'gv2'", GridView.class);
    // smart must resolve to a SmartRefreshLayout, because initData calls its refresh and load-more
    // methods directly.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailsActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these views after this point, or it will hit NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.bg = null;
    target.title = null;
    target.content = null;
    target.desc = null;
    target.more = null;
    target.logo = null;
    target.gv = null;
    target.gv2 = null;
    target.smart = null;
  }
}
