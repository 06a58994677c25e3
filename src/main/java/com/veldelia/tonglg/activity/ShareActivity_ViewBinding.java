/*
 * Binds the views of a ShareActivity to its fields and routes taps on four of them to the
 * activity's onViewClicked. The constructor looks up each view by resource id under the given root
 * and casts it to the field's type. It keeps the clickable views in private fields so unbind can
 * later detach their listeners. unbind reverses the work: it clears every view field on the
 * activity and each stored listener, and it can run only once per binding object.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null here marks the binding as
   * already released.
   */
  private ShareActivity target;

  /**
   * The four ...Click fields hold the views that got listeners, so unbind can remove those
   * listeners even after the activity's own fields are nulled.
   */
  private View ivBackClick;
  private View ivSelectClick;
  private View cdCopyTKLClick;
  private View cdSharePicClick;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is absent from
    // the layout, so a missing view fails at bind time rather than as a later null pointer.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and reports a type mismatch using the same
    // description string.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // Debouncing ignores clicks on debounced views until a re-enable posted to the main thread has
    // run, so two taps within that window reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method; the activity tells them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    ivSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are fetched and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tvYJ = Utils.findRequiredViewAsType(source, R.id.tvYJ, "field 'tvYJ'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvPicName = Utils.findRequiredViewAsType(source, R.id.tvPicName, "field 'tvPicName'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tvView, "field 'tvView'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tvQuan, "field 'tvQuan'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", LinearLayout.class);
    target.sdvMaxPic = Utils.findRequiredViewAsType(source, R.id.sdvMaxPic, "field 'sdvMaxPic'", SimpleDraweeView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.rcycSelect = Utils.findRequiredViewAsType(source, R.id.rcycSelect, "field 'rcycSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cdCopyTKL, "field 'cdCopyTKL' and method 'onViewClicked'");
    target.cdCopyTKL = Utils.castView(view, R.id.cdCopyTKL, "field 'cdCopyTKL'", CardView.class);
    cdCopyTKLClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cdSharePic, "field 'cdSharePic' and method 'onViewClicked'");
    target.cdSharePic = Utils.castView(view, R.id.cdSharePic, "field 'cdSharePic'", CardView.class);
    cdSharePicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // Calling unbind a second time fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivBack = null;
    target.ivSelect = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.tvYJ = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvPicName = null;
    target.ivState = null;
    target.tvView = null;
    target.tvPrice = null;
    target.tv2 = null;
    target.tvOldPrice = null;
    target.tvQuan = null;
    target.rlName = null;
    target.sdvMaxPic = null;
    target.ivCode = null;
    target.rcycSelect = null;
    target.cdCopyTKL = null;
    target.cdSharePic = null;
    target.llBottom = null;
    target.llLeft = null;

    // Removing each listener drops the anonymous class's captured reference to the activity; the
    // stored view is then nulled so this object keeps no views.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivSelectClick.setOnClickListener(null);
    ivSelectClick = null;
    cdCopyTKLClick.setOnClickListener(null);
    cdCopyTKLClick = null;
    cdSharePicClick.setOnClickListener(null);
    cdSharePicClick = null;
  }
}
