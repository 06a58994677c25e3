/*
 * Connects the detail activity's fields to views in its inflated layout and routes clicks on five
 * of those views to one handler. The constructor finds each required view by resource id, casts it
 * to the field's type and stores it on the activity. For each clickable view it also keeps the
 * view in a private field and attaches a debouncing listener that forwards to the activity's
 * onViewClicked. unbind reverses all of this: it nulls every activity field, detaches the
 * listeners from the kept views and drops its own target, so a second unbind fails.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.view.MyScrollView;

public class GoodVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the marker that the bindings
   * were already cleared.
   */
  private GoodVideoDetailsActivity target;

  /**
   * This field and the next four keep the clickable views so that unbind can still reach them and
   * detach their listeners after the activity's own fields have been nulled.
   */
  private View ivBackView;

  private View tvShareView;

  private View tvBuyView;

  private View tvSharePriceView;

  private View rlQuanView;

  /**
   * Searches the window's whole decor view, so it must run after the activity has set its content
   * view; otherwise the first required lookup throws.
   */
  @UiThread
  public GoodVideoDetailsActivity_ViewBinding(GoodVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public GoodVideoDetailsActivity_ViewBinding(final GoodVideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the given description, when the id is
    // not found under source. A layout missing any of these views therefore fails here at bind
    // time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description on a
    // mismatch; the uncast view is kept separately for the listener.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // runnable it posts to the view re-enables them, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views forward to this same handler, passing the clicked view as the
        // argument.
        target.onViewClicked(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tvQuan, "field 'tvQuan'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.recycLike = Utils.findRequiredViewAsType(source, R.id.recycLike, "field 'recycLike'", RecyclerView.class);
    target.recycPic = Utils.findRequiredViewAsType(source, R.id.recycPic, "field 'recycPic'", RecyclerView.class);
    // line and viewState are bound as plain View with no cast, so any view type with that id is
    // accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    target.tv_xl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tv_xl'", TextView.class);
    target.tv_yf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tv_yf'", TextView.class);
    target.tv_yhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tv_yhq'", TextView.class);
    target.tv_datatime = Utils.findRequiredViewAsType(source, R.id.tv_datatime, "field 'tv_datatime'", TextView.class);
    target.tv_dz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tv_dz'", TextView.class);
    target.tv_sharezhuan = Utils.findRequiredViewAsType(source, R.id.tv_sharezhuan, "field 'tv_sharezhuan'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    // Same find, cast, keep and listen steps as ivBack; tvShare, tvBuy, tvSharePrice and rlQuan
    // each get their own listener instance.
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSharePrice, "field 'tvSharePrice' and method 'onViewClicked'");
    target.tvSharePrice = Utils.castView(view, R.id.tvSharePrice, "field 'tvSharePrice'", TextView.class);
    tvSharePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.tv_qjd = Utils.findRequiredViewAsType(source, R.id.tv_qjd, "field 'tv_qjd'", TextView.class);
    target.tv_qjd1 = Utils.findRequiredViewAsType(source, R.id.tv_qjd1, "field 'tv_qjd1'", TextView.class);
    target.tv_dpdetails1 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails1, "field 'tv_dpdetails1'", TextView.class);
    target.tv_dpdetails2 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails2, "field 'tv_dpdetails2'", TextView.class);
    target.tv_dpdetails3 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails3, "field 'tv_dpdetails3'", TextView.class);
    target.img_dp = Utils.findRequiredViewAsType(source, R.id.img_dp, "field 'img_dp'", SimpleDraweeView.class);
    target.shi = Utils.findRequiredViewAsType(source, R.id.shi, "field 'shi'", TextView.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rlState, "field 'rlState'", RelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tu = Utils.findRequiredViewAsType(source, R.id.tu, "field 'tu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlQuan, "field 'rlQuan' and method 'onViewClicked'");
    target.rlQuan = Utils.castView(view, R.id.rlQuan, "field 'rlQuan'", RelativeLayout.class);
    rlQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared so that the lines below can still
    // reach the activity; calling unbind a second time throws IllegalStateException.
    GoodVideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including the clickable ones, so the activity no longer holds
    // views after unbinding.
    target.ivBack = null;
    target.tvState = null;
    target.tvName = null;
    target.ivState = null;
    target.tvNum = null;
    target.tv1 = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvQuan = null;
    target.tvDes = null;
    target.recycLike = null;
    target.recycPic = null;
    target.line = null;
    target.scrollView = null;
    target.viewState = null;
    target.tv_xl = null;
    target.tv_yf = null;
    target.tv_yhq = null;
    target.tv_datatime = null;
    target.tv_dz = null;
    target.tv_sharezhuan = null;
    target.tvCollect = null;
    target.tvShare = null;
    target.tvBuy = null;
    target.tvSharePrice = null;
    target.llAll = null;
    target.tv_qjd = null;
    target.tv_qjd1 = null;
    target.tv_dpdetails1 = null;
    target.tv_dpdetails2 = null;
    target.tv_dpdetails3 = null;
    target.img_dp = null;
    target.shi = null;
    target.rlState = null;
    target.vp = null;
    target.tu = null;
    target.rlQuan = null;

    // The anonymous listeners hold the activity, so leaving them attached would keep it reachable
    // from the view tree; each is removed before its kept view is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvSharePriceView.setOnClickListener(null);
    tvSharePriceView = null;
    rlQuanView.setOnClickListener(null);
    rlQuanView = null;
  }
}
