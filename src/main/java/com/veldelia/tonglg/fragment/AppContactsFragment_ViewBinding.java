/*
 * Connects the four view fields of AppContactsFragment, including the custom SideBar, to views in
 * an inflated layout, and clears them again. Each id is looked up inside source and checked
 * against the field's type, so a missing or mismatched view fails the binding. unbind may run only
 * once per binding.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.view.sortABCListView.SideBar;

public class AppContactsFragment_ViewBinding implements Unbinder {
  private AppContactsFragment target;

  @UiThread
  public AppContactsFragment_ViewBinding(AppContactsFragment target, View source) {
    this.target = target;

    target.mSearch = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'mSearch'", EditText.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    // The id is sidrbar, spelled as in the layout, and the view must be the app's SideBar class.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppContactsFragment target = this.target;
    // target is set to null on the first unbind, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.sortListView = null;
    target.sideBar = null;
    target.dialog = null;
  }
}
