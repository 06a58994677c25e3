/*
 * Shows goods that match a search keyword taken from the launching intent, loading them page by
 * page from a network service and showing them either one per row or in a two-column grid. Every
 * fetch goes through getNet, which sends the shared page, type, keyword and shop type; answers
 * return in httpResponse and are applied by setDataAll and setDataList. Pull-to-refresh and the
 * sort tabs reset page to 1, scrolling to the end raises it by one, and a failed request lowers it
 * again. The default tab opens a popup of coupon sorts, while the price and sales tabs switch
 * direction on each press.
 */
package com.veldelia.tonglg.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.HomeTypeListBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchTBResultActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.floBtn)
    ImageView floBtn;


    @BindView(R.id.rlTypeAll)
    View rlTypeAll;
    @BindView(R.id.viewbg)
    View viewbg;
    /**
     * The popup of default-sort options, built once in initTypePopup and shown again by each
     * showPup.
     */
    private View popupView;
    private PopupWindow typePopupWindow;
    private RadioGroup rgroupPup;
    /**
     * One adapter per layout: goodAdapter for rows, goodAdapter2 for the grid. After a switch both
     * can exist, but only the one matching isLine is attached and given data.
     */
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter2;
    /**
     * Icons for the sort tabs, chosen by index in setTabPic: 0 for an inactive tab, 1 and 2 for
     * the first and second direction of price or sales, 3 for the default tab.
     */
    private int[] iconIds = {R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down, R.mipmap.icon_select00};

    /**
     * The sort state of this screen; a new screen starts from "0", as its type and icons do. "0" is
     * default, "3"/"4" are price ascending/descending, and "5"/"6" are sales descending/ascending.
     */
    private String sort_type = "0";
    private List<String> list = new ArrayList<>();


    private String url;
    /**
     * Next page to fetch, starting at 1; refresh, load-more and the failure path all change it.
     */
    private int page = 1;
    /**
     * true shows rows, false the two-column grid; ivState flips it.
     */
    private boolean isLine = true;
    private String keyword = "";
    private String goods_type = "";
    /**
     * Sent as the "type" parameter; "new" is the default sort, and the popup and the price and
     * sales tabs replace it.
     */
    private String type = "new";


    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result);
        // keyword becomes both the screen title and the search term sent by getNet.
        keyword = getIntent().getStringExtra("keyword");
        goods_type = getIntent().getStringExtra("goods_type");

    }

    @Override
    public void initData() {
        // The popup has to exist before any tab click, since btnZH clears its radio group.
        initTypePopup();
        tvTitle.setText(keyword);
        ivBack.setVisibility(View.VISIBLE);
        initRecy();
        setTabPic(btnZH, 3);
    }

    private void initTypePopup() {
        popupView = getLayoutInflater().inflate(
                R.layout.pup_search_type, null);
        rgroupPup = findView(R.id.rgroupPup, popupView);
        typePopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Only a change of the checked option runs this. A new coupon sort restarts at page 1,
        // closes the popup and reloads with the loading dialog.
        rgroupPup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1 comes from btnZH clearing the check: no choice yet.
                if (checkedId == -1) {
                    return;
                }
                // An id not listed here keeps the previous type but still reloads.
                switch (checkedId) {
                    case R.id.rbOne://默认排序
                        type = "new";
                        break;
                    case R.id.rbTwo://优惠券高到低
                        type = "couponamount_desc";
                        break;
                    case R.id.rbThree://优惠券低到高
                        type = "couponamount_asc";
                        break;

                }
                page = 1;
                // Dismissing also runs the listener set in showPup, which hides viewbg.
                typePopupWindow.dismiss();
                getNet(true);
            }
        });
    }


    private void getNet(boolean isShowLoad) {
        if (isShowLoad) {
            showLoading();
        }
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> observable = RtRxOkHttp.getApiService().
                getGoodsTBAllListNet(hashMap);
        hashMap.put("page", "" + page);
        hashMap.put("type", "" + type);
        hashMap.put("token", "" + SPUtils.getToken());
        // goods_type "1" searches the taobao shop type; any other value searches pinduoduo.
        if (goods_type.equals("1")) {
            hashMap.put("shoptype", "taobao");
        } else {
            hashMap.put("shoptype", "pinduoduo");
        }
        hashMap.put("keyword", keyword);
        // httpResponse uses task id 1 to send the answer to setDataAll; this activity is both the
        // context and the listener.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }


    private void initRecy() {
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);
        // Marks the default tab and resets the price and sales icons before the first load, which
        // shows the loading dialog.
        setSelectBtn(3);
        setAdapterState(isLine);
        getNet(true);

    }


    /**
     * Rebuilds the list for the given layout: clears both existing adapters, makes fresh layout
     * managers, then creates, attaches and wires the adapter for that layout. Tapping an item
     * opens its detail only when the user is logged in; otherwise a toast is shown.
     */
    private void setAdapterState(boolean isLine) {
        linearLayoutManager = new LinearLayoutManager(this);
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();

        }
        if (isLine) {
            recyc.setLayoutManager(linearLayoutManager);
            goodAdapter = AdapterUtil.getHomeAllList(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean data) {
                    if (MyApp.getIsLogin()) {
                        AppShopDetailActivity.openMain(SearchTBResultActivity.this, data.getTitle(),
                                data.getNum_iid(), data.getGoods_type());
                    } else {
                        Toast.makeText(SearchTBResultActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            recyc.setAdapter(goodAdapter);
            // Rows use the activity itself as load-more listener and the grid uses loadMore; both
            // raise page and fetch without the loading dialog.
            goodAdapter.setOnLoadMoreListener(this);
        } else {
            recyc.setLayoutManager(manager);
            goodAdapter2 = AdapterUtil.getHomeAllLists(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean data) {
                    if (MyApp.getIsLogin()) {
                        AppShopDetailActivity.openMain(SearchTBResultActivity.this, data.getTitle(),
                                data.getNum_iid(), data.getGoods_type());
                    } else {
                        Toast.makeText(SearchTBResultActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            recyc.setAdapter(goodAdapter2);
            goodAdapter2.setOnLoadMoreListener(loadMore);
        }
    }


    /**
     * Example: with pages 1 and 2 shown, scrolling to the end of the grid sets page to 3 and
     * requests it.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            page++;
            getNet(false);
        }
    };


    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    /**
     * index picks from iconIds; the drawable goes on the right side of the button.
     */
    private void setTabPic(RadioButton textView, int index) {
        Drawable rightDra = getResources().getDrawable(iconIds[index]);
        rightDra.setBounds(0, 0, rightDra.getMinimumWidth(), rightDra.getMinimumHeight());
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDra, null);
    }

    @Override
    public void onMove(boolean b) {

    }

    @OnClick({R.id.ivBack, R.id.btnZH, R.id.btnPrice, R.id.btnXL, R.id.ivState, R.id.floBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnZH:
                btnZH.setChecked(true);
                if (!"0".equals(sort_type)) {
                    sort_type = "0";
                    rgroupPup.clearCheck();
                }
                setSelectBtn(3);
                // Default sort does not fetch here; the fetch happens when a popup option changes.
                // Choosing the option that is already checked fires no change, so nothing reloads;
                // after a price or sales sort no option is checked, so any choice reloads.
                showPup();
                break;
            case R.id.btnPrice:
                btnPrice.setChecked(true);
                // Price cycles on each press. From any other sort it goes ascending, with icon 1
                // and sort_type "3". Pressed again while "3", it goes descending with icon 2 and
                // "4". A third press finds "4" and returns to ascending.
                if ("3".equals(sort_type)) {
                    sort_type = "4";
                    type = "price_desc";
                    setTabPic(btnPrice, 2);
                } else {
                    type = "price_asc";
                    sort_type = "3";
                    setTabPic(btnPrice, 1);
                }
                // setSelectBtn(1) resets only the sales icon, leaving the price icon just set.
                setSelectBtn(1);
                onRefresh();
                break;
            case R.id.btnXL:
                btnXL.setChecked(true);
                // Sales cycles the other way round: the first press is descending with sort_type
                // "5", the second ascending with "6", the third descending again.
                if ("5".equals(sort_type)) {
                    type = "salse_asc";
                    sort_type = "6";
                    setTabPic(btnXL, 2);
                } else {
                    type = "salse_desc";
                    sort_type = "5";
                    setTabPic(btnXL, 1);
                }
                // setSelectBtn(2) resets only the price icon.
                setSelectBtn(2);
                onRefresh();
                break;
            case R.id.ivState:
                // Switching layout makes a new, empty adapter, so the list is reloaded from page 1
                // with the loading dialog.
                isLine = !isLine;
                page = 1;
                setAdapterState(isLine);
                getNet(true);
                break;
        }
    }

    private void showPup() {
        // viewbg dims the content while the popup is open; the dismiss listener hides it again.
        viewbg.setVisibility(View.VISIBLE);
        Rect anchorRect = new Rect();
        // The full-width popup is placed at x 0, one pixel below rlTypeAll's on-screen bottom; if
        // that bottom is at y 300, the popup's top is at 301.
        rlTypeAll.getGlobalVisibleRect(anchorRect);
        typePopupWindow.showAtLocation((View) rlTypeAll.getParent(), Gravity.NO_GRAVITY, 0,
                anchorRect.bottom + 1);
        // Set again on every show, replacing the previous listener.
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);
            }
        });
    }


    /**
     * pos names the tab that is now active: 1 price, 2 sales, 3 default; 0 resets price and sales
     * only. Except for 3, the caller sets the active tab's own icon.
     */
    private void setSelectBtn(int pos) {
        switch (pos) {
            case 1:
                setTabPic(btnXL, 0);
                break;
            case 2:
                setTabPic(btnPrice, 0);
                break;
            case 0:
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
            case 3:
                setTabPic(btnZH, 3);
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 without the loading dialog; setDataAll stops the
        // refresh indicator for page 1, httpResponse on a failure.
        page = 1;
        getNet(false);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getNet(false);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int tasksId) {
        // Runs for every answer, whether or not the fetch showed the loading dialog.
        dismissLoading();
        if (isSuccess) {
            switch (tasksId) {
                case 1:
                    setDataAll((HomeTypeListBean) response);
                    break;
            }
        } else {
            pullRefreshLayout.setRefreshing(false);
            // A failed load-more page is asked for again, not skipped.
            if (page > 1) {
                page--;
            }
            // Both adapters are told, since either may be the attached one.
            if (goodAdapter != null) {
                goodAdapter.loadMoreFail();
            }
            if (goodAdapter2 != null) {
                goodAdapter2.loadMoreFail();
            }
        }
    }

    private void setDataAll(HomeTypeListBean response) {
        // Only page 1 comes from a refresh or a sort reload, so only then is the refresh indicator
        // stopped here.
        if (page == 1) {
            pullRefreshLayout.setRefreshing(false);
        }
        // Any code other than 200 is treated as no results: on page 1 the list is cleared, and
        // load-more stops in every case.
        if (response.getCode() == 200) {
            List<HomeTypeListBean.ResultBean> data = response.getResult();
            setDataList(data);
        } else {
            if (page == 1) {
                // goodAdapter needs no null check, because initRecy always builds it as isLine
                // starts true.
                goodAdapter.setNull();
            }
            goodAdapter.loadMoreEnd();
            if (goodAdapter2 != null) {
                if (page == 1) {
                    goodAdapter2.setNull();
                }
                goodAdapter2.loadMoreEnd();
            }
        }
    }

    /**
     * Only the adapter of the current layout receives data; page 1 replaces the list, later pages
     * are appended.
     */
    private void setDataList(List<HomeTypeListBean.ResultBean> data) {
        if (isLine) {
            if (goodAdapter != null) {
                if (page == 1) {
                    goodAdapter.setNewData(data);
                } else {
                    goodAdapter.addAll(data);
                }

                // Fewer than 10 items ends load-more; 10 or more lets the next scroll ask for
                // page+1. Example: a third page holding 7 items ends the list.
                if (data.size() < 10) {
                    goodAdapter.loadMoreEnd();
                } else {
                    goodAdapter.loadMoreComplete();
                }
            }
        } else {
            if (goodAdapter2 != null) {
                if (page == 1) {
                    goodAdapter2.setNewData(data);
                } else {
                    goodAdapter2.addAll(data);
                }

                if (data.size() < 10) {
                    goodAdapter2.loadMoreEnd();
                } else {
                    goodAdapter2.loadMoreComplete();
                }
            }
        }
    }
}
