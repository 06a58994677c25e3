/*
 * Connects MarketSearchActivity to its layout. Three required views are looked up and stored in
 * the activity. The back and search views get debounced click listeners that call
 * onViewClicked(View). Those two views are held here only so unbind() can detach their listeners;
 * unbind() then clears everything and rejects a second call.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.veldelia.tonglg.R;

public class MarketSearchActivity_ViewBinding implements Unbinder {
  private MarketSearchActivity target;

  private View viewIvBack1;

  private View viewTvSearchCustom;

  @UiThread
  public MarketSearchActivity_ViewBinding(MarketSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketSearchActivity_ViewBinding(final MarketSearchActivity target, View source) {
    this.target = target;

    View view;
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // This view and the next have no matching field in the activity, so they are looked up only to
    // attach the listener. The quoted method name goes into the error message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.ivBack1, "method 'onViewClicked'");
    viewIvBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_custom, "method 'onViewClicked'");
    viewTvSearchCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketSearchActivity target = this.target;
    // target is null only after an earlier unbind(), so this check prevents clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshLayout = null;
    target.recy = null;
    target.et_search = null;

    // Removing the listeners drops their captured reference to the activity.
    viewIvBack1.setOnClickListener(null);
    viewIvBack1 = null;
    viewTvSearchCustom.setOnClickListener(null);
    viewTvSearchCustom = null;
  }
}
