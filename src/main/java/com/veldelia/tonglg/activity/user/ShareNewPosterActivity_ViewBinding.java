/*
 * Each id is looked up under source and its view stored in the activity's package-visible field.
 * findRequiredView and findRequiredViewAsType throw if an id is missing or a view has the wrong
 * type, so a layout lacking any of these ids fails at bind time. The four clickable views are also
 * kept in this object's own fields, because two of them have no field on the activity and unbind
 * needs all four to detach their listeners.
 */
package com.veldelia.tonglg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.tonglg.R;

/**
 * Binds ShareNewPosterActivity's fields by id and sends clicks on ivBack, tv_share,
 * tv_sharecopy and llSave to onViewClicked. unbind reverses both.
 */
public class ShareNewPosterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null here means the bindings are already cleared.
   */
  private ShareNewPosterActivity target;

  private View viewIvBack;

  private View viewTvSharecopy;

  private View viewTvShare;

  private View viewLlSave;

  @UiThread
  public ShareNewPosterActivity_ViewBinding(ShareNewPosterActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareNewPosterActivity_ViewBinding(final ShareNewPosterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Butter Knife's debouncing listener drops a click that follows too soon after an accepted
    // one, and passes the view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", ImageView.class);
    target.llWX = Utils.findRequiredViewAsType(source, R.id.llWX, "field 'llWX'", LinearLayout.class);
    target.pen = Utils.findRequiredViewAsType(source, R.id.pen, "field 'pen'", ImageView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.llCircle, "field 'llCircle'", LinearLayout.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llSave, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.llSave, "field 'llSave'", LinearLayout.class);
    viewLlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The activity anchors the share popup to this view.
    target.llAll_share = Utils.findRequiredViewAsType(source, R.id.llAll_share, "field 'llAll_share'", RelativeLayout.class);
    target.ll_share_pict = Utils.findRequiredViewAsType(source, R.id.ll_share_pict, "field 'll_share_pict'", LinearLayout.class);
    // tv_sharecopy and tv_share get only a click handler and no field, so the saved view fields
    // are the only references unbind has to them.
    view = Utils.findRequiredView(source, R.id.tv_sharecopy, "method 'onViewClicked'");
    viewTvSharecopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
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
    ShareNewPosterActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recycle = null;
    target.weixin = null;
    target.llWX = null;
    target.pen = null;
    target.llCircle = null;
    target.llQQ = null;
    target.llSave = null;
    target.llAll_share = null;
    target.ll_share_pict = null;

    // Each listener holds target, so it is removed here through the saved views, since the
    // activity's fields are already null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSharecopy.setOnClickListener(null);
    viewTvSharecopy = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewLlSave.setOnClickListener(null);
    viewLlSave = null;
  }
}
