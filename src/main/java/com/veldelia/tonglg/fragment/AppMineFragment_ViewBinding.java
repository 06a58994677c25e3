/*
 * Connects each view field of AppMineFragment to its view in the inflated layout and clears those
 * fields again on unbind.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.CustomListView;
import com.veldelia.tonglg.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the fragment until unbind; a null target marks the bindings as already cleared.
 */
public class AppMineFragment_ViewBinding implements Unbinder {
  private AppMineFragment target;

  @UiThread
  public AppMineFragment_ViewBinding(AppMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing from the layout or its view
    // has a different type, so layout mismatches show up here rather than later as null fields.
    target.sInfoList = Utils.findRequiredViewAsType(source, R.id.sInfoList, "field 'sInfoList'", CustomListView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.mShare, "field 'mShare'", ImageView.class);
    target.sVIP = Utils.findRequiredViewAsType(source, R.id.sVIP, "field 'sVIP'", TextView.class);
    target.sEarnings = Utils.findRequiredViewAsType(source, R.id.sEarnings, "field 'sEarnings'", LinearLayout.class);
    // These two fields are plain Views, so no type check is done for them.
    target.sLoginLayout = Utils.findRequiredView(source, R.id.sLoginLayout, "field 'sLoginLayout'");
    target.sMineInfoLayout = Utils.findRequiredView(source, R.id.sMineInfoLayout, "field 'sMineInfoLayout'");
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // Id yse fills field gradeText; renaming either side must keep this pairing.
    target.gradeText = Utils.findRequiredViewAsType(source, R.id.yse, "field 'gradeText'", TextView.class);
    target.sWithdraw = Utils.findRequiredViewAsType(source, R.id.sWithdraw, "field 'sWithdraw'", TextView.class);
    target.sAvatar = Utils.findRequiredViewAsType(source, R.id.sAvatar, "field 'sAvatar'", RoundedImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.sTitle = Utils.findRequiredViewAsType(source, R.id.sTitle, "field 'sTitle'", TextView.class);
    target.sTaoBaoLogin = Utils.findRequiredViewAsType(source, R.id.sTaoBaoLogin, "field 'sTaoBaoLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMineFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views; any code that uses them
    // after unbind sees null.
    target.sInfoList = null;
    target.mShare = null;
    target.sVIP = null;
    target.sEarnings = null;
    target.sLoginLayout = null;
    target.sMineInfoLayout = null;
    target.phone = null;
    target.money = null;
    target.gradeText = null;
    target.sWithdraw = null;
    target.sAvatar = null;
    target.mToolbar = null;
    target.mScrollView = null;
    target.sTitle = null;
    target.sTaoBaoLogin = null;
  }
}
