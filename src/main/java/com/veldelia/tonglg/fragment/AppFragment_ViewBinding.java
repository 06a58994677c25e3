/*
 * Connects AppFragment's fields to views in its layout and its click method to three views. The
 * constructor finds each view by id in the given root and stores it in the target field, and for
 * ivDel, ivBack and tvSearch it also attaches a listener that forwards to onViewClicked. unbind
 * reverses this: it clears the target's fields, detaches those three listeners and drops its own
 * references, and it may run once per binding.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class AppFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind and then used as the already-unbound marker.
   */
  private AppFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View ivDelView;
  private View ivBackView;
  private View tvSearchView;

  @UiThread
  public AppFragment_ViewBinding(final AppFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.llHistroy = Utils.findRequiredViewAsType(source, R.id.ll_histroy, "field 'llHistroy'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // One lookup serves both the field and the click method; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    // DebouncingOnClickListener drops a click that comes in quick succession after another, so one
    // quick double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHistroyHint = Utils.findRequiredViewAsType(source, R.id.ll_histroy_hint, "field 'llHistroyHint'", LinearLayout.class);
    target.llShow1 = Utils.findRequiredViewAsType(source, R.id.ll_show1, "field 'llShow1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbTB = Utils.findRequiredViewAsType(source, R.id.rbTB, "field 'rbTB'", RadioButton.class);
    target.rbQuan = Utils.findRequiredViewAsType(source, R.id.rbQuan, "field 'rbQuan'", RadioButton.class);
    target.rbJD = Utils.findRequiredViewAsType(source, R.id.rbJD, "field 'rbJD'", RadioButton.class);
    target.rbPDD = Utils.findRequiredViewAsType(source, R.id.rbPDD, "field 'rbPDD'", RadioButton.class);
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppFragment target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.llHistroy = null;
    target.llSearch = null;
    target.ivDel = null;
    target.llHistroyHint = null;
    target.llShow1 = null;
    target.ivBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rbTB = null;
    target.rbQuan = null;
    target.rbJD = null;
    target.rbPDD = null;
    target.rgroup = null;

    // Removing the listeners stops the views from holding the anonymous classes that refer to the
    // fragment.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
