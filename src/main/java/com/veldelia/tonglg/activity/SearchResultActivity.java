/*
 * Shows paged goods for either a keyword search or a server list named by URL, in one or two
 * columns. initView reads the extras, and initData sets up the sort popup, the platform row and
 * the list, then loads page 1. Every load goes through getNet, which builds the parameter map from
 * the mode, page, sort code, platform and token. The reply comes back to httpResponse and
 * setDataAll, which replace or extend the rows of whichever adapter isLine selects. Sort taps,
 * platform changes, pull-to-refresh and the layout switch all go back to page 1.
 */
package com.veldelia.tonglg.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.List;

import rx.Observable;

/**
 * Goods search results. Two modes, chosen by the extras:
 * - "search" = "1": keyword search (App/SpendMoney/search) on the platform in rgroup
 *   (rbTB "1", rbQuan "2", rbPDD "3", rbJD "4", rbQW "5", the codes AppFragment sends as goods_type);
 * - "url": a server list named by a URL such as
 *   http://203.0.113.10//App/spendMoney/hdkcategoods/leixing/3/go/1. Its path pairs after the action
 *   (leixing=3, go=1) and its query parameters are sent to App/SpendMoney/hdkcategoods; the platform
 *   row is hidden.
 * Both modes have the sort bar, the one/two-column switch and paging by 10.
 */
public class SearchResultActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {

    View view;
    ImageView ivBack;
    TextView tvTitle;
    RadioButton btnZH;
    RadioButton btnPrice;
    RadioButton btnXL;
    RadioGroup radioGroup;
    ImageView ivState;
    RecyclerView recyc;
    PullRefreshLayout pullRefreshLayout;
    ImageView floBtn;
    /**
     * The sort bar: the sort popup is placed just under its visible bottom, and viewbg dims the
     * screen while the popup is open.
     */
    View rlTypeAll;
    View viewbg;
    LinearLayout llRG;
    RadioButton rbTB;
    RadioButton rbQuan;
    RadioButton rbJD;
    RadioButton rbQW;
    RadioButton rbPDD;
    RadioGroup rgroup;

