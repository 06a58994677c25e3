/*
 * Binds AppWebActivity's webView field to R.id.wb_view, by default from the activity's decor view.
 * unbind sets the field to null again and may be called only once.
 */
package com.veldelia.tonglg.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class AppWebActivity_ViewBinding implements Unbinder {
  private AppWebActivity target;

  @UiThread
  public AppWebActivity_ViewBinding(AppWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppWebActivity_ViewBinding(AppWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppWebActivity target = this.target;
    // target is set to null right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
