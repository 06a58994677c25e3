/*
 * Shows picture URLs full screen in a ViewPager, one ImageView per URL loaded through
 * MyApp.setImage, starting at the index given in the extras. A counter such as "3/5" follows the
 * page shown, and a tap on any picture closes the browser.
 */
package com.veldelia.tonglg.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.ViewPagerVideoAdapter;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture browser. Extras: "list" (ArrayList of picture URLs) and "num" (index of the
 * picture shown first). Swipe to move, tap a picture to close.
 */
public class PicBrowseActivity extends BaseActivity {

    private ViewPager vpPic;
    private TextView tvNum;
    /**
     * Kept as a field so the page listener can read its size.
     */
    private ArrayList<String> list;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pic_browse);
    }

    @Override
    public void initData() {
        vpPic = findView(R.id.vpPic);
        tvNum = findView(R.id.tvNum);
        list = getIntent().getStringArrayListExtra("list");
        int num = getIntent().getIntExtra("num", 0);
        List<View> views = new ArrayList<>();
        // Every picture gets its own view up front, so a list of 20 URLs makes 20 ImageViews.
        for (String url : list) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            MyApp.setImage(this, url, imageView);
            views.add(imageView);
        }
        vpPic.setAdapter(new ViewPagerVideoAdapter(views));
        vpPic.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvNum.setText((position + 1) + "/" + list.size());
            }
        });
        // Moving to num reports no page change when num is already the current page 0, so the
        // counter is also set directly; with 5 pictures and num 2 it reads "3/5".
        vpPic.setCurrentItem(num);
        tvNum.setText((num + 1) + "/" + list.size());
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }
}
