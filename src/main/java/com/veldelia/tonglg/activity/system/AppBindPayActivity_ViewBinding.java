/*
 * ButterKnife binding for AppBindPayActivity. It assigns six view fields from the decor view and
 * routes clicks on tvCode, ivBack, tvConfirm, tv_zc and resign_button to onViewClicked through
 * debouncing listeners. It keeps its own references to those five clickable views so unbind() can
 * detach their listeners after nulling the activity's fields. Every lookup is required, so a
 * layout missing any of these ids fails during construction.
 */
package com.veldelia.tonglg.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class AppBindPayActivity_ViewBinding implements Unbinder {
  private AppBindPayActivity target;

  /**
   * These five references exist only so unbind() can remove the listeners; ivBack, tvConfirm,
   * tv_zc and resign_button have no field in the activity.
   */
  private View tvCodeView;
  private View ivBackView;
  private View tvConfirmView;
  private View tvZcView;
  private View resignButtonView;

  @UiThread
  public AppBindPayActivity_ViewBinding(AppBindPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppBindPayActivity_ViewBinding(final AppBindPayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each view is saved into its own field before the
    // variable is overwritten.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    // tvCode is both a field and a click target, so it is found once and then cast to Button.
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", Button.class);
    tvCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap produces one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etZhang = Utils.findRequiredViewAsType(source, R.id.etZhang, "field 'etZhang'", EditText.class);
    // The message names only the method, since ivBack is looked up for its click and stored
    // nowhere on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zc, "method 'onViewClicked'");
    tvZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resign_button, "method 'onViewClicked'");
    resignButtonView = view;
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
    AppBindPayActivity target = this.target;
    // A second unbind() throws rather than touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etName = null;
    target.etZhang = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvZcView.setOnClickListener(null);
    tvZcView = null;
    resignButtonView.setOnClickListener(null);
    resignButtonView = null;
  }
}
