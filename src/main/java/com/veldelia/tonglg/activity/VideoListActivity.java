/*
 * Lists video goods in two columns from getVideoNet, paging by 10 through the adapter's load-more.
 * initData builds the grid and adapter, then loads page 1 with the loading dialog. Each later page
 * is requested by onLoadMoreRequested, and httpResponse replaces the rows on page 1 and appends
 * them after that.
 */
package com.veldelia.tonglg.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.VideoListBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;

import java.util.List;

import rx.Observable;

/**
 * Video goods (home feature image 4): the goods of App/Index/haodanku_goods in two columns, paged by
 * 10. A row opens the goods detail when logged in (AdapterUtil.getVideoListAdapter2).
 */
public class VideoListActivity extends BaseActivity implements HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {

    private BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> adapter;
    /**
     * Page sent to the server, starting at 1; raised before each load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_video_list);
    }

    @Override
    public void initData() {
        findView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyc = findView(R.id.recyc);
        recyc.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = AdapterUtil.getVideoListAdapter2(this);
        recyc.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // Only the first load shows the loading dialog; later pages show their progress in the
        // adapter footer.
        showLoading();
        getNet();
    }

    private void getNet() {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<VideoListBean> observable = RtRxOkHttp.getApiService().getVideoNet(parameter);
        parameter.put("page", page + "");
        parameter.put("token", SPUtils.getToken());
        // Flag 1 is passed, but httpResponse does not check it.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getNet();
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int code) {
        dismissLoading();
        if (!isSuccess) {
            // The failed page is asked for again by the next load-more, not skipped.
            if (page > 1) {
                page--;
            }
            adapter.loadMoreFail();
            return;
        }
        List<VideoListBean.ResultBean> list = ((VideoListBean) data).getResult();
        // A missing result list ends paging and keeps the rows already shown.
        if (list == null) {
            adapter.loadMoreEnd();
            return;
        }
        if (page == 1) {
            // Page 1 replaces any rows and later pages append, so two full pages give 20 goods.
            adapter.setNewData(list);
        } else {
            adapter.addAll(list);
        }
        // A page of fewer than 10 goods is the last one.
        if (list.size() < 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }
}
