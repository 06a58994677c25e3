/*
 * Inflates the small shop layout and fills its ListView with a DemoAdapter that shows
 * TempSourceSupply's class data in home_bottom_list_item rows. The SimpleDraweeView dw is bound as
 * well, but initData uses only the list.
 */
package com.veldelia.tonglg.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.DemoAdapter;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.TempSourceSupply;

public class SmallShopFragment extends BaseFragment {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.dw)
    SimpleDraweeView dw;

    @Override
    public View initView() {

        return View.inflate(getActivity(), R.layout.small_shop, null);
    }

    @Override
    public void initData() {
        DemoAdapter adapter = new DemoAdapter(getActivity(), R.layout.home_bottom_list_item, TempSourceSupply.getHomeClazz());
        list.setAdapter(adapter);
    }
}
