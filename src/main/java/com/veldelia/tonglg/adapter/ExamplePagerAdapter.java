/*
 * Supplies pager pages from a list of category results, one page per entry, with each category
 * name as the page title. Each page is a newly created TextView that is added to the container and
 * removed again when destroyed.
 */
package com.veldelia.tonglg.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldelia.tonglg.bean.HomeTypeBean;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter {

    private List<HomeTypeBean.ResultBean> mDataList;

    public ExamplePagerAdapter(List<HomeTypeBean.ResultBean> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so the key returned by instantiateItem is compared to
        // the view by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(container.getContext());
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        TextView textView = (TextView) object;
        String text = textView.getText().toString();
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            return index;
        }
        // POSITION_NONE tells the pager that the page is gone, so it is recreated when the data
        // set changes.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position).getCategory_name();
    }
}
