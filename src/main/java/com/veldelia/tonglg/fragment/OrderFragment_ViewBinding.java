/*
 * Binds the list, the pull-to-refresh layout and the back-to-top button of an OrderFragment, and
 * sends button clicks to its onViewClicked. The button view is also kept in floBtnView so that
 * unbind can remove its click listener after clearing the fragment's fields; without that, the
 * view would still call into the fragment. unbind runs once, and a second call throws.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.veldelia.tonglg.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View floBtnView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    // Reused because the button needs both the typed field and the plain view that the listener is
    // set on.
    View view;
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.floBtn, "field 'floBtn' and method 'onViewClicked'");
    target.floBtn = Utils.castView(view, R.id.floBtn, "field 'floBtn'", ImageView.class);
    floBtnView = view;
    // DebouncingOnClickListener filters repeated clicks that come in quick succession, so rapid
    // taps do not run onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyc = null;
    target.pullRefreshLayout = null;
    target.floBtn = null;

    // Removing the listener releases the reference to target that the anonymous listener holds.
    floBtnView.setOnClickListener(null);
    floBtnView = null;
  }
}
