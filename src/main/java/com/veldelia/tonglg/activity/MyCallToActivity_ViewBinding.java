/*
 * Fills MyCallToActivity's text fields from the layout when constructed and clears them in
 * unbind(). Construction from the activity alone searches its window's decor view, so it has to
 * happen after the content view is set. The activity attaches its own close listener.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

/**
 * Binds four text views and no click listeners. tv comes from R.id.name and btnClose from R.id.btn.
 */
public class MyCallToActivity_ViewBinding implements Unbinder {
  private MyCallToActivity target;

  @UiThread
  public MyCallToActivity_ViewBinding(MyCallToActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCallToActivity_ViewBinding(MyCallToActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws IllegalStateException carrying the
    // field name.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btnClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCallToActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;
    target.tv = null;
    target.phone = null;
    target.btnClose = null;
  }
}
