/*
 * Serves a fixed list of fragments to a pager, with optional page titles. instantiateItem shows a
 * fragment and destroyItem only hides it, so fragments stay in the FragmentManager and keep their
 * state while off screen. Each getItem call tags the fragment with its position, as a string
 * argument under "id".
 */
package com.veldelia.tonglg.adapter;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.veldelia.tonglg.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter
{
    /**
     * Entry i of this list is page i. When a titles list is given, it must use the same order.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    FragmentManager manager;
    List<String> titles = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList)
    {
        super(fm);
        this.manager=fm;
        this.fragmentList = fragmentList;
    }

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titles)
    {
        super(fm);
        this.manager=fm;
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = fragmentList.get(position);

        Bundle args = new Bundle();
        // Replaces the fragment's arguments on every call; for example, page 2 gets id "2".
        args.putString("id",""+position);
        fragment.setArguments(args);

        return fragmentList.get(position);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position)
    {
        Fragment fragment = (Fragment) super.instantiateItem(container,
                position);
        if (manager != null){
            // The commit runs asynchronously. show reverses the hide done by destroyItem when the
            // page comes back into range.
            manager.beginTransaction().show(fragment).commit();
        }
        return fragment;
    }

    @Override
    public int getCount()
    {
        return fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        Fragment fragment = fragmentList.get(position);
        // The superclass is not called, so the fragment is not detached. It stays hidden until
        // instantiateItem shows it again.
        manager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // The two-argument constructor leaves titles as an empty list; that and null give no title.
        if (titles == null || titles.isEmpty()){
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }
}
