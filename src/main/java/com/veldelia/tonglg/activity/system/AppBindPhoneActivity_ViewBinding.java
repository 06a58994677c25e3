/*
 * Connects AppBindPhoneActivity's annotated fields and click handler to the views of its layout,
 * and undoes that link on unbind. The constructor looks up each view by id, fails if a required
 * one is missing, casts it and assigns it to the matching field. Five views also get a debouncing
 * click listener that forwards to onViewClicked, and those views are kept in fields so unbind can
 * remove their listeners. After unbind every bound field is null, which is why the activity's
 * countdown checks tvCode before using it.
 */
package com.veldelia.tonglg.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class AppBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private AppBindPhoneActivity target;

  /**
   * Views that hold listeners, kept here so unbind can detach them after the activity's own fields
   * are cleared.
   */
  private View tvCodeView;
  private View tvConfirmView;
  private View tvZcView;
  private View resignButtonView;
  private View ivBack1View;

  @UiThread
  public AppBindPhoneActivity_ViewBinding(AppBindPhoneActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppBindPhoneActivity_ViewBinding(final AppBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field in
    // that error.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // tvCode is both a field and a click source, so it is found once as a plain View, cast to
    // TextView, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so quick double taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linePwd = Utils.findRequiredView(source, R.id.linePwd, "field 'linePwd'");
    target.linePwd2 = Utils.findRequiredView(source, R.id.linePwd2, "field 'linePwd2'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.tv_zc, "field 'tv_zc' and method 'onViewClicked'");
    target.tv_zc = Utils.castView(view, R.id.tv_zc, "field 'tv_zc'", TextView.class);
    tvZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resign_button, "field 'resign_button' and method 'onViewClicked'");
    target.resign_button = Utils.castView(view, R.id.resign_button, "field 'resign_button'", TextView.class);
    resignButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.what = Utils.findRequiredViewAsType(source, R.id.what, "field 'what'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.click_box, "field 'cb'", CheckBox.class);
    target.xy = Utils.findRequiredViewAsType(source, R.id.xy, "field 'xy'", TextView.class);
    target.tvLogin2 = Utils.findRequiredViewAsType(source, R.id.tvLogin2, "field 'tvLogin2'", TextView.class);
    // ivBack1 has no field in the activity; it is looked up only so the back click listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.ivBack1, "method 'onViewClicked'");
    ivBack1View = view;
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
    AppBindPhoneActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure later in this method still leaves the binding
    // marked as released.
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.tvConfirm = null;
    target.linePwd = null;
    target.linePwd2 = null;
    target.line1 = null;
    target.llCode = null;
    target.line2 = null;
    target.tv_zc = null;
    target.resign_button = null;
    target.what = null;
    target.cb = null;
    target.xy = null;
    target.tvLogin2 = null;

    // Removing the listeners drops the views' references to the activity captured by the anonymous
    // classes.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvZcView.setOnClickListener(null);
    tvZcView = null;
    resignButtonView.setOnClickListener(null);
    resignButtonView = null;
    ivBack1View.setOnClickListener(null);
    ivBack1View = null;
  }
}
