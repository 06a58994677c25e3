/*
 * Connects the three view fields of AppClassifyFragment to views in an inflated layout, and clears
 * them again. The constructor finds each id inside source and checks its type before assigning the
 * field. A missing or mismatched view fails the binding.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class AppClassifyFragment_ViewBinding implements Unbinder {
  private AppClassifyFragment target;

  @UiThread
  public AppClassifyFragment_ViewBinding(AppClassifyFragment target, View source) {
    this.target = target;

    target.classLeft = Utils.findRequiredViewAsType(source, R.id.class_left, "field 'classLeft'", ListView.class);
    target.classRight = Utils.findRequiredViewAsType(source, R.id.class_right, "field 'classRight'", GridView.class);
    target.lineLaySearch = Utils.findRequiredViewAsType(source, R.id.lineLaySearch, "field 'lineLaySearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppClassifyFragment target = this.target;
    // The first unbind clears target, so a second call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classLeft = null;
    target.classRight = null;
    target.lineLaySearch = null;
  }
}
