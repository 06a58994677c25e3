/*
 * ButterKnife binder for MyXyActivity that fills tvTitle, iv_back and tv from the window's views
 * by id and sets them back to null on unbind.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class MyXyActivity_ViewBinding implements Unbinder {
  private MyXyActivity target;

  @UiThread
  public MyXyActivity_ViewBinding(MyXyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyXyActivity_ViewBinding(MyXyActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'iv_back'", ImageView.class);
    // The field tv is filled from the view whose id is tvs.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tvs, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyXyActivity target = this.target;
    // A repeated unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_back = null;
    target.tv = null;
  }
}
