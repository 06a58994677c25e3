/*
 * Connects AppMainActivity to its layout by finding the radio group and the sCall button, then
 * gives sCall a debounced click listener that calls the no-argument onViewClicked. unbind may run
 * once: it nulls both fields and removes that listener.
 */
package com.veldelia.tonglg.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.view.CustomRadioButton;

public class AppMainActivity_ViewBinding implements Unbinder {
  private AppMainActivity target;

  private View callView;

  @UiThread
  public AppMainActivity_ViewBinding(AppMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMainActivity_ViewBinding(final AppMainActivity target, View source) {
    this.target = target;

    View view;
    target.sGroup = Utils.findRequiredViewAsType(source, R.id.sGroup, "field 'sGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.sCall, "field 'sCall' and method 'onViewClicked'");
    target.sCall = Utils.castView(view, R.id.sCall, "field 'sCall'", CustomRadioButton.class);
    callView = view;
    // This listener is separate from the group's check listener, so a tap on sCall both starts the
    // permission request and may run onCheckedChanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sGroup = null;
    target.sCall = null;

    callView.setOnClickListener(null);
    callView = null;
  }
}
