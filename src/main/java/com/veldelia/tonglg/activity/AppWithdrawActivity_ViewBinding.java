/*
 * Binds the views of AppWithdrawActivity's layout into its fields and clears them again. The
 * constructor looks up each id in the source view, checks its widget type and assigns it, so it
 * must run after the activity has set its content view. A missing id or a wrong widget type makes
 * the ButterKnife lookup throw IllegalStateException naming the quoted field. unbind nulls the
 * same twelve fields and drops the target, and a second call throws.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class AppWithdrawActivity_ViewBinding implements Unbinder {
  private AppWithdrawActivity target;

  /**
   * Searches the window's decor view, which holds the whole content view set in initView.
   */
  @UiThread
  public AppWithdrawActivity_ViewBinding(AppWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppWithdrawActivity_ViewBinding(AppWithdrawActivity target, View source) {
    this.target = target;

    // Each quoted string is the description ButterKnife puts in its error message when that lookup
    // fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'iv_back'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.right_txt = Utils.findRequiredViewAsType(source, R.id.right_txt, "field 'right_txt'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.riht = Utils.findRequiredViewAsType(source, R.id.riht, "field 'riht'", TextView.class);
    target.ctop = Utils.findRequiredViewAsType(source, R.id.ctop, "field 'ctop'", LinearLayout.class);
    target.change2 = Utils.findRequiredViewAsType(source, R.id.change2, "field 'change2'", LinearLayout.class);
    target.txMoney = Utils.findRequiredViewAsType(source, R.id.tx_money, "field 'txMoney'", EditText.class);
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balace, "field 'myBalance'", TextView.class);
    target.allTx = Utils.findRequiredViewAsType(source, R.id.all_tx, "field 'allTx'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppWithdrawActivity target = this.target;
    // The target reference doubles as the bound marker: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that still touches them would throw
    // NullPointerException.
    target.tvTitle = null;
    target.iv_back = null;
    target.iv = null;
    target.right_txt = null;
    target.name = null;
    target.riht = null;
    target.ctop = null;
    target.change2 = null;
    target.txMoney = null;
    target.myBalance = null;
    target.allTx = null;
    target.btnSure = null;
  }
}
