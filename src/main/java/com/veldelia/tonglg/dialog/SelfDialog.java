/*
 * Confirm dialog whose buttons only forward clicks: yes and no each call whichever listener is
 * stored at the moment of the click. Neither button ever dismisses, so a caller that wants the
 * dialog closed must call dismiss() in its listener. Listeners may be set before or after show(),
 * and a button with no listener does nothing. Touches outside don't close it, but the back key
 * still can.
 */
package com.veldelia.tonglg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veldelia.tonglg.R;

/**
 * Confirm dialog: a title with "取消" and "确定". Each button calls its listener; the listener
 * decides whether the dialog closes.
 */
public class SelfDialog extends Dialog {

    /**
     * Kept as a field so setTitle can change the text after construction.
     */
    private final TextView title;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public SelfDialog(Context context) {
        super(context, R.style.UtilsDialog);
        setContentView(R.layout.dialog_self);
        setCanceledOnTouchOutside(false);
        title = findViewById(R.id.title);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * to the layout's title view and not to the window title.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
