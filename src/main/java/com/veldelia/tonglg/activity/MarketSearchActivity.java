/*
 * Searches by keyword and shows the result in a pull-to-refresh list. Both a tap on the search
 * view and a pull-down refresh run getNet(), which sends the saved token and the typed keyword as
 * request code 1. httpResponse receives the reply through the HttpRxListener callback and stops
 * the refresh spinner. The reply carries one result object, which is wrapped in a one-item list
 * before it replaces the adapter's data.
 */
package com.veldelia.tonglg.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import com.veldelia.tonglg.bean.MarketBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MarketSearchActivity extends BaseActivity implements HttpRxListener, PullRefreshLayout.OnRefreshListener {

    private BaseQuickAdapter<MarketBean.ResultBean, BaseViewHolder> adapter;
    /**
     * Set to 1 on refresh and only compared with 1 in httpResponse, so every reply is treated as a
     * first-page load.
     */
    private int page = 1;
    private String type = "1";

    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.et_search)
    EditText et_search;

    @Override
    public void initView() {
        setContentView(R.layout.activity_market_search);

    }

    @Override
    public void initData() {
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);
        initRecy();

    }

    /**
     * Sets up the adapter and layout manager, then issues the first request with whatever text the
     * search box holds at that moment.
     */
    public void initRecy() {
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);
        adapter = AdapterUtil.getMarketSearchAdapter(this);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(adapter);
        getNet();

    }

    /**
     * Builds the parameter map from the token and the et_search text read via StringUtils.getText.
     * It then hands the call to RtRxOkHttp with this activity as listener and request code 1,
     * which is the code httpResponse matches on.
     */
    private void getNet() {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<MarketBean> observable = RtRxOkHttp.getApiService().getMarketNet(parameter);
        parameter.put("token", SPUtils.getToken());
        parameter.put("keyword", StringUtils.getText(et_search));
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }


    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }


    @OnClick({R.id.ivBack1,R.id.tv_search_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack1:
                finish();
                break;
            case R.id.tv_search_custom:
                getNet();
                break;

        }
    }


    @Override
    public void httpResponse(Object entity, boolean success, int requestCode) {
        if (success) {
            switch (requestCode) {
                case 1:
                    // Only the page-1 case stops the spinner, but setNewData below replaces the
                    // whole list either way.
                    if (page == 1) {
                        pullRefreshLayout.setRefreshing(false);
                    }
                    MarketBean bean = (MarketBean) entity;
                    // A reply whose code is not 200 leaves the previous list on screen.
                    if (bean.getCode() == 200) {
                        List<MarketBean.ResultBean> list = new ArrayList<>();
                        list.add(bean.getResult());
                        adapter.setNewData(list);
                    }
                    break;
            }
        } else {
            // On failure the spinner is stopped whatever the page, so a failed refresh does not
            // leave the indicator running.
            pullRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 before requesting makes httpResponse stop the spinner when the reply
        // arrives.
        page = 1;
        getNet();
    }

    @Override
    public void onMove(boolean isComplete) {

    }

}
