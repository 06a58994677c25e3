/*
 * ButterKnife binding that fills the activity's sName and sChange fields from its view tree and
 * nulls them again in unbind(). Both lookups are required, so a layout missing either id fails
 * during construction.
 */
package com.veldelia.tonglg.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class AppChangeNameActivity_ViewBinding implements Unbinder {
  private AppChangeNameActivity target;

  @UiThread
  public AppChangeNameActivity_ViewBinding(AppChangeNameActivity target) {
    // Uses the window's decor view as the root, so the whole content view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppChangeNameActivity_ViewBinding(AppChangeNameActivity target, View source) {
    this.target = target;

    target.sName = Utils.findRequiredViewAsType(source, R.id.sName, "field 'sName'", EditText.class);
    target.sChange = Utils.findRequiredViewAsType(source, R.id.sChange, "field 'sChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppChangeNameActivity target = this.target;
    // A second unbind() throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sName = null;
    target.sChange = null;
  }
}
