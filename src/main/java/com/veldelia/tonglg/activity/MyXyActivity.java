/*
 * Shows the user agreement: initView sets the layout, then initData fills the title and the
 * agreement text from a string resource and makes the back arrow close the screen.
 */
package com.veldelia.tonglg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.MyApp;

/**
 * 用户协议. Opened from the agreement link of AppBindPhoneActivity; shows the agreement text.
 */
public class MyXyActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView iv_back;
    @BindView(R.id.tvs)
    TextView tv;

    @Override
    public void initView() {
        setContentView(R.layout.activity_xy);
    }

    @Override
    public void initData() {
        tvTitle.setText("用户协议");
        tv.setText(R.string.user_agreement);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen, so the screen that opened it shows again.
                finish();
            }
        });
    }

    @Override
    public void addActivity() {
        // Hands this screen to MyApp's activity list, as the other screens do.
        MyApp.getInstance().addActivity(this);
    }
}
