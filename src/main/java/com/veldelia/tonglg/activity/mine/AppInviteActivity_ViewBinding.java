/*
 * ButterKnife binding that assigns the activity's recycle list and its wechat and wxcircle buttons
 * from the decor view, then clears all three in unbind(). It binds no click handlers, because the
 * activity registers its own listeners in initListener().
 */
package com.veldelia.tonglg.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class AppInviteActivity_ViewBinding implements Unbinder {
  private AppInviteActivity target;

  @UiThread
  public AppInviteActivity_ViewBinding(AppInviteActivity target) {
    // The decor view is the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppInviteActivity_ViewBinding(AppInviteActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", LinearLayout.class);
    target.wxcircle = Utils.findRequiredViewAsType(source, R.id.wxcircle, "field 'wxcircle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppInviteActivity target = this.target;
    // Repeating unbind() throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.wechat = null;
    target.wxcircle = null;
  }
}
