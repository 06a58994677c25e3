/*
 * Shows a paged, searchable product list filtered by category, with a horizontal tab strip and a
 * popup grid for picking a category. On start it requests the category list (request code 1) and
 * page 1 of products (request code 2). Both replies come back through httpResponse, which fills
 * the tabs or passes the page to setDataListAll and setDataList. Category taps, search, pull to
 * refresh, load more and the list/grid toggle all change the shared fields page, category_id and
 * isLine, then call getListNet again. tabTypes, allType and selectIndex keep the tab strip, the
 * popup and the "all" button in step.
 */
package com.veldelia.tonglg.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.HomeTypeBean;
import com.veldelia.tonglg.bean.HomeTypeListBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.Logger;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Acts as its own network callback, pull-to-refresh listener and load-more listener for the list
 * layout. The grid layout uses the separate loadMore field, which runs the same logic.
 */
public class HomeTypeAllActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llTitle)
    View llTitle;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.recycTab)
    RecyclerView recycTab;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.viewbg)
    View viewbg;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.review)
    RecyclerView review;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.sdvPic)
    SimpleDraweeView sdvPic;
    @BindView(R.id.floBtn)
    ImageView floBtn;
    @BindView(R.id.btnTB)
    RadioButton btnTB;
    @BindView(R.id.btnJD)
    RadioButton btnJD;
    @BindView(R.id.btnKF)
    RadioButton btnKF;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.btnPDD)
    RadioButton btnPDD;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    private ImageView ivBack2;
    private PopupWindow typePopupWindow;
    private View popupView;
    private RecyclerView reviewType;
    /**
     * Index into tabTypes of the highlighted tab. -1 means no tab is highlighted, which is the
     * state setFirst restores for the "all" choice.
     */
    private int selectIndex = -1;
    /**
     * "0" stands for all categories. setFirst resets it to "0", and showPopupView checks for "0"
     * to decide whether the "all" entry shows as checked.
     */
    private String category_id = "0";
    /**
     * Kept as a string and sent as is. It is "1" for a fresh load. For goods_type "4" it is
     * advanced locally; for other types it is taken from the server reply.
     */
    private String page = "1";
    private String goods_type = "";
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter;//列表
    private LinearLayoutManager linearLayoutManager;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter2;
    private HomeTypeBean.ResultBean curSelect;
    /**
     * true selects the single-column list backed by goodAdapter; false selects the two-column grid
     * backed by goodAdapter2.
     */
    private boolean isLine = false;
    private String keyword;

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_type);
        // Both extras are only read here. goods_type shapes every request, and keyword becomes the
        // title in initData.
        goods_type = getIntent().getStringExtra("goods_type");
        keyword = getIntent().getStringExtra("keyword");

    }


    /**
     * The popup grid lists allType[0] (the "all" entry) first and then tabTypes. Popup position p
     * therefore maps to tab index p - 1. For example, popup item 3 selects tabTypes[2].
     */
    BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder> adapterDialogType = new BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder>(R.layout.popu_type) {
        @Override
        protected void convert(BaseViewHolder helper, HomeTypeBean.ResultBean item, int positions) {
            RadioButton rbItem = helper.getView(R.id.rbItem);
            // The checked state comes from the bean's isSelect flag. showPopupView sets that flag
            // on the "all" entry, and setSelectOther and setFirst set it on tab entries.
            if (item.isIsSelect()) {
                rbItem.setChecked(true);
            } else {
                rbItem.setChecked(false);
            }
            Picasso.with(HomeTypeAllActivity.this).load(item.getPict_url()).into((ImageView) helper.getView(R.id.ivPic));
            rbItem.setText(item.getCategory_name());
            helper.getView(R.id.rlAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 0 is the "all" entry, which has no tab of its own. It is handled
                    // through rbAll and setFirst instead of setSelectOther.
                    if (positions == 0) {
                        Logger.e("problem", "---problem---111");
                        rbAll.setChecked(true);
                        setFirst();
                    } else {
                        setSelectOther(item, positions - 1);
                        recycTab.smoothScrollToPosition(positions - 1);
                    }
                    typePopupWindow.dismiss();
                }
            });

        }
    };

    /**
     * The popup is built once and reused. showPopupView refills its list and positions it on every
     * open.
     */
    private void initTypePopup() {
        // 一个自定义的布局，作为显示的内容
        popupView = getLayoutInflater().inflate(R.layout.dialog_home_type, null);
        reviewType = findView(R.id.rview_type, popupView);
        ivBack2 = findView(R.id.ivBack2, popupView);
        // 创建PopupWindow对象，指定宽度和高度
        typePopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ivBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePopupWindow.dismiss();
            }
        });
    }

    /**
     * The tab strip shows tabTypes, which never contains the "all" entry. Its positions index tabTypes
     * directly.
     */
    private BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder> adapterTab = new BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder>(R.layout.item_home_type) {
        @Override
        protected void convert(BaseViewHolder helper, HomeTypeBean.ResultBean item, int positions) {
            RadioButton rbChild = helper.getView(R.id.rbChild);
            rbChild.setText(item.getCategory_name());
            rbChild.setChecked(item.isIsSelect());
            rbChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("problem", "---problem---222");
                    setSelectOther(item, positions);
                }
            });
        }
    };

    @Override
    public void initData() {
        ivBack.setVisibility(View.VISIBLE);
        // Search runs both from the keyboard's Enter key, through onSearchKey, and from the
        // tvSearch button in onViewClicked.
        etSearch.setOnKeyListener(onSearchKey);
        // The popup has to exist before any ivType click, because showPopupView only fills and
        // shows it.
        initTypePopup();
        if (!TextUtils.isEmpty(keyword)) {
            tvTitle.setText(keyword);
        }
        initRcy();
    }

    /**
     * Both adapters are emptied because either one may have been created earlier, depending on
     * past list/grid toggles.
     */
    private void setAdapterNull() {
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }
    }

    private void initRcy() {
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);
        // Builds the product adapter for the starting layout before the first request, so
        // setDataList has an adapter to fill.
        setAdapterState(isLine);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative once it
                // collapses. Pull to refresh therefore only works with the header fully shown, so
                // the pull gesture does not compete with scrolling the header.
                if (verticalOffset >= 0) {
                    pullRefreshLayout.setEnabled(true);
                } else {
                    pullRefreshLayout.setEnabled(false);
                }
            }
        });
        // The two requests run independently. Products load with category_id "0" while the
        // category tabs are still arriving.
        getTypeNet();
        getListNet(true);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void onRefresh() {
        page = "1";
        // false skips the loading dialog because the pull spinner is already showing.
        // setDataListAll stops the spinner when page 1 comes back, httpResponse when it fails.
        getListNet(false);
    }


    View.OnKeyListener onSearchKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //修改回车键功能
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Enter with an empty box only shows a toast. Either way, returning true consumes
                // the Enter press so the text field does not act on it.
                if (!TextUtils.isEmpty(StringUtils.getText(etSearch))) {
                    page = "1";
                    Logger.e("gyk", "walk");
                    getListNet(true);
                } else {
                    toastMsg("请先输入搜索内容");
                }
                return true;
            }
            return false;
        }
    };


    /**
     * The previous selection is cleared twice: through curSelect and through tabTypes[selectIndex].
     * Both must happen before selectIndex and curSelect are overwritten, or the old tab stays
     * checked.
     */
    private void setSelectOther(HomeTypeBean.ResultBean curSelect1, int positions) {
        rbAll.setChecked(false);
        if (curSelect != null) {
            curSelect.setIsSelect(false);
        }
        curSelect = curSelect1;
        if (selectIndex != -1) {
            tabTypes.get(selectIndex).setIsSelect(false);
        }
        selectIndex = positions;
        tabTypes.get(selectIndex).setIsSelect(true);
        // Sets the category filter from the chosen bean's id. The request below starts again at
        // page 1 with the loading dialog.
        category_id = curSelect1.getId() + "";
        adapterTab.notifyDataSetChanged();
        page = "1";
        getListNet(true);
    }

    private void getListNet(boolean isProgress) {
        if (isProgress) {
            showLoading();
        }
        // A first-page load empties the adapters before the request goes out, so items from the
        // previous category, search or layout do not stay on screen while waiting.
        if ("1".equals(page)) {
            setAdapterNull();
        }
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> goodsTypeAllListNet = RtRxOkHttp.getApiService().getGoodsTypeAllListNet(hashMap);
        hashMap.put("page", page + "");
        hashMap.put("cate_id", category_id + "");
        // goods_type "4" is sent as "3" for the product list. Any other value, including null from
        // a missing extra, is sent through string concatenation.
        if (!"4".equals(goods_type)) {
            hashMap.put("goods_type", goods_type + "");
        } else {
            hashMap.put("goods_type", "3");
        }
        hashMap.put("token", SPUtils.getToken());
        // The current search text is sent with every request, including refresh, load more and
        // category changes, so a typed keyword keeps filtering the list.
        hashMap.put("keyword", StringUtils.getText(etSearch));
        // Request code 2 makes httpResponse treat the reply as a product page.
        RtRxOkHttp.getInstance().createRtRx(this, goodsTypeAllListNet, this, 2);
    }

    private void getTypeNet() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        // Request code 1 routes this reply to setTypeData.
        if ("4".equals(goods_type)) {
            hashMap.put("goods_type", "4");
        } else {
            hashMap.put("goods_type", goods_type);
        }
        Observable<HomeTypeBean> homeTypeNet = RtRxOkHttp.getApiService().getHomeTypeNet(hashMap);
        RtRxOkHttp.getInstance().createRtRx(this, homeTypeNet, this, 1);
    }


    @Override
    public void httpResponse(Object obj, boolean isSuccess, int requestCode) {
        // The loading dialog is dismissed on every reply, whether it is categories or products and
        // whether it succeeded or failed.
        dismissLoading();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    HomeTypeBean homeTypeBean = (HomeTypeBean) obj;
                    if (homeTypeBean.getCode() == 200) {
                        setTypeData(homeTypeBean.getResult());
                    }
                    break;
                case 2:
                    HomeTypeListBean homeTypeListBean = (HomeTypeListBean) obj;
                    setDataListAll(homeTypeListBean);
                    // For goods_type "4" the page number only moves locally. The load-more
                    // handlers add one before each request, and the failure branch takes it back.
                    if (!"4".equals(goods_type)) {
                        page = homeTypeListBean.getPage();
                    }

                    break;
            }
        } else {
            pullRefreshLayout.setRefreshing(false);
            // The page advanced locally for goods_type "4" is asked for again, not skipped.
            if (requestCode == 2 && "4".equals(goods_type) && !"1".equals(page)) {
                // Example: page is "2", load more moves it to "3", and the request fails; page
                // goes back to "2", so the next load more asks for "3" again.
                page = Integer.parseInt(page) - 1 + "";
            }
            // Both adapters are told because either may exist. Only the one attached to the list
            // is showing its load-more footer.
            if (goodAdapter != null) {
                goodAdapter.loadMoreFail();
            }
            if (goodAdapter2 != null) {
                goodAdapter2.loadMoreFail();
            }
        }
    }


    private void setDataListAll(HomeTypeListBean homeTypeListBean) {

        // The refresh spinner is only active for page-1 loads, so only those stop it here.
        if ("1".equals(page)) {
            pullRefreshLayout.setRefreshing(false);
        }
        if (homeTypeListBean.getCode() == 200) {
            if ("1".equals(page)) {
                // The banner image is only replaced on a first page, so paging further down leaves
                // it unchanged.
                AdapterUtil.setImg(sdvPic, homeTypeListBean.getBanner());
            }
            setDataList(homeTypeListBean.getCount(), homeTypeListBean.getResult());
        } else {
            // A non-200 code on page 1 leaves an empty list. On later pages it keeps what is
            // loaded. In both cases load more stops.
            if (goodAdapter != null) {
                if ("1".equals(page)) {
                    goodAdapter.setNull();
                }
                goodAdapter.loadMoreEnd();
            }
            if (goodAdapter2 != null) {
                if ("1".equals(page)) {
                    goodAdapter2.setNull();
                }
                goodAdapter2.loadMoreEnd();
            }
        }
    }

    private void setDataList(int count, List<HomeTypeListBean.ResultBean> list) {
        if (isLine) {//列表
            if (goodAdapter != null) {
                // Page 1 replaces the adapter's data, and later pages append to it. Only the
                // adapter matching isLine is filled.
                if ("1".equals(page)) {
                    goodAdapter.setNewData(list);
                } else {
                    goodAdapter.addAll(list);
                }
                // A page with fewer items than count ends paging; otherwise the next load more is
                // allowed. Example: count 20 and 12 items calls loadMoreEnd; 20 items calls
                // loadMoreComplete.
                if (list.size() < count) {
                    goodAdapter.loadMoreEnd();
                } else {
                    goodAdapter.loadMoreComplete();
                }
            }
        } else {
            if (goodAdapter2 != null) {
                if ("1".equals(page)) {
                    goodAdapter2.setNewData(list);
                } else {
                    goodAdapter2.addAll(list);
                }
                if (list.size() < count) {
                    goodAdapter2.loadMoreEnd();
                } else {
                    goodAdapter2.loadMoreComplete();
                }
            }
        }
    }

    /**
     * tabTypes holds the categories without the first ("all") entry and backs the tab strip.
     * allType holds the full reply and is only read at index 0, by showPopupView.
     */
    private List<HomeTypeBean.ResultBean> tabTypes = new ArrayList<>();
    private List<HomeTypeBean.ResultBean> allType = new ArrayList<>();

    private void setTypeData(List<HomeTypeBean.ResultBean> result) {
        //标签
        tabTypes.clear();
        tabTypes.addAll(result);
        // allType keeps the first entry, which showPopupView reads as allType.get(0).
        allType.addAll(result);
        // The first category's name labels the separate rbAll button, which plays the role of the
        // entry removed from tabTypes below.
        rbAll.setText(result.get(0).getCategory_name());
        // The first entry is removed after copying, so tabTypes indexes match tab positions.
        tabTypes.remove(0);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycTab.setLayoutManager(linearLayout);
        recycTab.setAdapter(adapterTab);
        // tabTypes itself is handed to the tab adapter, so isSelect changes on its beans show
        // after notifyDataSetChanged.
        adapterTab.setNewData(tabTypes);
    }

    @OnClick({2131296573, 2131296493, 2131296584, 2131296810, 2131296593, 2131297119, 2131296472})
    public void onViewClicked(View view) {
        // Handles the view ids listed in the annotation above. ivBack closes the screen, rbAll
        // resets to all categories, and tvSearch reloads page 1 with the current search text.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rbAll:
                setFirst();
                break;
            case R.id.tvSearch:
                page = "1";
                getListNet(true);
                break;
            case R.id.ivType:
                // The popup lists the categories, so it opens only once they have arrived.
                if (allType.isEmpty()) {
                    break;
                }
                // The app bar collapses without animation before the popup is placed, so the
                // llTitle position read in showPopupView is taken with the header collapsed.
                appbar.setExpanded(false, false);
                showPopupView();
                break;
            case R.id.etSearch:
                appbar.setExpanded(false, false);
                break;
            case R.id.ivMore:
                // Toggling the layout resets to page 1, rebuilds the adapter for the new layout
                // and reloads, because the old adapter's items are not carried across.
                isLine = !isLine;
                page = "1";
                appbar.setExpanded(false, false);
                setAdapterState(isLine);
                getListNet(true);
                break;
        }
    }

    private void setAdapterState(boolean isLine) {
        // Existing adapters are emptied first. The adapter for the mode not chosen stays non-null
        // and empty, which is why the response handlers check both.
        if (goodAdapter != null) {
            goodAdapter.setNull();
        }
        if (goodAdapter2 != null) {
            goodAdapter2.setNull();
        }
        if (isLine) {
            linearLayoutManager = new LinearLayoutManager(this);
            review.setLayoutManager(linearLayoutManager);
            goodAdapter = AdapterUtil.getHomeAllList(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean bean) {
                    // Opening product details requires a logged-in user; otherwise only a short
                    // toast is shown.
                    if (MyApp.getIsLogin()) {
                        AppShopDetailActivity.openMain(HomeTypeAllActivity.this, bean.getTitle(), bean.getNum_iid(), bean.getGoods_type());
                    } else {
                        Toast.makeText(HomeTypeAllActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            review.setAdapter(goodAdapter);
            goodAdapter.setOnLoadMoreListener(this);
        } else {
            // The grid uses two columns. Its adapter gets the loadMore field as its listener,
            // while the list adapter above uses the activity itself.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            review.setLayoutManager(gridLayoutManager);
            goodAdapter2 = AdapterUtil.getHomeAllLists(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean bean) {
                    if (MyApp.getIsLogin()) {
                        AppShopDetailActivity.openMain(HomeTypeAllActivity.this, bean.getTitle(), bean.getNum_iid(), bean.getGoods_type());
                    } else {
                        Toast.makeText(HomeTypeAllActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            review.setAdapter(goodAdapter2);
            goodAdapter2.setOnLoadMoreListener(loadMore);
        }
    }

    /**
     * Mirrors onLoadMoreRequested for the grid adapter. For goods_type "4" it moves page up by one
     * before requesting; for other types it reuses the page value from the last reply.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if ("4".equals(goods_type)) {
                int i = Integer.parseInt(page) + 1;
                page = i + "";
            }
            getListNet(false);
        }
    };

    /**
     * Resets to all categories. Clearing tabTypes[selectIndex] before setting selectIndex to -1
     * unchecks the previously highlighted tab.
     */
    private void setFirst() {
        category_id = "0";
        page = "1";
        // selectIndex must still hold the old index here. It is reset to -1 only after the old
        // tab's flag is cleared.
        if (selectIndex != -1) {
            tabTypes.get(selectIndex).setIsSelect(false);
        }
        if (adapterTab != null) {
            adapterTab.notifyDataSetChanged();
        }
        selectIndex = -1;
        recycTab.smoothScrollToPosition(0);
        getListNet(true);
    }


    private void showPopupView() {
        viewbg.setVisibility(View.VISIBLE);
        // A new list is built for each open so the "all" entry can be prepended without touching
        // tabTypes.
        List<HomeTypeBean.ResultBean> tempList = new ArrayList<>();
        tempList.add(allType.get(0));
        // The "all" entry's checked flag is recomputed on every open from category_id. Other
        // entries keep the isSelect flags set through the tab strip.
        if (category_id.equals("0")) {
            tempList.get(0).setIsSelect(true);
        } else {
            tempList.get(0).setIsSelect(false);
        }
        tempList.addAll(tabTypes);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reviewType.setLayoutManager(gridLayoutManager);
        reviewType.setAdapter(adapterDialogType);
        adapterDialogType.setNewData(tempList);
        // This child-click listener is set again on each open. Item taps themselves go through the
        // rlAll click listener set in adapterDialogType.
        adapterDialogType.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                typePopupWindow.dismiss();
            }
        });
        // Gives the popup a non-null but empty background. Together with the focusable flag set in
        // initTypePopup, this lets a touch outside the popup dismiss it.
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        Rect mRect = new Rect();
        llTitle.getGlobalVisibleRect(mRect);
        // The popup is placed one pixel below the title bar's visible bottom edge in screen
        // coordinates. Example: a title bottom at y 200 puts the popup's top at y 201, full width
        // from x 0.
        typePopupWindow.showAtLocation((View) llTitle.getParent(), Gravity.NO_GRAVITY, 0, mRect.bottom + 1);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dimming view shown at the start of showPopupView is hidden whenever the popup
                // closes, whatever closed it.
                viewbg.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Required by HttpRxListener and intentionally left empty, since no position updates are
     * needed here.
     */
    @Override
    public void onMove(boolean isBottom) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Same paging rule as the loadMore field, for the single-column list. Example: page "2"
        // becomes "3" and is requested without the loading dialog.
        if ("4".equals(goods_type)) {
            int i = Integer.parseInt(page) + 1;
            page = i + "";
        }
        getListNet(false);
    }
}
