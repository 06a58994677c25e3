/*
 * Shows one message's details. It reads a HomeMsg.ResultBean passed in the "data" extra and fills
 * the time and the two text views from it, and the back icon closes the screen.
 */
package com.veldelia.tonglg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.bean.HomeMsg;

public class BrandActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;

    @Override
    public void initView() {
        setContentView(R.layout.activity_brand);

    }

    @Override
    public void initData() {
        tvTitle.setText("消息详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be present, because a null bean throws on the next line. Both content and
        // title are filled from getTitle().
        HomeMsg.ResultBean bean =(HomeMsg.ResultBean )getIntent().getSerializableExtra("data");
                time.setText(bean.getCreatetime());
        content.setText(bean.getTitle());
        title.setText(bean.getTitle());
    }

    @Override
    public void addActivity() {

    }
}
