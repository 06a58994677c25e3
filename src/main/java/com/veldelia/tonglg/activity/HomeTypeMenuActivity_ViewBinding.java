/*
 * Wires a HomeTypeMenuActivity to its layout. The constructor looks up fourteen views by id and
 * stores them in the activity's fields. Six of those views get click listeners, and all six
 * forward to the activity's single onViewClicked(View) handler. References to the six clickable
 * views are kept in this object so unbind() can detach their listeners later. The binding has to
 * be built after the activity's content view is set, and unbind() may run only once.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.veldelia.tonglg.R;

public class HomeTypeMenuActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null; that null is how a second unbind()
   * call is detected.
   */
  private HomeTypeMenuActivity target;

  /**
   * Each view* field keeps one clickable view so unbind() can clear its listener without looking
   * it up again. These fields stay non-null from construction until unbind().
   */
  private View viewIvBack;

  private View viewBtnZH;

  private View viewBtnPrice;

  private View viewBtnXL;

  private View viewIvState;

  private View viewFloBtn;

  @UiThread
  public HomeTypeMenuActivity_ViewBinding(HomeTypeMenuActivity target) {
    // Searches from the window's decor view, so every id below is resolved across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTypeMenuActivity_ViewBinding(final HomeTypeMenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when an id is
    // absent. A layout lacking any of these views therefore fails here, at binding time, instead
    // of later with a NullPointerException.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // For a clickable field the view is found once as a plain View, and castView then checks its
    // type. A mismatch also throws, and the message names the field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted after the
    // previous click has run, so a double tap reaches onViewClicked once. The handler has to tell
    // the six views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnZH, "field 'btnZH' and method 'onViewClicked'");
    target.btnZH = Utils.castView(view, R.id.btnZH, "field 'btnZH'", RadioButton.class);
    viewBtnZH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrice, "field 'btnPrice' and method 'onViewClicked'");
    target.btnPrice = Utils.castView(view, R.id.btnPrice, "field 'btnPrice'", RadioButton.class);
    viewBtnPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnXL, "field 'btnXL' and method 'onViewClicked'");
    target.btnXL = Utils.castView(view, R.id.btnXL, "field 'btnXL'", RadioButton.class);
    viewBtnXL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // radioGroup and rgroup are bound without listeners; only the six views given a
    // DebouncingOnClickListener report clicks through this binding.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ivState, "field 'ivState' and method 'onViewClicked'");
    target.ivState = Utils.castView(view, R.id.ivState, "field 'ivState'", ImageView.class);
    viewIvState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.floBtn, "field 'floBtn' and method 'onViewClicked'");
    target.floBtn = Utils.castView(view, R.id.floBtn, "field 'floBtn'", ImageView.class);
    viewFloBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlTypeAll and viewbg are kept as plain View, so no type check is done on them.
    target.rlTypeAll = Utils.findRequiredView(source, R.id.rlTypeAll, "field 'rlTypeAll'");
    target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTypeMenuActivity target = this.target;
    // A second unbind() lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released with the layout. Activity code that
    // touches these fields after unbind() will see null.
    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.btnZH = null;
    target.btnPrice = null;
    target.btnXL = null;
    target.radioGroup = null;
    target.ivState = null;
    target.recyc = null;
    target.pullRefreshLayout = null;
    target.floBtn = null;
    target.rlTypeAll = null;
    target.viewbg = null;
    target.rgroup = null;

    // Listeners are removed because each anonymous listener captures target; leaving them in place
    // would keep the activity reachable from its views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnZH.setOnClickListener(null);
    viewBtnZH = null;
    viewBtnPrice.setOnClickListener(null);
    viewBtnPrice = null;
    viewBtnXL.setOnClickListener(null);
    viewBtnXL = null;
    viewIvState.setOnClickListener(null);
    viewIvState = null;
    viewFloBtn.setOnClickListener(null);
    viewFloBtn = null;
  }
}
