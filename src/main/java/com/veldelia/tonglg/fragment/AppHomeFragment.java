/*
 * Builds the home screen: a category tab strip above a ViewPager whose first page is a
 * HomeFragment and whose other pages are TwoHomeFragment instances, one per category after the
 * first. Categories come either from the app-wide cached list or from a network request, and both
 * paths end in initVp. A tap on the top area opens a grid popup of the same categories that moves
 * the pager, and posts OPEN and CLOSE events around its lifetime. A separate notice request fills
 * a flipping notice bar, and the first page's background color is blended from a fixed palette.
 */
package com.veldelia.tonglg.fragment;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.SearchActivity;
import com.veldelia.tonglg.activity.SystemNotificationActivity;
import com.veldelia.tonglg.adapter.FragmentAdapter;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.HomeTypeBean;
import com.veldelia.tonglg.bean.NoticBean;
import com.veldelia.tonglg.dialog.WifiDialog;
import com.veldelia.tonglg.fragment.home.HomeFragment;
import com.veldelia.tonglg.fragment.home.TwoHomeFragment;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.EventBusUtil;
import com.veldelia.tonglg.utils.EventWhatId;
import com.veldelia.tonglg.utils.MyUtils;
import com.veldelia.tonglg.utils.NetworkUtils;
import com.veldelia.tonglg.view.TabLy.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * The fragment itself handles the reply to the category request. The notice request has its own
 * listener.
 */
