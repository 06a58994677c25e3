/*
 * Connects a ShareAppActivity's fields to its layout views and sends taps on the back button and
 * three text views to onViewClicked. The constructor finds and casts each view under a root view,
 * keeps the four clickable ones, and attaches a debouncing listener to each. unbind nulls every
 * bound field, detaches those listeners, and may be called only once.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.veldelia.tonglg.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already released.
   */
  private ShareAppActivity target;

  private View ivBackClick;
  private View tvCopyClick;
  private View tvCopy2Click;
  private View tvDownAppClick;

  @UiThread
  public ShareAppActivity_ViewBinding(ShareAppActivity target) {
    // The decor view is the root of the whole window, so ids are searched across the full content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The description names both the field and the method, and findRequiredView puts it in the
    // exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // A second tap before the posted re-enable runs on the main thread is ignored, so
    // onViewClicked runs once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    // Cast to ConvenientBanner because the activity calls its setPages and indicator methods.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy2, "field 'tvCopy2' and method 'onViewClicked'");
    target.tvCopy2 = Utils.castView(view, R.id.tvCopy2, "field 'tvCopy2'", TextView.class);
    tvCopy2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownApp, "field 'tvDownApp' and method 'onViewClicked'");
    target.tvDownApp = Utils.castView(view, R.id.tvDownApp, "field 'tvDownApp'", TextView.class);
    tvDownAppClick = view;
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
    ShareAppActivity target = this.target;
    // A second call fails here: the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.banner = null;
    target.tvCode = null;
    target.tvCopy = null;
    target.tvCopy2 = null;
    target.tvDownApp = null;

    // Each stored view loses its listener, which held the final activity reference, and then the
    // stored view itself is dropped.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvCopyClick.setOnClickListener(null);
    tvCopyClick = null;
    tvCopy2Click.setOnClickListener(null);
    tvCopy2Click = null;
    tvDownAppClick.setOnClickListener(null);
    tvDownAppClick = null;
  }
}
