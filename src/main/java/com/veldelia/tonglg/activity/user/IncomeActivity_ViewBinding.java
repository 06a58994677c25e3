/*
 * Connects IncomeActivity's fields to the views of its layout and later releases them. The
 * constructor looks up each id under a root view and assigns each result directly to an activity
 * field. It also attaches a click listener to the back button that calls onViewClicked. unbind
 * nulls every field the constructor set and detaches that listener. The binding has to be created
 * after the content view is set, because every lookup is required and throws when the view is
 * absent, and unbind may be called only once.
 */
package com.veldelia.tonglg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private IncomeActivity target;

  /**
   * Keeps the back button so unbind can still remove its click listener after the activity's field
   * is nulled.
   */
  private View view2131296573;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    // The field's type is View, so no cast is needed. Each findRequired call throws if the id is
    // absent, naming the field in its message.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The back button is looked up once and reused for the cast, the stored reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296573 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each findRequiredViewAsType also checks the view's class and throws if it does not match the
    // field type. A layout change that swaps a widget type therefore fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rbToday, "field 'rbToday'", RadioButton.class);
    target.rbYesterday = Utils.findRequiredViewAsType(source, R.id.rbYesterday, "field 'rbYesterday'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
    target.rblastMonth = Utils.findRequiredViewAsType(source, R.id.rblastMonth, "field 'rblastMonth'", RadioButton.class);
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tvTBPrice = Utils.findRequiredViewAsType(source, R.id.tvTBPrice, "field 'tvTBPrice'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvPDDPrice = Utils.findRequiredViewAsType(source, R.id.tvPDDPrice, "field 'tvPDDPrice'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvJDPrice = Utils.findRequiredViewAsType(source, R.id.tvJDPrice, "field 'tvJDPrice'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tvTB = Utils.findRequiredViewAsType(source, R.id.tvTB, "field 'tvTB'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tvPDD = Utils.findRequiredViewAsType(source, R.id.tvPDD, "field 'tvPDD'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tvJD = Utils.findRequiredViewAsType(source, R.id.tvJD, "field 'tvJD'", TextView.class);
    target.tvTeam1 = Utils.findRequiredViewAsType(source, R.id.tvTeam1, "field 'tvTeam1'", TextView.class);
    target.tvTeamTBPrice = Utils.findRequiredViewAsType(source, R.id.tvTeamTBPrice, "field 'tvTeamTBPrice'", TextView.class);
    target.tvTeam2 = Utils.findRequiredViewAsType(source, R.id.tvTeam2, "field 'tvTeam2'", TextView.class);
    target.tvTeamPDDPrice = Utils.findRequiredViewAsType(source, R.id.tvTeamPDDPrice, "field 'tvTeamPDDPrice'", TextView.class);
    target.tvTeam3 = Utils.findRequiredViewAsType(source, R.id.tvTeam3, "field 'tvTeam3'", TextView.class);
    target.tvTeamJDPrice = Utils.findRequiredViewAsType(source, R.id.tvTeamJDPrice, "field 'tvTeamJDPrice'", TextView.class);
    target.tvTeam4 = Utils.findRequiredViewAsType(source, R.id.tvTeam4, "field 'tvTeam4'", TextView.class);
    target.tvTeamTB = Utils.findRequiredViewAsType(source, R.id.tvTeamTB, "field 'tvTeamTB'", TextView.class);
    target.tvTeam5 = Utils.findRequiredViewAsType(source, R.id.tvTeam5, "field 'tvTeam5'", TextView.class);
    target.tvTeamPDD = Utils.findRequiredViewAsType(source, R.id.tvTeamPDD, "field 'tvTeamPDD'", TextView.class);
    target.tvTeam6 = Utils.findRequiredViewAsType(source, R.id.tvTeam6, "field 'tvTeam6'", TextView.class);
    target.tvTeamJD = Utils.findRequiredViewAsType(source, R.id.tvTeamJD, "field 'tvTeamJD'", TextView.class);
    target.tvTeam7 = Utils.findRequiredViewAsType(source, R.id.tvTeam7, "field 'tvTeam7'", TextView.class);
    target.tvSharePrice = Utils.findRequiredViewAsType(source, R.id.tvSharePrice, "field 'tvSharePrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later call to unbind hits the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list has to be
    // added to the other.
    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tv1 = null;
    target.tvAllPrice = null;
    target.rbToday = null;
    target.rbYesterday = null;
    target.rbMonth = null;
    target.rblastMonth = null;
    target.rgroup = null;
    target.tv6 = null;
    target.tvTBPrice = null;
    target.tv5 = null;
    target.tvPDDPrice = null;
    target.tv4 = null;
    target.tvJDPrice = null;
    target.tv7 = null;
    target.tvTB = null;
    target.tv8 = null;
    target.tvPDD = null;
    target.tv9 = null;
    target.tvJD = null;
    target.tvTeam1 = null;
    target.tvTeamTBPrice = null;
    target.tvTeam2 = null;
    target.tvTeamPDDPrice = null;
    target.tvTeam3 = null;
    target.tvTeamJDPrice = null;
    target.tvTeam4 = null;
    target.tvTeamTB = null;
    target.tvTeam5 = null;
    target.tvTeamPDD = null;
    target.tvTeam6 = null;
    target.tvTeamJD = null;
    target.tvTeam7 = null;
    target.tvSharePrice = null;
    target.tvPrice = null;

    // The listener refers to the activity, so it is removed before the stored button reference is
    // dropped.
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
