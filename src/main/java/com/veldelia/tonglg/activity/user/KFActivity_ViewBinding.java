/*
 * Finds each id under the source view, stores the typed view in KFActivity's package-visible
 * field, and sends clicks on tvSave, tvCopy, ivBack and tvCopy2 to the activity's single
 * onViewClicked handler. The four clickable views are also kept in this object's own fields,
 * because unbind needs them to detach their listeners once the activity's fields are cleared.
 * Binding fails at construction if the layout lacks any of these ids, and unbind may run only
 * once.
 */
package com.veldelia.tonglg.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;

public class KFActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the binding as already released.
   */
  private KFActivity target;

  private View viewTvSave;

  private View viewTvCopy;

  private View viewIvBack;

  private View viewTvCopy2;

  @UiThread
  public KFActivity_ViewBinding(KFActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KFActivity_ViewBinding(final KFActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // Butter Knife's debouncing listener drops a click that follows too soon after an accepted
    // one, and passes the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    // Bound as a plain View, so no cast is checked for this field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    // tvCopy2 has no field on the activity, only a click handler, so this saved reference is the
    // only one unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.tvCopy2, "method 'onViewClicked'");
    viewTvCopy2 = view;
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
    KFActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.tvSave = null;
    target.tvCopy = null;
    target.llCopy = null;
    target.view = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.llAll = null;

    // Each anonymous listener holds target, so it is removed here through the saved views, which
    // are the only references left once the target fields are nulled.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCopy2.setOnClickListener(null);
    viewTvCopy2 = null;
  }
}
