/*
 * Connects AppHomeFragment's annotated fields to views found by id in the inflated layout, and
 * routes clicks on three views to its onViewClicked. The constructor fills every field and
 * registers the listeners, and unbind undoes both. The three view fields hold the click targets
 * only so that unbind can detach their listeners.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.view.TabLy.TabLayout;

public class AppHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value marks the binding as released.
   */
  private AppHomeFragment target;

  /**
   * Holds the lineLaySearch view.
   */
  private View view2131296624;

  /**
   * Holds the wx view.
   */
  private View view2131297238;

  /**
   * Holds the close view.
   */
  private View view2131296404;

  @UiThread
  public AppHomeFragment_ViewBinding(final AppHomeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is absent, naming the field in the message. The
    // AsType variants also check the view's class.
    target.cateTab = Utils.findRequiredViewAsType(source, R.id.cateTab, "field 'cateTab'", TabLayout.class);
    target.bg_main = Utils.findRequiredViewAsType(source, R.id.bg_main, "field 'bg_main'", ImageView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
    target.home_top = Utils.findRequiredView(source, R.id.home_top, "field 'home_top'");
    target.notice_view = Utils.findRequiredViewAsType(source, R.id.vb_view, "field 'notice_view'", ViewFlipper.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", RelativeLayout.class);
    target.lineLayTitle = Utils.findRequiredViewAsType(source, R.id.lineLayTitle, "field 'lineLayTitle'", LinearLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lineLaySearch, "method 'onViewClicked'");
    view2131296624 = view;
    // DebouncingOnClickListener suppresses clicks fired in quick succession, so a rapid double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx, "method 'onViewClicked'");
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view2131296404 = view;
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
    AppHomeFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateTab = null;
    target.bg_main = null;
    target.iv_type = null;
    target.vp = null;
    target.view_1 = null;
    target.viewbg = null;
    target.home_top = null;
    target.notice_view = null;
    target.not = null;
    target.lineLayTitle = null;
    target.all = null;

    // Removing the listeners drops their references to the fragment.
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
