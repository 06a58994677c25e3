/*
 * Result dialog built from a fixed layout; its four texts are replaced only when type is "1", and
 * any other type keeps the layout's own texts. The buttons differ: yes only calls its listener and
 * leaves the dialog open, while no dismisses first and then calls its listener. Touches outside
 * don't close it.
 */
package com.veldelia.tonglg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veldelia.tonglg.R;

/**
 * Result dialog whose texts depend on type. Type "1": a withdrawal was submitted; "完成" calls
 * the yes listener, "继续提现" closes the dialog and calls the no listener.
 */
public class SelfDialog2 extends Dialog {

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public SelfDialog2(Context context, String type) {
        super(context, R.style.UtilsDialog);
        setContentView(R.layout.dialog_self2);
        setCanceledOnTouchOutside(false);
        TextView title = findViewById(R.id.title);
        TextView message = findViewById(R.id.message);
        TextView yes = findViewById(R.id.yes);
        TextView no = findViewById(R.id.no);
        // The literal comes first, so a null type skips the texts instead of throwing.
        if ("1".equals(type)) {
            title.setText("提现申请已提交");
            message.setText("请等待审核，审核通过后将转入您绑定的支付宝账户");
            yes.setText("完成");
            no.setText("继续提现");
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback closes the dialog even when no listener is set or
                // the listener throws.
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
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
