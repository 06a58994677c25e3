/*
 * Binds five views of a TBFragment by id and sends clicks on tvSearch and on ivSelect to its
 * single onViewClicked, which tells them apart by the clicked view's id. The two clickable views
 * are also kept in their own fields, so unbind can detach their listeners after setting the
 * fragment's fields to null. Each lookup throws, naming the field, if its view is missing or of
 * the wrong type. unbind may run only once.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class TBFragment_ViewBinding implements Unbinder {
  private TBFragment target;

  private View tvSearchView;

  private View ivSelectView;

  @UiThread
  public TBFragment_ViewBinding(final TBFragment target, View source) {
    this.target = target;

    // One local serves both clickable views in turn; each is saved to its field before view is
    // reassigned.
    View view;
    target.ivTB1 = Utils.findRequiredViewAsType(source, R.id.ivTB1, "field 'ivTB1'", ImageView.class);
    target.ivSaerch1 = Utils.findRequiredViewAsType(source, R.id.ivSaerch1, "field 'ivSaerch1'", ImageView.class);
    target.etContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'etContent1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTB1 = null;
    target.ivSaerch1 = null;
    target.etContent1 = null;
    target.tvSearch = null;
    target.ivSelect = null;

    // Both listeners keep the fragment they were given at construction, so they are removed here
    // to stop later clicks from reaching it after unbind.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
  }
}
