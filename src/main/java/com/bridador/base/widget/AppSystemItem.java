package com.bridador.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.R;

/**
 * A settings row: a title on the left, a value and an arrow on the right. The title and a first
 * value come from the layout (app:sysItemTitle, app:sysItemContent); setTitleContent changes the
 * value.
 */
public class AppSystemItem extends LinearLayout {
    private TextView sItemContent;

    public AppSystemItem(Context context) {
        this(context, null);
    }

    public AppSystemItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.app_system_item, this, true);
        TextView sItemTitle = findViewById(R.id.sItemTitle);
        sItemContent = findViewById(R.id.sItemContent);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppSystemItem);
        sItemTitle.setText(a.getString(R.styleable.AppSystemItem_sysItemTitle));
        sItemContent.setText(a.getString(R.styleable.AppSystemItem_sysItemContent));
        a.recycle();
    }

    public void setTitleContent(String content) {
        sItemContent.setText(content);
    }
}
