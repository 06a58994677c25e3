/*
 * Binds the fragment's list view from the inflated layout and clears it again: the constructor
 * looks up the required ListView by id and stores it in the fragment, and unbind nulls that field
 * once, throwing if called a second time.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class CallOrderFragment_ViewBinding implements Unbinder {
  private CallOrderFragment target;

  @UiThread
  public CallOrderFragment_ViewBinding(CallOrderFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
