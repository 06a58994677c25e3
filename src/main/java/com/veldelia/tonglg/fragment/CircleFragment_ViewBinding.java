/*
 * Looks up four required views by id in a source view and stores them in fields of a
 * CircleFragment, then clears those fields again on unbind. The constructor does every lookup at
 * once, and each one throws, naming the field, if its id is absent or the view has the wrong type.
 * unbind may run only once, because a second call finds no target and throws.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.veldelia.tonglg.R;

public class CircleFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, so null here marks the binding as released.
   */
  private CircleFragment target;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.floBtn = Utils.findRequiredViewAsType(source, R.id.floBtn, "field 'floBtn'", ImageView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyc = null;
    target.pullRefreshLayout = null;
    target.floBtn = null;
    target.llAll = null;
  }
}
