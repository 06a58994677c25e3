/*
 * Shows a paged goods list for one category, using the category id, title keyword and goods type
 * from the launching intent, and reloads it whenever the user changes the store tab, sort tab,
 * popup filter or layout. Every load goes through getListNet, which sends page, cate_id, sort,
 * token, goods_type and leixing, and the answer comes back in httpResponse under flag 2. The
 * fields page, type, goods_type and sort_type carry the current query between calls: each fresh
 * load sets page to "1" first, and a reply's page value is what the next load-more sends. Which of
 * the two adapters, one-column or two-column, gets the data is chosen by isLine.
 */
package com.veldelia.tonglg.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * 首页分类下的菜单列表
 */

public class HomeTypeMenuActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.floBtn)
    ImageView floBtn;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnXL)
    RadioButton btnXL;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.rlTypeAll)
    View rlTypeAll;
    @BindView(R.id.viewbg)
    View viewbg;
    private LinearLayoutManager linearLayoutManager;
    /**
     * goodAdapter serves the one-column list and goodAdapter2 the grid; after a switch the old one
     * stays assigned, so their null checks mean only that the adapter was ever created.
     */
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter, goodAdapter2;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private View popupView;
    /**
     * The last price or sales direction of this screen; a new screen starts from "0", as its type
     * and icons do.
     */
    private String sort_type = "0";
    /**
     * Indexed by setTabPic's posi: index 0 resets a sort tab, 1 marks its first tap, 2 its second,
     * and 3 is used only for btnZH; the sort branches and setSelectBtn depend on this order.
     */
    private int[] iconIds = new int[]{R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down, R.mipmap.icon_select00};
    private List<String> list = new ArrayList<>();
    private PopupWindow typePopupWindow;
    private RadioGroup rgroupPup;

    /**
     * Page sent with the next request; it is reset to "1" before any fresh load and replaced by
     * the reply's page after each successful one.
     */
    private String page = "1";

    /**
     * true shows the one-column list, false the two-column grid.
     */
    private boolean isLine = true;

    private String keyword = "";


    private String goods_type = "1";

    /**
     * Sent as the sort parameter: "0" or "6" from the popup, "5" or "4" from price, "2" or "3"
     * from sales.
     */
    private String type = "0";
    private String pdd_cate_id="";

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result);
        // These intent extras overwrite the defaults above, and keyword becomes the title in
        // initData.
        pdd_cate_id=getIntent().getStringExtra("cate_id");
        keyword = getIntent().getStringExtra("keyword");
        goods_type = getIntent().getStringExtra("goods_type");
    }

    @Override
    public void initData() {
        // The popup is built first so that rgroupPup exists before any btnZH tap clears it.
        initTypePopup();
        tvTitle.setText(keyword);
        ivBack.setVisibility(View.VISIBLE);
        initRecy();
        setTabPic(btnZH, 3);
        // Store tabs set goods_type (rbTB "1", rbPDD "3", rbJD "4", rbQuan "2"); an unmatched id
        // keeps the previous value but still reloads from page 1.
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbTB:
                        goods_type = "1";
                        break;
                    case R.id.rbPDD:
                        goods_type = "3";
                        break;
                    case R.id.rbJD:
                        goods_type = "4";
                        break;
                    case R.id.rbQuan:
                        goods_type = "2";
                        break;
                }
                page = "1";
                getListNet(true);
            }
        });
    }

    /**
     * 分类弹框
     */
    private void initTypePopup() {
        popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);
        rgroupPup = findView(R.id.rgroupPup, popupView);
        typePopupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // RadioGroup only fires this when the checked button changes. Picking the option already
        // checked leaves the popup open and does not reload; after a price or sales sort btnZH
        // clears the check (-1, no choice), so that any choice reloads.
        rgroupPup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The clearCheck in the btnZH branch arrives here as -1; returning keeps that
                // reset from dismissing the popup and starting a reload before showPup has even
                // run.
                if (i == -1) {
                    return;
                }
                // rbOne sends sort "0" and rbTwo sends "6"; any other id keeps type and still
                // reloads.
                switch (i) {
                    case R.id.rbOne:
                        type = "0";
                        break;
                    case R.id.rbTwo:
                        type = "6";
                        break;


                }
                page = "1";
                typePopupWindow.dismiss();
                getListNet(true);
            }
        });
    }

    private void initRecy() {
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);
        // Resets both sort icons and marks btnZH before the first load.
        setSelectBtn(3);
        setAdapterState(isLine);
        getListNet(true);
    }

    /**
     * 点击true 一列 false 二列
     */
    private void setAdapterState(boolean isLine) {
        // Both layout managers are created on every call, though only one is attached; any earlier
        // adapter gets setNull before it is replaced.
        linearLayoutManager = new LinearLayoutManager(this);
        //创建GridLayoutManager对象
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }

        if (isLine) {
            recyc.setLayoutManager(linearLayoutManager);
            // The one-column adapter uses this activity as its load-more listener, which shows the
            // loading dialog; the grid below uses loadMore, which does not. Item taps open the
            // detail screen only when the user is logged in, and show a login toast otherwise.
            goodAdapter = AdapterUtil.getHomeAllList(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean bean) {

                    if (MyApp.getIsLogin()) {
                        AppShopDetailActivity.openMain(HomeTypeMenuActivity.this, bean.getTitle(), bean.getNum_iid(), bean.getGoods_type());
                    } else {
                        Toast.makeText(HomeTypeMenuActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            recyc.setAdapter(goodAdapter);
            goodAdapter.setOnLoadMoreListener(this);
        } else {

            recyc.setLayoutManager(mGridLayoutManager);
            goodAdapter2 = AdapterUtil.getHomeAllLists(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean bean) {
                    if (MyApp.getIsLogin()) {
                        AppShopDetailActivity.openMain(HomeTypeMenuActivity.this, bean.getTitle(), bean.getNum_iid(), bean.getGoods_type());
                    } else {
                        Toast.makeText(HomeTypeMenuActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            recyc.setAdapter(goodAdapter2);
            goodAdapter2.setOnLoadMoreListener(loadMore);
        }
    }

    /**
     * Grid load-more: sends the current page, which the last reply set, and skips the loading
     * dialog.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

            getListNet(false);
        }
    };
    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    private void setTabPic(RadioButton btn, int posi) {
        Drawable drawable = getResources().getDrawable(iconIds[posi]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        btn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @OnClick({R.id.ivBack, R.id.ivState, R.id.floBtn, R.id.btnZH, R.id.btnPrice, R.id.btnXL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPrice:
                // Price toggles between two states, keyed by sort_type. On a fresh screen,
                // sort_type "0" gives "3", sort "5" and icon 1; the next tap sees "3" and gives
                // "4", sort "4" and icon 2; the third tap returns to "3" and "5". Coming from
                // sales, sort_type is "5" or "6", so price restarts at its first state.
                btnPrice.setChecked(true);
                if ("3".equals(sort_type)) {
                    sort_type = "4";
                    type = "4";
                    setTabPic(btnPrice, 2);
                } else {
                    type = "5";
                    sort_type = "3";
                    setTabPic(btnPrice, 1);
                }
                page = "1";
                // Resets the sales icon; onRefresh then sets page to "1" and reloads with the
                // loading dialog.
                setSelectBtn(1);
                onRefresh();


                break;
            case R.id.btnXL:
                btnXL.setChecked(true);
                // Sales works the same way: the first tap gives sort_type "5", sort "2" and icon
                // 1, the second gives "6", sort "3" and icon 2, and the next returns to the first.
                if ("5".equals(sort_type)) {
                    type = "3";
                    sort_type = "6";
                    setTabPic(btnXL, 2);
                } else {
                    type = "2";
                    sort_type = "5";
                    setTabPic(btnXL, 1);
                }
                setSelectBtn(2);
                page = "1";
                onRefresh();
                break;
            case R.id.btnZH:
                btnZH.setChecked(true);
                // Leaving a price or sales sort resets sort_type, so the next price or sales tap
                // starts fresh, and clears the popup's check. btnZH sends no request itself, and
                // type keeps its last value until a popup option is chosen.
                if (!"0".equals(sort_type)) {
                    sort_type = "0";
                    rgroupPup.clearCheck();
                }
                setSelectBtn(3);
                showPup();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivState:
                // Switching layout attaches the other adapter and reloads from page 1, so the
                // newly attached adapter gets the first page.
                isLine = !isLine;
                page = "1";
                setAdapterState(isLine);
                getListNet(true);
                break;
        }
    }

    private void showPup() {
        viewbg.setVisibility(View.VISIBLE);
        // The popup is placed just below the global bottom edge of rlTypeAll and anchored to its
        // parent; viewbg stays visible until the dismiss listener hides it.
        Rect r = new Rect();
        rlTypeAll.getGlobalVisibleRect(r);
        typePopupWindow.showAtLocation((View) rlTypeAll.getParent(), Gravity.NO_GRAVITY, 0, r.bottom + 1);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * pos is the tab just chosen: 1 (price) resets the sales icon, 2 (sales) resets the price
     * icon, and 3 (btnZH) resets both and sets btnZH's own icon.
     */
    private void setSelectBtn(int pos) {
        switch (pos) {
            case 3:
                setTabPic(btnZH, 3);
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
            case 2:
                setTabPic(btnPrice, 0);
                break;
            case 1:
                setTabPic(btnXL, 0);
                break;
            case 0:
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
        }
    }

    private void getListNet(boolean isLoad) {
        // isLoad is false only for the grid's load-more, which skips the dialog, while
        // httpResponse dismisses it in every case.
        if (isLoad)
            showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> observable = RtRxOkHttp.getApiService().getGoodsMenuListNet(parameter);
        // These entries go into the same map object that was already handed to
        // getGoodsMenuListNet; page and sort come from the fields, so callers set those first.
        parameter.put("page", page + "");
        parameter.put("cate_id", pdd_cate_id);
        parameter.put("sort", type);
        parameter.put("token", SPUtils.getToken());
        parameter.put("goods_type", goods_type);
        parameter.put("leixing", "2");
        // Flag 2 is the value httpResponse checks before treating the reply as this list.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);


    }

    @Override
    public void onRefresh() {
        page = "1";
        getListNet(true);
    }

    @Override
    public void onLoadMoreRequested() {

        // One-column load-more: sends the page value set by the last reply, with the loading
        // dialog.
        getListNet(true);
    }

    @Override
    public void onMove(boolean isMove) {

    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int flag) {
        dismissLoading();
        if (isSuccess) {
            if (flag == 2) {
                HomeTypeListBean model = (HomeTypeListBean) data;
                // setDataAll runs before page is replaced, so it still sees the requested page and
                // can tell a first page from an appended one.
                setDataAll(model);
                page = model.getPage();
            }


        } else {
            // On failure the refresh spinner stops, and every adapter created so far is told that
            // the load failed.
            pullRefreshLayout.setRefreshing(false);
            if (goodAdapter != null) {
                goodAdapter.loadMoreFail();
            }
            if (goodAdapter2 != null) {
                goodAdapter2.loadMoreFail();
            }
        }
    }

    private void setDataAll(HomeTypeListBean model) {
        // Only a first-page reply ends the pull-to-refresh spinner.
        if (page.equals("1")) {
            pullRefreshLayout.setRefreshing(false);
        }
        if (model.getCode() == 200) {
            setDataList(model.getResult());
        } else {
            // Any code other than 200 empties a first page and ends load-more on both adapters.
            if (goodAdapter2 != null) {
                if (page.equals("1")) {
                    goodAdapter2.setNull();
                }
                goodAdapter2.loadMoreEnd();
            }
            if (goodAdapter != null) {
                if (page.equals("1")) {
                    goodAdapter.setNull();
                }
                goodAdapter.loadMoreEnd();
            }
        }
    }

    private void setDataList(List<HomeTypeListBean.ResultBean> list) {
        // Only the adapter for the current layout receives data; page "1" replaces its items and
        // any other page appends to them.
        if (isLine) {
            if (goodAdapter != null) {
                if (page.equals("1"))
                    goodAdapter.setNewData(list);
                else
                    goodAdapter.addAll(list);
                // Fewer than 10 items is taken as the last page: 7 items end load-more, while 10
                // leave it open for another request.
                if (list.size() < 10)
                    goodAdapter.loadMoreEnd();
                else
                    goodAdapter.loadMoreComplete();
            }
        } else {
            if (goodAdapter2 != null) {
                if (page.equals("1"))
                    goodAdapter2.setNewData(list);
                else
                    goodAdapter2.addAll(list);
                if (list.size() < 10)
                    goodAdapter2.loadMoreEnd();
                else
                    goodAdapter2.loadMoreComplete();
            }

        }
    }
}
