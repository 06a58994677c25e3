/*
 * Shows a list of orders with pull-to-refresh, paged load-more and a back-to-top button. initData
 * reads the filter values from the arguments, then initRecyc wires the list and asks for page 1.
 * getNet sends the filters and the current page to the order API, and httpResponse passes a
 * successful reply through setDataAll and setDataList. The page field is shared state: refresh
 * resets it to 1, load-more raises it before the request, and a failed later page lowers it again.
 * Scrolling adds vertical deltas into scrollY, which decides whether the back-to-top button shows.
 */
package com.veldelia.tonglg.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baoyz.widget.PullRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.MyOrderListBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OrderFragment extends BaseFragment implements PullRefreshLayout.OnRefreshListener, HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.floBtn)
    ImageView floBtn;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    Unbinder unbinder;
    private BaseQuickAdapter<MyOrderListBean.ResultBean, BaseViewHolder> adapter;
    /**
     * Defaults only: initData replaces all four from the arguments, where a missing key gives
     * null.
     */
    private String type = "1";
    private String order = "1";
    private String user_type = "1";
    private String datatime = "";
    private int page = 1; //订单列表页码

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_order, null);
    }


    private List<String> list = new ArrayList<>();


    @Override
    public void initData() {
        // The arguments must be set before initData runs, because getArguments returning null
        // would throw here.
        order = getArguments().getString("order");
        type = getArguments().getString("type");
        user_type = getArguments().getString("user_type");
        datatime = getArguments().getString("datatime");
        initRecyc();
    }


    private void initRecyc() {
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);

        adapter = AdapterUtil.getOrderListAdapter(getActivity());
        adapter.setOnLoadMoreListener(this);
        recyc.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyc.setAdapter(adapter);
        recyc.addOnScrollListener(scrollListener);
        recyc.smoothScrollToPosition(0);

        // Resets paging and scroll tracking so a fresh list starts at page 1 with the button
        // hidden, then asks for that page.
        scrollY = 0;
        page = 1;
        getNet(true);
    }

    //网络请求数据
    private void getNet(boolean isLoading) {
        // Only initRecyc passes true. Refresh and load-more fetch without the loading overlay.
        if (isLoading) {
            showLoading();
        }
        BaseParameter map = BaseParameter.getHashMap();
        Observable<MyOrderListBean> myOrderNet = RtRxOkHttp.getApiService().getMyOrderNet(map);
        map.put("token", SPUtils.getToken());
        map.put("type", type);
        map.put("order", order);
        map.put("user_type", user_type);
        map.put("datatime", datatime);
        // The page is sent as a string, so page 3 becomes "3".
        map.put("page", page + "");

        // Business type 1 is the value httpResponse checks before casting the reply to
        // MyOrderListBean.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), myOrderNet, this, 1);
    }


    @Override
    public void onRefresh() {
        page = 1;
        getNet(false);
    }

    @Override
    public void httpResponse(Object response, boolean state, int buinessType) {
        // Every reply, success or failure, ends the loading overlay that getNet may have started.
        dismissLoading();
        if (state) {
            if (buinessType == 1) {
                MyOrderListBean bean = (MyOrderListBean) response;
                setDataAll(bean);
            }
        } else {
            // On failure the list is left as it is. A failed first page stops the pull indicator; a
            // failed later page is taken back and load-more is told, so a retry asks for it again.
            if (page == 1) {
                pullRefreshLayout.setRefreshing(false);
            } else {
                page--;
                adapter.loadMoreFail();
            }
            toastMsg("网络不稳定,请稍后重试");
        }

    }


    /**
     * A code other than 200 empties the list when it is page 1, and on any page it ends load-more
     * so no further page is asked for.
     */
    private void setDataAll(MyOrderListBean bean) {

        // Only a page-1 reply stops the pull indicator; later pages finish through the adapter's
        // load-more state.
        if (page == 1) {
            if (pullRefreshLayout != null)
                pullRefreshLayout.setRefreshing(false);
        }
        if(bean.getCode()==200){
            setDataList(bean.getResult());
        }else{
            if(page == 1){
                if(adapter != null){
                    adapter.setNull();
                }

            }
            if(adapter!=null)
                    adapter.loadMoreEnd();

        }
       
    }

    private void setDataList(List<MyOrderListBean.ResultBean> result) {
        if(adapter!=null){
            // Page 1 replaces the whole list, so a refresh drops pages loaded earlier; later pages
            // are appended.
            if(page == 1){
                adapter.setNewData(result);
            }else{
                adapter.addAll(result);
            }
            // Fewer than 10 items marks the last page. A page of 7 orders calls loadMoreEnd and
            // stops further requests, while a page of 10 calls loadMoreComplete and allows another
            // one.
            if(result.size()<10){
                adapter.loadMoreEnd();
            }else{
                adapter.loadMoreComplete();
            }


        }
    }

    @OnClick(R.id.floBtn)
    public void onViewClicked() {
        floBtn.setVisibility(View.GONE);
        // Jumps without animation, so the accumulated scrollY starts again from the top.
        scrollY = 0;
        recyc.scrollToPosition(0);
    }

    /**
     * The page is raised before the request, and httpResponse lowers it again if the request
     * fails.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        getNet(false);

    }





    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // scrollY is the running sum of vertical deltas since initRecyc or the last
            // back-to-top. Up-scrolls subtract, so returning near the top hides the button again.
            scrollY = scrollY + dy;
            // dy is in pixels. Scrolling down 500 and then 500 more gives 1000 and shows the
            // button; scrolling back up 200 gives 800 and hides it.
            if (scrollY > 900) {
                floBtn.setVisibility(View.VISIBLE);
            } else {
                floBtn.setVisibility(View.GONE);

            }
        }
    };
    /**
     * Read and written by the scroll listener, initRecyc and onViewClicked, all of which run on
     * the main thread.
     */
    private int scrollY = 0;


    @Override
    public void onMove(boolean hide) {
    }
}
