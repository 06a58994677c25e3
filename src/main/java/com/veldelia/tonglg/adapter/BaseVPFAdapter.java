/*
 * Feeds a ViewPager pages from a fixed list of BaseFragment instances. Position indexes the list
 * and the page count is its size, so the list passed in must not be null.
 */
package com.veldelia.tonglg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veldelia.tonglg.base.BaseFragment;

import java.util.ArrayList;

public class BaseVPFAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragmentList;

    public BaseVPFAdapter(FragmentManager fm,
            ArrayList<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance is returned each time this position is requested.
        return fragmentList.get(position);
    }
    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
