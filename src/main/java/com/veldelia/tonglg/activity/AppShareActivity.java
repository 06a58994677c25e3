/*
 * Shows the daily-share screen as two swipeable tabs, each a CircleFragment told its content type
 * through its arguments bundle: "1" for the first tab and "2" for the second. initView prepares
 * the titles and an empty fragment list. initData creates the fragments, hands both lists to
 * ShareFragmentAdapter and links the tab strip to the pager.
 */
package com.veldelia.tonglg.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.ShareFragmentAdapter;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.fragment.CircleFragment;
import com.veldelia.tonglg.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

@Bind(layoutId = R.layout.app_share_activity)
public class AppShareActivity extends BaseActivity {
    @BindView(R.id.sTabLayout)
    TabLayout sTabLayout;
    @BindView(R.id.sViewPager)
    CustomViewPager sViewPager;

    private List<String> titles;
    private List<BaseFragment> fragments;

    @Override
    protected void initView() {
        setTitleText("每日分享");

        // Titles are added in the same order as the fragments in initData, so each title sits at
        // its fragment's index.
        titles = new ArrayList<>();
        titles.add("每日爆款");
        titles.add("宣传素材");

        // The list is only created here, so initData depends on initView having run first.
        fragments = new ArrayList<>();
    }

    @Override
    protected void initData() {
        CircleFragment fragment1 = new CircleFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        CircleFragment fragment2 = new CircleFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        ShareFragmentAdapter adapter = new ShareFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        sViewPager.setAdapter(adapter);
        sTabLayout.setupWithViewPager(sViewPager);
    }

    @Override
    protected void initListener() {

    }
}
