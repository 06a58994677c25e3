/*
 * Binds the required ListView with id class_left into the classLeft field of a ContactsFragment
 * and releases it on unbind. The constructor throws, naming the field, if the view is absent or is
 * not a ListView. A second unbind throws because the target is already null.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.classLeft = Utils.findRequiredViewAsType(source, R.id.class_left, "field 'classLeft'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classLeft = null;
  }
}
