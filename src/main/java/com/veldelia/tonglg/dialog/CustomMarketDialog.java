/*
 * Builds a card that the close view dismisses and fills it through independent setters. Each
 * setter finds its own view by id and writes one value, so setters can run in any order once the
 * constructor has set the content view.
 */
package com.veldelia.tonglg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;

/**
 * A team member's card: avatar, name, invite code, month and total figures, join time.
 */
public class CustomMarketDialog extends Dialog {

    public CustomMarketDialog(Context context) {
        super(context, R.style.UtilsDialog);
        setContentView(R.layout.dialog_custom_market);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Fresco loads the image from the URL into the drawee view.
     */
    public void setSdv(String url) {
        ((SimpleDraweeView) findViewById(R.id.sdv)).setImageURI(url);
    }

    public void setName(String name) {
        ((TextView) findViewById(R.id.name)).setText(name);
    }

    public void setYqm(String yqm) {
        ((TextView) findViewById(R.id.yqm)).setText(yqm);
    }

    public void setMonth(String month) {
        ((TextView) findViewById(R.id.month)).setText(month);
    }

    public void setAll(String all) {
        ((TextView) findViewById(R.id.all)).setText(all);
    }

    /**
     * Pass the bare time, because the label is added here.
     */
    public void setTime(String time) {
        ((TextView) findViewById(R.id.time)).setText("加入时间:" + time);
    }
}
