/*
 * ButterKnife binder for MyChargeActivity. The constructors look up six views by id and store them
 * in the activity's fields, and unbind sets those fields back to null. Binding has to follow
 * setContentView, since the lookup searches the views already in the window.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class MyChargeActivity_ViewBinding implements Unbinder {
  private MyChargeActivity target;

  @UiThread
  public MyChargeActivity_ViewBinding(MyChargeActivity target) {
    // The window's decor view is used as the root, so the search covers the whole layout set in
    // initView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChargeActivity_ViewBinding(MyChargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // of another type.
    target.edtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'edtCard'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
    target.juanNum = Utils.findRequiredViewAsType(source, R.id.juanNum, "field 'juanNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChargeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCard = null;
    target.edtPwd = null;
    target.btnSure = null;
    target.juanNum = null;
    target.tvTitle = null;
    target.iv_back = null;
  }
}
