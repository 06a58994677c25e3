/*
 * Finds each @BindView field of AppSettingActivity by its id and assigns it, then sets them all to
 * null again on unbind. The one-argument constructor binds against the activity's decor view.
 * findRequiredViewAsType fails when a view is missing or has another type, and its error message
 * names the quoted field.
 */
package com.veldelia.tonglg.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.AppSystemItem;
import com.bridador.base.widget.CircleImageView;
import com.veldelia.tonglg.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which makes a second unbind throw.
   */
  private AppSettingActivity target;

  @UiThread
  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // The decor view is the root of the window, so every id in the inflated layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSettingActivity_ViewBinding(AppSettingActivity target, View source) {
    this.target = target;

    // Each id must be present in the activity's layout with the declared type, or binding stops
    // with an exception.
    target.sVersion = Utils.findRequiredViewAsType(source, R.id.sVersion, "field 'sVersion'", AppSystemItem.class);
    target.sAuthorize = Utils.findRequiredViewAsType(source, R.id.sAuthorize, "field 'sAuthorize'", AppSystemItem.class);
    target.sLogout = Utils.findRequiredViewAsType(source, R.id.sLogout, "field 'sLogout'", TextView.class);
    target.sAliNum = Utils.findRequiredViewAsType(source, R.id.sAliNum, "field 'sAliNum'", AppSystemItem.class);
    target.sAvatar = Utils.findRequiredViewAsType(source, R.id.sAvatar, "field 'sAvatar'", CircleImageView.class);
    target.sNickName = Utils.findRequiredViewAsType(source, R.id.sNickName, "field 'sNickName'", AppSystemItem.class);
    target.sChangePwd = Utils.findRequiredViewAsType(source, R.id.sChangePwd, "field 'sChangePwd'", AppSystemItem.class);
    target.sAvatarLayout = Utils.findRequiredViewAsType(source, R.id.sAvatarLayout, "field 'sAvatarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSettingActivity target = this.target;
    // Checked before clearing, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null, so the activity keeps no view references after unbind.
    target.sVersion = null;
    target.sAuthorize = null;
    target.sLogout = null;
    target.sAliNum = null;
    target.sAvatar = null;
    target.sNickName = null;
    target.sChangePwd = null;
    target.sAvatarLayout = null;
  }
}
