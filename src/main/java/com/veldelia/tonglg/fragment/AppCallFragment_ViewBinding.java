/*
 * Connects AppCallFragment to its layout. The constructor finds each bound view by id in source,
 * casts it to the field's type and stores it on the fragment. It also gives the twelve keypad
 * views a DebouncingOnClickListener that forwards to onViewClicked. Each of those views is kept in
 * its own field so unbind can later remove its listener. unbind nulls the fragment's view fields,
 * detaches those listeners and may run only once per binding.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class AppCallFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null in unbind, which is how a second unbind call is
   * detected.
   */
  private AppCallFragment target;

  /**
   * Keypad views that received click listeners, held so unbind can clear them without searching
   * the layout again.
   */
  private View p1ClickView;
  private View p2ClickView;
  private View p3ClickView;
  private View p4ClickView;
  private View p5ClickView;
  private View p6ClickView;
  private View p7ClickView;
  private View p8ClickView;
  private View p9ClickView;
  private View zhantieClickView;
  private View p0ClickView;
  private View shanchuClickView;

  /**
   * Runs on the UI thread. findRequiredView throws IllegalStateException when source lacks the id,
   * and the description string names the field and method in that message.
   */
  @UiThread
  public AppCallFragment_ViewBinding(final AppCallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts, and fails when the found view is of another type.
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.rv_point = Utils.findRequiredViewAsType(source, R.id.rv_point, "field 'rv_point'", RelativeLayout.class);
    target.call_num = Utils.findRequiredViewAsType(source, R.id.call_num, "field 'call_num'", TextView.class);
    // top, call_list, top_m and rl are plain View fields, so these lookups need no cast.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.call_list = Utils.findRequiredView(source, R.id.call_list, "field 'call_list'");
    target.top_m = Utils.findRequiredView(source, R.id.top_m, "field 'top_m'");
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", ImageView.class);
    target.rl = Utils.findRequiredView(source, R.id.rl, "field 'rl'");
    // Each click target is looked up once and reused: it is cast into the field, remembered for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.p1, "field 'p1' and method 'onViewClicked'");
    target.p1 = Utils.castView(view, R.id.p1, "field 'p1'", RelativeLayout.class);
    p1ClickView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable has run. It
    // passes the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p2, "field 'p2' and method 'onViewClicked'");
    target.p2 = Utils.castView(view, R.id.p2, "field 'p2'", RelativeLayout.class);
    p2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p3, "field 'p3' and method 'onViewClicked'");
    target.p3 = Utils.castView(view, R.id.p3, "field 'p3'", RelativeLayout.class);
    p3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p4, "field 'p4' and method 'onViewClicked'");
    target.p4 = Utils.castView(view, R.id.p4, "field 'p4'", RelativeLayout.class);
    p4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5, "field 'p5' and method 'onViewClicked'");
    target.p5 = Utils.castView(view, R.id.p5, "field 'p5'", RelativeLayout.class);
    p5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p6, "field 'p6' and method 'onViewClicked'");
    target.p6 = Utils.castView(view, R.id.p6, "field 'p6'", RelativeLayout.class);
    p6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p7, "field 'p7' and method 'onViewClicked'");
    target.p7 = Utils.castView(view, R.id.p7, "field 'p7'", RelativeLayout.class);
    p7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p8, "field 'p8' and method 'onViewClicked'");
    target.p8 = Utils.castView(view, R.id.p8, "field 'p8'", RelativeLayout.class);
    p8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p9, "field 'p9' and method 'onViewClicked'");
    target.p9 = Utils.castView(view, R.id.p9, "field 'p9'", RelativeLayout.class);
    p9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The paste key shares onViewClicked with the digits. Its case reads the clipboard in place of
    // a fixed digit.
    view = Utils.findRequiredView(source, R.id.zhantie, "field 'zhantie' and method 'onViewClicked'");
    target.zhantie = Utils.castView(view, R.id.zhantie, "field 'zhantie'", RelativeLayout.class);
    zhantieClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p0, "field 'p0' and method 'onViewClicked'");
    target.p0 = Utils.castView(view, R.id.p0, "field 'p0'", RelativeLayout.class);
    p0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete key goes through the same handler, which calls setNum with flag false.
    view = Utils.findRequiredView(source, R.id.shanchu, "field 'shanchu' and method 'onViewClicked'");
    target.shanchu = Utils.castView(view, R.id.shanchu, "field 'shanchu'", RelativeLayout.class);
    shanchuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * this.target is cleared before anything else, so a repeated call hits the IllegalStateException
   * and not a partial second cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its view code must not run after unbind.
    target.vpHome = null;
    target.llPoint = null;
    target.rv_point = null;
    target.call_num = null;
    target.top = null;
    target.call_list = null;
    target.top_m = null;
    target.list = null;
    target.call = null;
    target.rl = null;
    target.p1 = null;
    target.p2 = null;
    target.p3 = null;
    target.p4 = null;
    target.p5 = null;
    target.p6 = null;
    target.p7 = null;
    target.p8 = null;
    target.p9 = null;
    target.zhantie = null;
    target.p0 = null;
    target.shanchu = null;

    // Listeners are removed from the remembered views so clicks no longer reach the fragment, and
    // the references are then dropped.
    p1ClickView.setOnClickListener(null);
    p1ClickView = null;
    p2ClickView.setOnClickListener(null);
    p2ClickView = null;
    p3ClickView.setOnClickListener(null);
    p3ClickView = null;
    p4ClickView.setOnClickListener(null);
    p4ClickView = null;
    p5ClickView.setOnClickListener(null);
    p5ClickView = null;
    p6ClickView.setOnClickListener(null);
    p6ClickView = null;
    p7ClickView.setOnClickListener(null);
    p7ClickView = null;
    p8ClickView.setOnClickListener(null);
    p8ClickView = null;
    p9ClickView.setOnClickListener(null);
    p9ClickView = null;
    zhantieClickView.setOnClickListener(null);
    zhantieClickView = null;
    p0ClickView.setOnClickListener(null);
    p0ClickView = null;
    shanchuClickView.setOnClickListener(null);
    shanchuClickView = null;
  }
}
