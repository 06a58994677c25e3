package com.veldelia.tonglg.activity;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.fragment.AppFragment;

/**
 * Search screen. It only hosts AppFragment, which holds the platform choice, the keyword box, the
 * history and the hot searches, and opens SearchResultActivity.
 */
public class SearchActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flSearch, new AppFragment())
                .commit();
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }
}
