/*
 * ButterKnife binder for MyTxMxActivity. It fills the four view fields by id from the window's
 * views, and unbind sets them back to null. The content view must already be set when it is built,
 * since the lookup searches the decor view.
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

public class MyTxMxActivity_ViewBinding implements Unbinder {
  private MyTxMxActivity target;

  @UiThread
  public MyTxMxActivity_ViewBinding(MyTxMxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTxMxActivity_ViewBinding(MyTxMxActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is of another
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'iv_back'", ImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTxMxActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_back = null;
    target.list = null;
    target.smart = null;
  }
}
