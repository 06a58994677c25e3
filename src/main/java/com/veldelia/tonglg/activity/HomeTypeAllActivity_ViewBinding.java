/*
 * Connects HomeTypeAllActivity's view fields to the views in its layout, and routes clicks on
 * seven of them to the activity's single onViewClicked handler, which has to tell them apart by
 * the clicked view. The constructor does every lookup at once and keeps its own references to the
 * clickable views. Later, unbind nulls the activity's fields and detaches those listeners; it must
 * run after binding and at most once.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;

/**
 * Holds the bound activity until unbind; a null target marks an instance that is already unbound.
 */
public class HomeTypeAllActivity_ViewBinding implements Unbinder {
  private HomeTypeAllActivity target;

  /**
   * Separate references to the clickable views, kept only so unbind can remove their listeners
   * after the activity's own fields are cleared.
   */
  private View ivBackView;

  private View floBtnView;

  private View rbAllView;

  private View etSearchView;

  private View ivTypeView;

  private View ivMoreView;

  private View tvSearchView;

  @UiThread
  public HomeTypeAllActivity_ViewBinding(HomeTypeAllActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // window content; call only after the activity's content view is set, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTypeAllActivity_ViewBinding(final HomeTypeAllActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    View view;
    // Views with a click method are looked up untyped first, so the same reference can be cast
    // into the field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butterknife's debouncing listener ignores further clicks on any debounced view until a
    // re-enable task posted to the main thread has run. All seven listeners forward the view
    // itself, so onViewClicked must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.floBtn, "field 'floBtn' and method 'onViewClicked'");
    target.floBtn = Utils.castView(view, R.id.floBtn, "field 'floBtn'", ImageView.class);
    floBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbAll, "field 'rbAll' and method 'onViewClicked'");
    target.rbAll = Utils.castView(view, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    rbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sdvPic = Utils.findRequiredViewAsType(source, R.id.sdvPic, "field 'sdvPic'", SimpleDraweeView.class);
    target.btnTB = Utils.findRequiredViewAsType(source, R.id.btnTB, "field 'btnTB'", RadioButton.class);
    target.btnPDD = Utils.findRequiredViewAsType(source, R.id.btnPDD, "field 'btnPDD'", RadioButton.class);
    target.btnJD = Utils.findRequiredViewAsType(source, R.id.btnJD, "field 'btnJD'", RadioButton.class);
    target.btnKF = Utils.findRequiredViewAsType(source, R.id.btnKF, "field 'btnKF'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycTab = Utils.findRequiredViewAsType(source, R.id.recycTab, "field 'recycTab'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivType, "field 'ivType' and method 'onViewClicked'");
    target.ivType = Utils.castView(view, R.id.ivType, "field 'ivType'", ImageView.class);
    ivTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
    target.llTitle = Utils.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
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
    // Reading and then nulling target first makes a second call throw, instead of writing to a
    // released activity.
    HomeTypeAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to its views.
    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.review = null;
    target.pullRefreshLayout = null;
    target.floBtn = null;
    target.rbAll = null;
    target.sdvPic = null;
    target.btnTB = null;
    target.btnPDD = null;
    target.btnJD = null;
    target.btnKF = null;
    target.radioGroup = null;
    target.etSearch = null;
    target.recycTab = null;
    target.ivType = null;
    target.ivMore = null;
    target.appbar = null;
    target.mainContent = null;
    target.viewbg = null;
    target.llTitle = null;
    target.tvSearch = null;

    // The listeners are removed because each anonymous listener captures target; left in place,
    // they would keep the activity reachable from its views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    floBtnView.setOnClickListener(null);
    floBtnView = null;
    rbAllView.setOnClickListener(null);
    rbAllView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivTypeView.setOnClickListener(null);
    ivTypeView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
