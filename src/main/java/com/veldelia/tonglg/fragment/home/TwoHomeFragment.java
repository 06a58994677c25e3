/*
 * Shows one category's page: a five-column grid of subcategories, a sticky bar of three sort
 * buttons and a paged goods list, all stacked in one RecyclerView through vlayout sub-adapters and
 * wrapped by a load-more footer. bind must set the category id before initData runs. initData
 * builds the list first, then sends the subcategory request (id 2) and the first goods request (id
 * 3). httpResponse uses that id to route each result into the matching adapter. page is shared
 * state: pull-to-refresh and a sort change reset it to 1, load-more increments it, and a failed
 * later page rolls it back.
 */
package com.veldelia.tonglg.fragment.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.baoyz.widget.PullRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.HomeTypeMenuActivity;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.adapter.BaseDelegateAdapter2;
import com.veldelia.tonglg.adapter.BaseQuickAdapter;
import com.veldelia.tonglg.base.BaseDelegateAdapter;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.HomeTypeListBean;
import com.veldelia.tonglg.bean.TwoCateBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class TwoHomeFragment extends BaseFragment implements HttpRxListener, LoadMoreAdapter.OnLoadMoreListener, PullRefreshLayout.OnRefreshListener {

    /**
     * View-type ids passed to the sub-adapters; MENU_VIEW_ZH marks the sticky sort bar.
     */
    int MENU_VIEW_TYPE = 1;
    int MENU_VIEW_ZH = 2;
    int GRID_VIEW_TYPE = 3;
    BaseDelegateAdapter zhAdapter;
    /**
     * One-based page number sent with each goods request; on page 1 the list is replaced rather
     * than appended to.
     */
    int page = 1;
    /**
     * Reused buffer for the subcategory list padded with null entries; it is cleared before every
     * refill.
     */
    private List<TwoCateBean.ResultBean> listType = new ArrayList<>();
    @BindView(R.id.recy_twohome)
    RecyclerView recy_twohome;
    @BindView(R.id.floBtn)
    ImageView floBtn;
    BaseDelegateAdapter2<TwoCateBean.ResultBean> twocateAdapter;
    BaseQuickAdapter<HomeTypeListBean.ResultBean> goodAdapter;

    private LoadMoreAdapter loadMoreWrapper;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    private RadioGroup rgroup;
    private RadioButton rbXL, rbTJ, rbNew;
    /**
     * Sort code sent with goods requests. The default "11" matches the rbTJ button, "4" matches
     * rbXL and "0" matches rbNew.
     */
    private String sort = "11";
    String cateId = "";
    int shop = 0;
    int xu = 0;


    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_homepage_two, null);
    }

    @Override
    public void initData() {
        // The adapters and the load-more wrapper must exist before either request is sent, because
        // httpResponse writes into them.
        initRcy();

        getTwoCateNet();
        getHomeListNet();

    }


    /**
     * cateId is read by both requests, so this has to be called before initData sends them.
     */
    public void bind(String cateId, int shop, int xu) {
        this.cateId = cateId;//分类
        this.shop = shop;
        this.xu = xu;
    }

    /**
     * 获取二级分类列表
     */
    private void getTwoCateNet() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<TwoCateBean> cateNet = RtRxOkHttp.getApiService().getTwoCateNet(hashMap);
        hashMap.put("id", "" + cateId);
        hashMap.put("token", SPUtils.getToken());
        // The last argument, 2, is the request id that httpResponse switches on to recognise the
        // subcategory result.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), cateNet, this, 2);
    }

    /**
     * 獲取數據列表
     */
    private void getHomeListNet() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> twoGoodNet = RtRxOkHttp.getApiService().getTwoGoodNet(hashMap);
        // page and sort are read at call time, so refresh, a sort change and load-more only need
        // to update them before calling this method.
        hashMap.put("page", "" + page);
        hashMap.put("leixing", "1");//类型
        hashMap.put("cate_id", "" + cateId);
        hashMap.put("sort", sort);

        hashMap.put("token", SPUtils.getToken());
        // Request id 3 marks the goods result in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), twoGoodNet, this, 3);
    }


    private void initZH() {
        // The sticky helper keeps this one-item sort bar pinned at the top once the list scrolls
        // past it.
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        //吸顶
        zhAdapter = new BaseDelegateAdapter(MyApp.context, stickyLayoutHelper, R.layout.item_zh, 1, MENU_VIEW_ZH) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The radio views are looked up on the first bind only and then reused. The
                // listener is set again on every bind, replacing the previous one.
                if (rgroup == null) {
                    rgroup = holder.getView(R.id.rgroup);
                    rbTJ = holder.getView(R.id.rbTJ);
                    rbXL = holder.getView(R.id.rbXL);
                    rbNew = holder.getView(R.id.rbNew);
                }
                rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rbTJ:
                                sort = "11";
                                break;
                            case R.id.rbXL:
                                sort = "4";
                                break;
                            case R.id.rbNew:
                                sort = "0";
                                break;
                        }
                        // Any change of sort restarts at page 1 and reloads the goods; the
                        // subcategory grid stays as it is.
                        TwoHomeFragment.this.onRefresh();
                    }
                });

            }
        };

    }

    private void initRcy() {

        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
        pullRefreshLayout.setOnRefreshListener(this);
        adapters = new LinkedList<>();

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recy_twohome.setLayoutManager(layoutManager);
        recy_twohome.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The back-to-top button appears once the list has scrolled more than 1000 from
                // its start, and it hides again below that.
                if (layoutManager.getOffsetToStart() > 1000) {
                    floBtn.setVisibility(View.VISIBLE);
                } else {
                    floBtn.setVisibility(View.GONE);
                }

            }
        });

        // Five columns per row, which is why httpResponse pads the subcategory list to a multiple
        // of five.
        twocateAdapter = new BaseDelegateAdapter2<TwoCateBean.ResultBean>(getActivity(), new GridLayoutHelper(5),
                R.layout.home_menu_type, 0, MENU_VIEW_TYPE) {
            @Override
            protected void convert(BaseViewHolder helper, TwoCateBean.ResultBean item, int vt) {
                helper.setText(R.id.tvCateName, item.getCategory_name());
                helper.getView(R.id.tvFL).setVisibility(View.GONE);
                Picasso.with(TwoHomeFragment.this.getContext()).load(item.getPict_url()).into((SimpleDraweeView) helper.getView(R.id.ivPic));
                // Tapping a cell opens HomeTypeMenuActivity for that subcategory, passing its id,
                // its name as the keyword and a goods type of "1".
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TwoHomeFragment.this.startActivity(new Intent(TwoHomeFragment.this.getActivity(), HomeTypeMenuActivity.class)
                                .putExtra("cate_id", item.getId())
                                .putExtra("keyword", item.getCategory_name())
                                .putExtra("goods_type", "1"));
                    }
                });
            }
        };

        initZH();

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recy_twohome.setRecycledViewPool(pool);
        // Lets the shared pool hold up to 30 recycled views of view type 0.
        pool.setMaxRecycledViews(0, 30);

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recy_twohome.setAdapter(delegateAdapter);
        //列表
        goodAdapter = AdapterUtil.getHomeAllList2(getActivity(), new AdapterUtil.GoodDetListener() {
            @Override
            public void onGoodDet(HomeTypeListBean.ResultBean url) {

            }
        });

        // This order fixes the vertical layout: the grid at position 0, the sort bar at 1 and the
        // goods list after them.
        adapters.add(0, twocateAdapter);
        adapters.add(1, zhAdapter);
        adapters.add(goodAdapter);

        delegateAdapter.setAdapters(adapters);


        // The wrapper adds the load-more footer around the whole delegate adapter. noMoreData then
        // keeps load-more off until a full first page arrives.
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter).setShowNoMoreEnabled(true).setListener(this).into(recy_twohome);
        noMoreData();
    }

    /**
     * Page 1 replaces the goods and later pages append. A page of fewer than 10 items is treated
     * as the last one: 7 items switch load-more off, while 10 items leave it on so that reaching
     * the end asks for the next page.
     */
    private void setDataList(List<HomeTypeListBean.ResultBean> list) {
        if (goodAdapter != null) {
            if (page == 1) {
                goodAdapter.setNewData(list);
            } else {
                goodAdapter.addData(list);
            }
            if (list.size() < 10) {
                noMoreData();
            } else {
                //如果当前有数据，可以加载更多
                loadMoreWrapper.setLoadMoreEnabled(true);
                // Notifying the wrapped adapter redraws the list so the footer shows the new
                // load-more state.
                loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
            }
        }

    }

    /**
     * 显示没有更多数据
     */
    public void noMoreData() {
        // Does nothing until initRcy has created the wrapper. Otherwise it switches load-more off
        // and makes sure the no-more footer is shown.
        if (loadMoreWrapper != null) {
            loadMoreWrapper.setLoadMoreEnabled(false);
            if (!loadMoreWrapper.getShowNoMoreEnabled()) {
                loadMoreWrapper.setShowNoMoreEnabled(true);
            }
            loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void httpResponse(Object t, boolean isSuccess, int id) {
        if (isSuccess) {
            switch (id) {
                case 2:
                    TwoCateBean cateBean = (TwoCateBean) t;
                    // A non-200 code or a null result leaves the grid as it was.
                    if (cateBean.getCode() == 200 && cateBean.getResult() != null) {
                        // This is the remainder against the five columns. For example, 12
                        // subcategories give 12 % 5 = 2, so 3 nulls are appended and the grid
                        // holds 15 cells, filling the last row. 10 subcategories give 0 and go in
                        // unchanged.
                        int sizeCount = cateBean.getResult().size() % 5;
                        //规定底部补位规则 % 5 验证
                        if (sizeCount == 0) {
                            twocateAdapter.setNewData(cateBean.getResult());
                        } else {
                            listType.clear();
                            listType.addAll(cateBean.getResult());
                            for (int i = 0; i < 5 - sizeCount; i++) {
                                listType.add(null);
                            }
                            twocateAdapter.setNewData(listType);
                        }
                    }
                    break;
                case 3:
                    // Only page 1 comes from a pull or a sort change, so only then is the refresh
                    // indicator stopped.
                    if (page == 1)
                        pullRefreshLayout.setRefreshing(false);
                    HomeTypeListBean homeTypeBean = (HomeTypeListBean) t;

                    if (homeTypeBean.getCode() == 200) {
                        setDataList(homeTypeBean.getResult());
                    } else {
                        // A non-200 code empties the list when it is for page 1; on any page it
                        // ends load-more.
                        if (page == 1)
                            goodAdapter.setNull();
                        noMoreData();
                    }
                    break;
            }

        } else {
            // A failed goods page 1 stops the pull indicator; a failed later page is taken back,
            // so the next load-more asks for it again.
            if (id == 3) {
                if (page == 1)
                    pullRefreshLayout.setRefreshing(false);
                else
                    page--;
            }
            // Runs when either request fails, so a failed subcategory call also re-enables
            // load-more.
            goodAdapter.loadMoreEnd();
            loadMoreWrapper.setLoadMoreEnabled(true);
            loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onMove(boolean canMove) {

    }

    @Override
    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
        // The wrapper reports whether load-more is on. Only then is the next page requested, and
        // page is advanced first so that getHomeListNet sends the new number.
        if (enabled.getLoadMoreEnabled()) {
            page++;
            getHomeListNet();
        } else {
            // With load-more off, only the footer is redrawn.
            if (loadMoreWrapper != null) {
                loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onRefresh() {
        // Refresh reloads the goods from page 1 only; the subcategories are not fetched again.
        page = 1;
        getHomeListNet();
    }
}
