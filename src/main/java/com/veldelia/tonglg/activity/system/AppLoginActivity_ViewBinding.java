/*
 * Connects AppLoginActivity to its layout. Each constructor looks up views by id inside source and
 * assigns them to the activity's fields. Every tappable view gets a debounced click listener that
 * forwards the tapped view to onViewClicked, which switches on its id. Those tapped views are also
 * kept in this binder's own fields so unbind can detach their listeners. unbind may run at most
 * once, since it clears target and a second call throws.
 */
package com.veldelia.tonglg.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class AppLoginActivity_ViewBinding implements Unbinder {
  private AppLoginActivity target;

  private View backView;
  private View forgetView;
  private View login2View;
  private View wxView;
  private View loginView;
  private View regView;

  @UiThread
  public AppLoginActivity_ViewBinding(AppLoginActivity target) {
    // Uses the window's decor view as the search root, so the views are found only once the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLoginActivity_ViewBinding(final AppLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two input fields get no listener, so they are not kept in this binder's view fields.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin2, "field 'tvLogin2' and method 'onViewClicked'");
    target.tvLogin2 = Utils.castView(view, R.id.tvLogin2, "field 'tvLogin2'", TextView.class);
    login2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWX, "field 'llWX' and method 'onViewClicked'");
    target.llWX = Utils.castView(view, R.id.llWX, "field 'llWX'", LinearLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvReg has click handling only and no activity field, so unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.tvReg, "method 'onViewClicked'");
    regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and nulled first, so a second unbind hits the null check and
    // throws instead of clearing twice.
    AppLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and the listeners drops the links between views, binder and
    // activity. Any use of these fields after unbind sees null.
    target.back = null;
    target.etPhone = null;
    target.etPwd = null;
    target.tvForget = null;
    target.tvLogin2 = null;
    target.llWX = null;
    target.tvLogin = null;

    backView.setOnClickListener(null);
    backView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    login2View.setOnClickListener(null);
    login2View = null;
    wxView.setOnClickListener(null);
    wxView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    regView.setOnClickListener(null);
    regView = null;
  }
}
