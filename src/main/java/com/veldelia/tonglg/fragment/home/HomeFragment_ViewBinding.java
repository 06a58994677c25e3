/*
 * Binds the views of a HomeFragment layout onto the fragment's fields and connects two of them to
 * its click handler, then undoes all of this on unbind. The constructor looks up each id under the
 * given root view, casts the view to the field's type and assigns it. floBtn and tvSearch also
 * send their clicks to target.onViewClicked, and they are kept here so their listeners can be
 * removed later. unbind may run only once, after the constructor, and it leaves the fragment's
 * view fields and both listeners cleared.
 */
package com.veldelia.tonglg.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bridador.base.widget.CustomGridView;
import com.bridador.base.widget.CustomListView;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.view.UnSlideGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View floBtnView;

  private View tvSearchView;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout that lacks any of these ids
   * fails here with an error naming the field, before the fragment ever uses the view.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.floBtn, "field 'floBtn' and method 'onViewClicked'");
    target.floBtn = Utils.castView(view, R.id.floBtn, "field 'floBtn'", ImageView.class);
    floBtnView = view;
    // Both buttons share one handler, so onViewClicked must tell them apart by the view it
    // receives. The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only assigned and get no listeners. A view whose class does not
    // match the requested type fails with the given description in the error.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.sBanner = Utils.findRequiredViewAsType(source, R.id.sBanner, "field 'sBanner'", ConvenientBanner.class);
    target.sGridView = Utils.findRequiredViewAsType(source, R.id.sGridView, "field 'sGridView'", CustomGridView.class);
    target.msgName1 = Utils.findRequiredViewAsType(source, R.id.msgName1, "field 'msgName1'", TextView.class);
    target.msgData1 = Utils.findRequiredViewAsType(source, R.id.msgData1, "field 'msgData1'", TextView.class);
    target.msgName2 = Utils.findRequiredViewAsType(source, R.id.msgName2, "field 'msgName2'", TextView.class);
    target.msgData2 = Utils.findRequiredViewAsType(source, R.id.msgData2, "field 'msgData2'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", LinearLayout.class);
    target.oneIv = Utils.findRequiredViewAsType(source, R.id.oneIv, "field 'oneIv'", ImageView.class);
    target.twoIv = Utils.findRequiredViewAsType(source, R.id.twoIv, "field 'twoIv'", ImageView.class);
    target.threeIv = Utils.findRequiredViewAsType(source, R.id.threeIv, "field 'threeIv'", ImageView.class);
    target.fuorIv = Utils.findRequiredViewAsType(source, R.id.fuorIv, "field 'fuorIv'", ImageView.class);
    target.goodThingsGrid = Utils.findRequiredViewAsType(source, R.id.gv, "field 'goodThingsGrid'", UnSlideGridView.class);
    target.sList = Utils.findRequiredViewAsType(source, R.id.sList, "field 'sList'", CustomListView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  /**
   * A second call throws IllegalStateException because target is nulled on the first call. Any
   * subclass that overrides this method must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floBtn = null;
    target.tvSearch = null;
    target.llTop = null;
    target.sBanner = null;
    target.sGridView = null;
    target.msgName1 = null;
    target.msgData1 = null;
    target.msgName2 = null;
    target.msgData2 = null;
    target.msgContent = null;
    target.oneIv = null;
    target.twoIv = null;
    target.threeIv = null;
    target.fuorIv = null;
    target.goodThingsGrid = null;
    target.sList = null;
    target.sRefreshLayout = null;
    target.mScrollView = null;

    // Detaching the listeners drops the references to the fragment that the anonymous listeners
    // hold through the captured target.
    floBtnView.setOnClickListener(null);
    floBtnView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
