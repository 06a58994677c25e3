/*
 * Shows a paged feed of articles for one category, with pull-to-refresh and load-more. The page
 * field is shared by the refresh listener, getNet and httpResponse: refresh resets it to 1,
 * load-more adds 1 before the request, and a failed later page takes the 1 back. Replies replace
 * the list on page 1 and append to it otherwise. Tapping an article opens AppWebActivity with its
 * title and video URL.
 */
package com.veldelia.tonglg.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.system.AppWebActivity;
import com.veldelia.tonglg.adapter.FondAdapter;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.HomeMsg;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AppFindFragment extends BaseFragment implements HttpRxListener {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.mart)
    SmartRefreshLayout mart;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.view)
    View view;

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.home_fond, null);
    }

    @Override
    public void initData() {
        tvTitle.setText("发现");
        ivBack.setVisibility(View.GONE);
        // The adapter wraps dataList directly, so changing dataList and calling
        // notifyDataSetChanged is enough to update the list.
        articleAdapter = new FondAdapter(getActivity(), R.layout.fond_item, dataList);
        list.setAdapter(articleAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final HomeMsg.ResultBean resultBean = (HomeMsg.ResultBean) parent.getItemAtPosition(position);

                AppWebActivity.openMain(getActivity(), resultBean.getTitle(), resultBean.getVideo_url());
            }
        });
        mart.setEnableLoadMore(true);
        mart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; httpResponse lowers it again if
                // that page fails.
                page++;
                getNet();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getNet();
            }
        });
        getNet();

    }

    /**
     * These fields are set up when the fragment is created, so dataList and page already exist
     * when initData runs.
     */
    FondAdapter articleAdapter;
    int page = 1;
    ArrayList<HomeMsg.ResultBean> dataList = new ArrayList<>();

    private void getNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<HomeMsg> homeObs = RtRxOkHttp.getApiService().getArticleLists(baseParameter);
        // page and catid go into the same map object that was already passed to getArticleLists.
        baseParameter.put("page", "" + page);
        baseParameter.put("catid", "" + 24);//发现类型为24
        RtRxOkHttp.getInstance().createRtRx(context, homeObs, this, 1);

    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int type) {
        dismissLoading();
        //page为1时才刷新全部，否则添加数据，并更新通知
        if (isSuccess) {
            if (type == 1) {
                final HomeMsg msg = (HomeMsg) data;
                if (msg.getCode().equals("200")) {
                    final List<HomeMsg.ResultBean> result = msg.getResult();
                    // A refresh after reaching page 3 sets page to 1, so the old rows are cleared
                    // before the new ones are added.
                    if (page == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(result);
                    articleAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(context, msg.getMsg());
                    // A non-200 reply on page 3 sets page back to 2, so the next load-more asks
                    // for page 3 again; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                }
            }
        } else if (page > 1) {
            // A failed load-more page is asked for again on the next pull.
            page--;
        }
        // Runs for every outcome, so neither the refresh spinner nor the load-more spinner is left
        // running.
        mart.closeHeaderOrFooter();
    }
}
