/*
 * Butter Knife view binding for AppShopDetailActivity. The constructor looks up every bound view
 * by id under a source view, casts it to the field's type and assigns it. It routes clicks on
 * ivBack and rlQuan to onViewClicked through debouncing listeners. unbind nulls those fields and
 * detaches the two listeners, after which the binding cannot be reused.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.view.MyScrollView;

public class AppShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private AppShopDetailActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View rlQuanView;

  @UiThread
  public AppShopDetailActivity_ViewBinding(AppShopDetailActivity target) {
    // Searches the whole window through the decor view, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShopDetailActivity_ViewBinding(final AppShopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // The description string is used only in the exception Butter Knife throws when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores clicks arriving before the previous one has finished, so a
    // double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tvQuan, "field 'tvQuan'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    // line, line1 and viewState are bound as plain Views, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
    target.tv_xl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tv_xl'", TextView.class);
    target.tv_yhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tv_yhq'", TextView.class);
    target.tv_dz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tv_dz'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.tv_qjd = Utils.findRequiredViewAsType(source, R.id.tv_qjd, "field 'tv_qjd'", TextView.class);
    target.tv_qjd1 = Utils.findRequiredViewAsType(source, R.id.tv_qjd1, "field 'tv_qjd1'", TextView.class);
    target.tv_dpdetails1 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails1, "field 'tv_dpdetails1'", TextView.class);
    target.tv_dpdetails2 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails2, "field 'tv_dpdetails2'", TextView.class);
    target.tv_dpdetails3 = Utils.findRequiredViewAsType(source, R.id.tv_dpdetails3, "field 'tv_dpdetails3'", TextView.class);
    target.img_dp = Utils.findRequiredViewAsType(source, R.id.img_dp, "field 'img_dp'", SimpleDraweeView.class);
    // Bound like ivBack: the coupon row gets the same debounced route into onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlQuan, "field 'rlQuan' and method 'onViewClicked'");
    target.rlQuan = Utils.castView(view, R.id.rlQuan, "field 'rlQuan'", RelativeLayout.class);
    rlQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
    target.sImgWeb = Utils.findRequiredViewAsType(source, R.id.sImgWeb, "field 'sImgWeb'", WebView.class);
    target.sImgLayout = Utils.findRequiredViewAsType(source, R.id.sImgLayout, "field 'sImgLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShopDetailActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivBack = null;
    target.tvName = null;
    target.ivState = null;
    target.tv1 = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvQuan = null;
    target.tvDes = null;
    target.line = null;
    target.line1 = null;
    target.scrollView = null;
    target.viewState = null;
    target.tv_xl = null;
    target.tv_yhq = null;
    target.tv_dz = null;
    target.llAll = null;
    target.tv_qjd = null;
    target.tv_qjd1 = null;
    target.tv_dpdetails1 = null;
    target.tv_dpdetails2 = null;
    target.tv_dpdetails3 = null;
    target.img_dp = null;
    target.rlQuan = null;
    target.llShop = null;
    target.sImgWeb = null;
    target.sImgLayout = null;

    // Detaching the listeners stops the views holding the activity through the anonymous click
    // handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlQuanView.setOnClickListener(null);
    rlQuanView = null;
  }
}
