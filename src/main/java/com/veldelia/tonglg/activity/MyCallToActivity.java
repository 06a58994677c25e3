/*
 * Confirmation screen that shows the name, number and message passed in the data, data2 and data3
 * extras. It closes itself after five seconds, or earlier when btnClose is tapped.
 */
package com.veldelia.tonglg.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.MyApp;

public class MyCallToActivity extends BaseActivity {
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.name)
    TextView tv;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.btn)
    TextView btnClose;



    @Override
    public void initView() {
        setContentView(R.layout.activity_callphone);
    }

    @Override
    public void initData() {
        tv.setText(getIntent().getStringExtra("data"));
        phone.setText("手机号码： " + getIntent().getStringExtra("data2"));

        // The Handler is created on the UI thread, so the delayed finish runs there 5000 ms later.
        // It is not removed when btnClose finishes the screen first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               finish();
            }
        }, 5000);
        desc.setText(getIntent().getStringExtra("data3"));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

}
