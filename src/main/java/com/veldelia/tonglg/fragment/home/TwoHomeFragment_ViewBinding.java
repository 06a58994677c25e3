/*
 * Looks up the list, the back-to-top button and the pull-to-refresh view of a TwoHomeFragment
 * layout and assigns them to its fields; unbind clears them again. Each lookup is required, so a
 * layout that lacks one of these ids fails in the constructor.
 */
package com.veldelia.tonglg.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.veldelia.tonglg.R;

public class TwoHomeFragment_ViewBinding implements Unbinder {
  private TwoHomeFragment target;

  @UiThread
  public TwoHomeFragment_ViewBinding(TwoHomeFragment target, View source) {
    this.target = target;

    target.recy_twohome = Utils.findRequiredViewAsType(source, R.id.recy_twohome, "field 'recy_twohome'", RecyclerView.class);
    target.floBtn = Utils.findRequiredViewAsType(source, R.id.floBtn, "field 'floBtn'", ImageView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoHomeFragment target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_twohome = null;
    target.floBtn = null;
    target.pullRefreshLayout = null;
  }
}
