/*
 * Binds the ListView (id list) and the SimpleDraweeView (id dw) of a SmallShopFragment from a
 * source view, and sets both fields to null on unbind. Each lookup throws, naming the field, if
 * its view is absent or of the wrong type. Once unbind has cleared target, calling it again throws
 * IllegalStateException instead of touching the fragment.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;

public class SmallShopFragment_ViewBinding implements Unbinder {
  private SmallShopFragment target;

  @UiThread
  public SmallShopFragment_ViewBinding(SmallShopFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.dw = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dw'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.dw = null;
  }
}
