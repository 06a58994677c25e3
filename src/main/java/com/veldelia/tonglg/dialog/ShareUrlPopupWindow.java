/*
 * Bottom popup of share targets that dims its activity while shown. showAtLocation lowers the
 * window alpha before showing, and the dismiss listener restores it, so every way of closing (an
 * entry, cancel, an outside touch or back) brings the screen back. Every entry, cancel included,
 * goes to one onClick that dismisses first and then maps the view id to a listener method. Cancel
 * matches no case, so it only closes.
 */
package com.veldelia.tonglg.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.veldelia.tonglg.R;

/**
 * Bottom share panel: 微信, 朋友圈, QQ, QQ空间 and 微博. A tap closes the panel and reports the
 * choice; the screen behind is dimmed while it is open.
 */
public class ShareUrlPopupWindow extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final OnShareClickListener listener;
    private final View contentView;

    /**
     * @param isPic true when pictures are shared: the 微博 entry, which takes links only, is left
     *              out
     */
    public ShareUrlPopupWindow(Activity activity, OnShareClickListener listener, boolean isPic) {
        // Focusable (the last argument is true), so the popup receives back presses and outside
        // touches; it spans the full width and takes its own height.
        super(LayoutInflater.from(activity).inflate(R.layout.dialog_share_url, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.listener = listener;
        contentView = getContentView();
        // On older Android versions the popup closes on outside touches only when it has a
        // background, hence the transparent one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        int[] ids = {R.id.share_weixin, R.id.share_pengyou, R.id.share_qq, R.id.share_zone, R.id.share_wb, R.id.share_cancel};
        for (int id : ids) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        if (isPic) {
            contentView.findViewById(R.id.share_wb).setVisibility(View.GONE);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    /**
     * Leaves out 朋友圈 (WeChat Moments).
     */
    public void hideCircle() {
        contentView.findViewById(R.id.share_pengyou).setVisibility(View.GONE);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this overload dims; showAsDropDown would show without dimming, while dismiss would
        // still restore full alpha.
        setAlpha(0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha applies to the whole activity window, so 0.5 dims everything behind the popup.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.share_weixin:
                listener.weixin();
                break;
            case R.id.share_pengyou:
                listener.pengyou();
                break;
            case R.id.share_qq:
                listener.qq();
                break;
            case R.id.share_zone:
                listener.zone();
                break;
            case R.id.share_wb:
                listener.wb();
                break;
        }
    }

    public interface OnShareClickListener {
        void weixin();

        void pengyou();

        void qq();

        void zone();

        void wb();
    }
}
