/*
 * Hosts a three-page swipe view of dial pad, contacts and call log, with a tab strip kept in step
 * with it, and hides or shows that strip when bus events arrive. initData registers with the event
 * bus, adds the three tabs and makes each side follow the other. It then fills the pager adapter
 * in the same order as the tabs, so a tab index equals its page index. onDestroy unregisters from
 * the bus, pairing the registration made in initData.
 */
package com.veldelia.tonglg.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.BaseVPFAdapter;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.utils.EventBusUtil;
import com.veldelia.tonglg.utils.EventWhatId;
import com.veldelia.tonglg.view.TabLy.TabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCallFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager pager;


    AppCallFragment dialPadFragment;
    AppContactsFragment contactsFragment;
    CallOrderFragment callLogFragment;

    ArrayList fragmentList = new ArrayList();

    /**
     * Creates the three page fragments up front. initData adds them to fragmentList in this order,
     * which must match the tab order.
     */
    public HomeCallFragment() {
        dialPadFragment = new AppCallFragment();
        contactsFragment = new AppContactsFragment();
        callLogFragment = new CallOrderFragment();
    }

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_homcall, null);
    }

    /**
     * Runs on the main thread, so it may change the view directly. A HIDECALL message makes the
     * tab strip visible, and SHOWCALL sets it to GONE so it takes no space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventBusUtil util) {
        if (util.getMsgWhat() == EventWhatId.HIDECALL) {
            tabLayout.setVisibility(View.VISIBLE);
        }
        if (util.getMsgWhat() == EventWhatId.SHOWCALL) {
            tabLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {
        // From here until onDestroy, update can be called whenever a matching event is posted.
        EventBus.getDefault().register(this);
        //加载tabLayout中的Tab
        tabLayout.addTab(tabLayout.newTab().setText("拨号器"));
        tabLayout.addTab(tabLayout.newTab().setText("通信录"));
        tabLayout.addTab(tabLayout.newTab().setText("通信记录"));
        // Swiping to a page selects the tab with the same index. The tab listener below then sets
        // the pager to that position, which it already shows.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a tab moves the pager to the page with the same index.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                pager.setCurrentItem(position);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        fragmentList.add(dialPadFragment);
        fragmentList.add(contactsFragment);
        fragmentList.add(callLogFragment);
        // A limit of 3 pages on each side keeps all three pages alive, so none is torn down when
        // swiping.
        pager.setOffscreenPageLimit(3);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        BaseVPFAdapter  adapter = new BaseVPFAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