public class AppHomeFragment extends BaseFragment implements HttpRxListener {
    @BindView(R.id.viewbg)
    View viewbg;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.cateTab)
    TabLayout cateTab;
    @BindView(R.id.bg_main)
    ImageView bg_main;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.home_top)
    View home_top;
    @BindView(R.id.all)
    LinearLayout all;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.vb_view)
    ViewFlipper notice_view;
    @BindView(R.id.lineLayTitle)
    LinearLayout lineLayTitle;
    @BindView(R.id.not)
    RelativeLayout not;
    private View popupView;
    private RecyclerView typeRecyclerView;
    private PopupWindow typePopupWindow;
    private List<String> titles;
    /**
     * Copy of listType made each time the popup opens. The popup adapter's click handler reads and
     * updates it.
     */
    List<HomeTypeBean.ResultBean> list;
    private ImageView ivBack2;
    /**
     * Categories in server order. Entry i matches tab i and pager page i.
     */
    private List<HomeTypeBean.ResultBean> listType = new ArrayList<>();
    /**
     * Kept so onPageSelected can read its banner position.
     */
    HomeFragment homeFragment;

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_homepage, null);
    }

    /**
     * Each row's checked state is redrawn from the bean's isIsSelect flag, so selection is driven
     * by the beans and not by the RadioButton's own state.
     */
    BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder> adapterDialogType = new BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder>(R.layout.popu_type) {
        @Override
        protected void convert(final BaseViewHolder helper, HomeTypeBean.ResultBean item, final int position) {
            RadioButton rbItem = helper.getView(R.id.rbItem);
            if (item.isIsSelect()) {
                rbItem.setChecked(true);
            } else {
                rbItem.setChecked(false);
            }
            Picasso.with(getActivity()).load(item.getPict_url()).into((ImageView) helper.getView(R.id.ivPic));
            rbItem.setText(item.getCategory_name());
            helper.getView(R.id.rlAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: every flag is cleared before the tapped one is set. The
                    // beans are the same objects held in listType, so the choice is still marked
                    // the next time the popup opens.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIsSelect(false);
                    }
                    list.get(position).setIsSelect(true);
                    // The popup position equals the pager page index, because both follow the same
                    // category order.
                    vp.setCurrentItem(position);
                    typePopupWindow.dismiss();
                    notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Must run before showTypePopup, which uses typePopupWindow and typeRecyclerView; initData
     * calls it before anything else. The last constructor argument makes the popup focusable.
     */
    private void initTypePopup() {
        popupView = getLayoutInflater().inflate(R.layout.dialog_home_type2, null);
        typeRecyclerView = findView(R.id.rview_type, popupView);
        ivBack2 = findView(R.id.ivBack2, popupView);
        typePopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ivBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePopupWindow.dismiss();
            }
        });
    }

    private void showTypePopup() {
        EventBus.getDefault().post(new EventBusUtil(EventWhatId.OPEN));
        // A fresh list on every open, holding the current listType beans.
        list = new ArrayList<>();
        list.addAll(listType);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        typeRecyclerView.setLayoutManager(gridLayoutManager);
        typeRecyclerView.setAdapter(adapterDialogType);
        adapterDialogType.setNewData(list);
        adapterDialogType.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                typePopupWindow.dismiss();
            }
        });
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        Rect rect = new Rect();
        // Puts the popup's top one pixel below the title bar's bottom edge in screen coordinates,
        // at x = 0. For example, a bottom of 200 places it at y = 201.
        lineLayTitle.getGlobalVisibleRect(rect);
        typePopupWindow.showAtLocation((View) lineLayTitle.getParent(), Gravity.NO_GRAVITY, 0, rect.bottom + 1);//显示在标题栏下方
        //关闭时通知
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override

            public void onDismiss() {
                EventBus.getDefault().post(new EventBusUtil(EventWhatId.CLOSE));
            }
        });
    }


    @Override
    public void initData() {
        MyUtils.reflex(cateTab, 10);
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        initTypePopup();
        // Without a network, neither categories nor notices are requested. The dialog's retry
        // reloads only the categories.
        if (NetworkUtils.isNetAvailable(getContext())) {
            // A non-null app-wide list skips the request and builds the pager straight away.
            if (MyApp.listType == null) {
                getTypeNet();
            } else {
                // Kept in listType too, which the category popup shows.
                listType.addAll(MyApp.listType);
                initVp(listType);
            }
            getNoticeNet();
        } else {
            noNet();
        }
    }

    public void noNet() {
        WifiDialog wifiDialog = new WifiDialog(getContext(), new WifiDialog.WifiLintener() {
            @Override
            public void wifi() {
                if (MyApp.listType == null) {
                    getTypeNet();
                } else {
                    listType.addAll(MyApp.listType);
                    initVp(listType);
                }
            }
        });
        wifiDialog.show();
    }
    /**
     * Palette for the first page's background, stepped through by banner position.
     */
    int[] colors = {-12385160, -11945547, -5700293, -10483540};
    private ArgbEvaluator evaluator = new ArgbEvaluator();

    /**
     * Acts only while page 0 is showing. position wraps modulo 4, and the result blends
     * colors[position] toward the next entry by positionOffset (0 to 1). For example, position 5
     * with offset 0.5 gives the midpoint of colors[1] and colors[2], and position 3 blends
     * colors[3] toward colors[0].
     */
    public void setBg(int position, float positionOffset) {

        if (vp.getCurrentItem() != 0) {
            return;
        }
        int colorUpdate = 0;
        position %= colors.length;
        colorUpdate = (Integer) evaluator.evaluate(positionOffset, colors[position], colors[(position + 1) % colors.length]);

        bg_main.setBackgroundColor(colorUpdate);

    }
    /**
     * Page 0 is always homeFragment, built in place of the first category. Entry i (i >= 1)
     * becomes a TwoHomeFragment bound to that category's id, so pages, tabs and titles line up
     * index for index. With an empty list, only homeFragment is created and no tabs or titles are
     * added.
     */
    private void initVp(List<HomeTypeBean.ResultBean> list) {
        List<BaseFragment> fragments = new ArrayList<>();
        homeFragment =  new HomeFragment();
        fragments.add(0, homeFragment);
        for (int i = 1; i < list.size(); i++) {
            TwoHomeFragment fragment = new TwoHomeFragment();
            fragment.bind(list.get(i).getId(), 0, 0);
            fragments.add(fragment);
        }

        for (int i = 0, length = list.size(); i < length; i++) {
            HomeTypeBean.ResultBean bean = list.get(i);
            cateTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            cateTab.addTab(cateTab.newTab().setText(bean.getCategory_name()));
        }
        // The popup opener is attached only here, so the top area does nothing until categories
        // have loaded.
        home_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypePopup();
            }
        });

        titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getCategory_name());
        }
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        cateTab.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Returning to page 0 repaints the background with the solid color for the
                // banner's current item. An offset of 0 means no blending.
                if (position == 0){
                    setBg(homeFragment.banner.getCurrentItem(),0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Request code 2 routes the reply to this fragment's httpResponse.
     */
    private void getTypeNet() {
        BaseParameter map = BaseParameter.getHashMap();
        map.put("goods_type", "3");
        Observable<HomeTypeBean> observable = RtRxOkHttp.getApiService().getHomeTypeNet(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 2);
    }

    private void getNoticeNet() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<NoticBean> observable = RtRxOkHttp.getApiService().getHomeNot(map);
        // Uses its own listener, so sharing request code 2 with the category request does not mix
        // up the two replies.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, new HttpRxListener<NoticBean>() {
            @Override
            public void httpResponse(NoticBean bean, boolean isSuccess, int requestCode) {
                // A failed request comes with no bean and hides the bar like a refusal does.
                if (isSuccess && bean.getCode() == 200) {
                    // Type 1 shows the bar and fills it. Any other type hides it.
                    if (Integer.valueOf(bean.getResult().getType()) == 1) {
                        not.setVisibility(View.VISIBLE);
                        if (bean != null) {

                            // Clearing old children first keeps repeated loads from stacking
                            // duplicate notices.
                            if (notice_view != null && notice_view.getChildCount() > 0) {
                                notice_view.removeAllViews();
                            }
                            for (int i = 0; i < bean.getResult().getData().size(); i++) {

                                View v = View.inflate(getActivity(), R.layout.item_text, null);
                                v.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                TextView textView = v.findViewById(R.id.txt);
                                // 每条公告作为一个子View加入滚动公告栏
                                textView.setText(bean.getResult().getData().get(i));
                                notice_view.addView(v);
                            }
                        }
                    } else {
                        not.setVisibility(View.GONE);
                    }
                } else {
                    not.setVisibility(View.GONE);
                }

            }
        }, 2);
    }

    @Override
    public void httpResponse(Object baseEntity, boolean isSuccess, int requestCode) {
        if (isSuccess) {
            if (requestCode == 2) {
                HomeTypeBean bean = (HomeTypeBean) baseEntity;
                if (bean.getCode() == 200) {
                    listType.clear();
                    if (bean.getResult().size() > 1) {
                        for (int i = 0; i < bean.getResult().size(); i++) {
                            HomeTypeBean.ResultBean resultBean = bean.getResult().get(i);
                            resultBean.setIsSelect(false);
                            if (i == 0) {
                                resultBean.setIsSelect(true);
                            }
                            listType.add(resultBean);
                        }
                    }
                    initVp(listType);
                }
            }
        }
    }

    @OnClick({R.id.lineLaySearch, R.id.wx, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                not.setVisibility(View.GONE);
                break;
            case R.id.lineLaySearch:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.wx:
                startActivity(new Intent(getActivity(), SystemNotificationActivity.class));
                break;
            default:
                break;
        }
    }
}
