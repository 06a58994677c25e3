/*
 * Looks up five views of MyCallActivity by id and stores them in its fields without adding
 * listeners; the activity sets its own click handlers in initData. Some field names differ from
 * their ids: iv_back comes from R.id.ivBack and tv from R.id.tvs. unbind() nulls the fields once
 * and throws on a repeated call.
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

public class MyCallActivity_ViewBinding implements Unbinder {
  private MyCallActivity target;

  @UiThread
  public MyCallActivity_ViewBinding(MyCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCallActivity_ViewBinding(MyCallActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'iv_back'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tvs, "field 'tv'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.goCall = Utils.findRequiredViewAsType(source, R.id.goCall, "field 'goCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_back = null;
    target.tv = null;
    target.phone = null;
    target.goCall = null;
  }
}