    /**
     * One adapter per layout, goodAdapter for one column and goodAdapter2 for two; only the one
     * matching isLine is on the list, and setDataAll writes to that one.
     */
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter, goodAdapter2;
    private PopupWindow typePopupWindow;
    /**
     * Indexes used by setTabPic: 0 unselected, 1 ascending, 2 descending, 3 the selected icon for
     * btnZH.
     */
    private int[] iconIds = new int[]{R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down, R.mipmap.icon_select00};
    /**
     * Last price/sales direction: "0" none, "3"/"4" price up/down, "5"/"6" sales first/second tap.
     */
    private String sort_type = "0";
    /**
     * The sort code sent as "sort", as on the other SpendMoney lists: "0" default, "5"/"4" price,
     * "2"/"3" sales, "6" from the popup.
     */
    private String type = "0";
    /**
     * Page number sent to the server, starting at 1: reset by refresh, sort, platform and layout
     * changes, raised by load-more and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * true shows one column; ivState toggles it.
     */
    private boolean isLine = true;
    /**
     * Shown as the title, and sent as "keyword" only when url is empty.
     */
    private String keyword = "";
    /**
     * Platform code "1" to "5", sent as goods_type in both modes; only keyword mode lets the user
     * change it.
     */
    private String goods_type = "1";
    /**
     * A non-empty value puts the whole screen in URL-list mode.
     */
    private String url;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result);
        // The extras are read here so that initData can pick the mode.
        url = getIntent().getStringExtra("url");
        keyword = getIntent().getStringExtra("keyword");
        goods_type = getIntent().getStringExtra("goods_type");
    }

    @Override
    public void initData() {
        // The popup is built first because btnZH opens it and clears its choice.
        initTypePopup();
        tvTitle.setText(keyword);
        ivBack.setVisibility(View.VISIBLE);
        // An empty url means keyword search mode.
        if (TextUtils.isEmpty(url)) {
            // The platform the search was started with is checked before the listener is set, so
            // it does not fire a second request.
            switch (goods_type) {
                case "2":
                    rbQuan.setChecked(true);
                    break;
                case "3":
                    rbPDD.setChecked(true);
                    break;
                case "4":
                    rbJD.setChecked(true);
                    break;
                case "5":
                    rbQW.setChecked(true);
                    break;
                default:
                    rbTB.setChecked(true);
                    break;
            }
            rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbTB:
                            goods_type = "1";
                            break;
                        case R.id.rbQuan:
                            goods_type = "2";
                            break;
                        case R.id.rbPDD:
                            goods_type = "3";
                            break;
                        case R.id.rbJD:
                            goods_type = "4";
                            break;
                        case R.id.rbQW:
                            goods_type = "5";
                            break;
                    }
                    // A new platform starts over from the first page, with the loading dialog.
                    page = 1;
                    getNet(true);
                }
            });
        } else {
            // In URL mode goods_type stays as the extras gave it, because the row that changes it
            // is hidden.
            llRG.setVisibility(View.GONE);
        }
        initRecy();
    }

    /**
     * 默认排序弹框
     */
    private void initTypePopup() {
        View popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);
        RadioGroup rgroupPup = findView(R.id.rgroupPup, popupView);
        typePopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rgroupPup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1 comes from btnZH clearing the check: no choice yet.
                if (checkedId == -1) {
                    return;
                }
                // rbOne sends the default sort "0" and rbTwo sends "6"; either choice closes the
                // popup and reloads page 1 with the loading dialog.
                switch (checkedId) {
                    case R.id.rbOne:
                        type = "0";
                        break;
                    case R.id.rbTwo:
                        type = "6";
                        break;
                }
                page = 1;
                typePopupWindow.dismiss();
                getNet(true);
            }
        });
    }

    private void initRecy() {
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);
        // At start the default sort tab is marked and both arrows are off, which matches type "0".
        setSelectBtn(3);
        setAdapterState(isLine);
        // The first load shows the loading dialog; later refreshes and pages show their progress
        // in the pull spinner and the list footer.
        getNet(true);
    }

    /**
     * true: one column (getHomeAllList); false: two columns (getHomeAllLists).
     */
    private void setAdapterState(boolean isLine) {
        // The outgoing adapters are emptied before a new one is built, so old rows are dropped;
        // the caller then loads page 1 into the new one.
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }
        // Both layouts share this listener: a tap opens the goods detail with its title, id and
        // goods_type when logged in, and otherwise a toast asks the user to log in.
        AdapterUtil.GoodDetListener listener = new AdapterUtil.GoodDetListener() {
            @Override
            public void onGoodDet(HomeTypeListBean.ResultBean bean) {
                if (MyApp.getIsLogin()) {
                    AppShopDetailActivity.openMain(SearchResultActivity.this, bean.getTitle(), bean.getNum_iid(), bean.getGoods_type());
                } else {
                    Toast.makeText(SearchResultActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                }
            }
        };
        if (isLine) {
            recyc.setLayoutManager(new LinearLayoutManager(this));
            goodAdapter = AdapterUtil.getHomeAllList(this, listener);
            recyc.setAdapter(goodAdapter);
            goodAdapter.setOnLoadMoreListener(this);
        } else {
            recyc.setLayoutManager(new GridLayoutManager(this, 2));
            goodAdapter2 = AdapterUtil.getHomeAllLists(this, listener);
            recyc.setAdapter(goodAdapter2);
            goodAdapter2.setOnLoadMoreListener(this);
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    private void setTabPic(RadioButton btn, int posi) {
        // The icon at iconIds[posi] is drawn at its minimum size on the right side of the button.
        Drawable drawable = getResources().getDrawable(iconIds[posi]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 3 marks btnZH and clears both arrows; 2 clears price; 1 clears sales.
     */
    private void setSelectBtn(int pos) {
        // Price taps call case 1 and sales taps call case 2, so only the tapped tab keeps an
        // arrow; case 3 is used at start and for btnZH.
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
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnZH:
                // Tapping the default tab opens the popup but does not reload; a load follows only
                // a popup choice.
                btnZH.setChecked(true);
                // After a price or sales sort no popup choice is checked, so that any choice reloads.
                if (!"0".equals(sort_type)) {
                    ((RadioGroup) typePopupWindow.getContentView()).clearCheck();
                }
                sort_type = "0";
                setSelectBtn(3);
                showPup();
                break;
            case R.id.btnPrice:
                btnPrice.setChecked(true);
                // Price taps alternate: the first sets sort_type "3", sort "5" and the up arrow;
                // the next sets "4", sort "4" and the down arrow; the one after goes back to "3".
                // Coming from a sales or default sort it starts at "3".
                if ("3".equals(sort_type)) {
                    sort_type = "4";
                    type = "4";
                    setTabPic(btnPrice, 2);
                } else {
                    sort_type = "3";
                    type = "5";
                    setTabPic(btnPrice, 1);
                }
                setSelectBtn(1);
                onRefresh();
                break;
            case R.id.btnXL:
                btnXL.setChecked(true);
                // Sales taps alternate the same way, between sort_type "5" with sort "2" and "6"
                // with sort "3"; coming from a price or default sort it starts at "5".
                if ("5".equals(sort_type)) {
                    sort_type = "6";
                    type = "3";
                    setTabPic(btnXL, 2);
                } else {
                    sort_type = "5";
                    type = "2";
                    setTabPic(btnXL, 1);
                }
                setSelectBtn(2);
                onRefresh();
                break;
            case R.id.ivState:
                // Switching layout rebuilds the adapter and reloads page 1, since the new adapter
                // starts empty.
                isLine = !isLine;
                page = 1;
                setAdapterState(isLine);
                getNet(true);
                break;
            case R.id.floBtn:
                // Jumps straight to the top, with no scroll animation.
                recyc.scrollToPosition(0);
                break;
        }
    }

    private void showPup() {
        viewbg.setVisibility(View.VISIBLE);
        Rect r = new Rect();
        rlTypeAll.getGlobalVisibleRect(r);
        // The popup is drawn full width, one pixel below the bottom of the sort bar's global
        // visible rect; viewbg stays shown until the popup is dismissed.
        typePopupWindow.showAtLocation((View) rlTypeAll.getParent(), Gravity.NO_GRAVITY, 0, r.bottom + 1);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);
            }
        });
    }

    private void getNet(boolean isLoad) {
        // Only the first load, platform and popup choices, and layout switches pass true.
        if (isLoad) {
            showLoading();
        }
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> observable;
        // Keyword mode uses the search list; URL mode uses the category-goods list.
        if (TextUtils.isEmpty(url)) {
            observable = RtRxOkHttp.getApiService().getGoodsAllListNet(parameter);
            parameter.put("keyword", keyword);
        } else {
            observable = RtRxOkHttp.getApiService().getGoodsMenuListNet(parameter);
            Uri uri = Uri.parse(url);
            // ThinkPHP style: module/controller/action, then key/value pairs.
            List<String> segments = uri.getPathSegments();
            // Pairs start after the first three segments, and i + 1 < size drops a key that has no
            // value, so segments a/b/c/k/v/x give only k=v.
            for (int i = 3; i + 1 < segments.size(); i += 2) {
                parameter.put(segments.get(i), segments.get(i + 1));
            }
            // Query parameters are put after the path pairs; page, sort, goods_type and token are
            // put after both.
            for (String name : uri.getQueryParameterNames()) {
                parameter.put(name, uri.getQueryParameter(name));
            }
        }
        parameter.put("page", page + "");
        parameter.put("sort", type);
        parameter.put("goods_type", goods_type);
        parameter.put("token", SPUtils.getToken());
        // Flag 1 tags the reply for httpResponse, which handles no other flag.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the price and sales tabs come here: back to page 1, without the
        // loading dialog.
        page = 1;
        getNet(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter's load-more footer when the list nears its end.
        page++;
        getNet(false);
    }

    @Override
    public void onMove(boolean isMove) {

    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int flag) {
        // The dialog is dismissed on every reply, including loads that never showed it.
        dismissLoading();
        if (isSuccess) {
            if (flag == 1) {
                setDataAll((HomeTypeListBean) data);
            }
        } else {
            // Each adapter that exists gets loadMoreFail, so the footer on screen shows the
            // failure.
            pullRefreshLayout.setRefreshing(false);
            // A failed load-more page is asked for again, not skipped.
            if (page > 1) {
                page--;
            }
            if (goodAdapter != null) {
                goodAdapter.loadMoreFail();
            }
            if (goodAdapter2 != null) {
                goodAdapter2.loadMoreFail();
            }
        }
    }

    private void setDataAll(HomeTypeListBean model) {
        // Only a first page stops the pull spinner; later pages end through the adapter footer.
        if (page == 1) {
            pullRefreshLayout.setRefreshing(false);
        }
        BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> adapter = isLine ? goodAdapter : goodAdapter2;
        // Code 200 carries data; any other code ends paging, and on page 1 it also empties the
        // list.
        if (model.getCode() == 200) {
            List<HomeTypeListBean.ResultBean> list = model.getResult();
            if (page == 1) {
                // Page 1 replaces the rows and later pages append, so a second page of 10 makes 20
                // rows.
                adapter.setNewData(list);
            } else {
                adapter.addAll(list);
            }
            // A page of fewer than 10 items is the last one.
            if (list.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            if (page == 1) {
                adapter.setNull();
            }
            adapter.loadMoreEnd();
        }
    }
}
