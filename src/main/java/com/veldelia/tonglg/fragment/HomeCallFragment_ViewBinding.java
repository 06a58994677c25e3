/*
 * Connects fragment fields to views: the constructor looks up each id in source and casts the
 * view, and it fails with a message naming the field when the view is absent or of another type.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.view.TabLy.TabLayout;

/**
 * Binds the fragment's tab strip and pager; unbind clears both fields and can run only once.
 */
public class HomeCallFragment_ViewBinding implements Unbinder {
  private HomeCallFragment target;

  @UiThread
  public HomeCallFragment_ViewBinding(HomeCallFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be nulled first; a second call then finds null and
    // throws.
    HomeCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
  }
}
