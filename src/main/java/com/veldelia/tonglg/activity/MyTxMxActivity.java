/*
 * Earnings screen that lists sale log entries page by page through MxAdapter. getNet sends the
 * token, type and page with request code 2; refresh sets page to 1 and load-more raises it before
 * calling getNet. httpResponse clears dataList on page 1 and appends to it otherwise, steps page
 * back when a later page fails, and closes the refresh header or footer after every reply.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.MxAdapter;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.MxBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Paged earnings list, loaded with request code 2 and type "1". page tracks the page sent.
 * dataList is the list held by adapter and is only changed in place.
 */
public class MyTxMxActivity extends BaseActivity implements HttpRxListener{
    @BindView(R.id.list)ListView list;
    MxAdapter adapter;
    int page = 1;
    ArrayList<MxBean.ResultBean> dataList = new ArrayList<>();
    @BindView(R.id.smart) SmartRefreshLayout smart;
    @BindView(R.id.ivBack) ImageView iv_back;
    @BindView(R.id.tvTitle)TextView tvTitle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_txmx);
    }

    @Override
    protected void onResume() {
        // Only calls super; nothing is reloaded when the screen comes back to the front.
        super.onResume();

    }

    @Override
    public void initData() {
        tvTitle.setText("我的收益");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter is created before the first request, over the same dataList that
        // httpResponse fills.
        adapter = new MxAdapter(context, R.layout.item_symx, dataList,0);
        list.setAdapter(adapter);
        getNet();
        smart.setEnableLoadMore(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: on page 2, load-more sends page 3; if that reply fails, httpResponse
                // brings page back to 2.
                page++;
                getNet();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply replace the rows instead of adding to them.
                page = 1;
                getNet();
            }
        });
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    private void getNet(){
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<MxBean> sale_logs = RtRxOkHttp.getApiService().getSale_logs(hashMap);
        // Values are put into the map after getSale_logs has received it; the request starts in
        // createRtRx, which gets this activity as both context and listener.
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("type","1");
        hashMap.put("page", page + "");
        RtRxOkHttp.getInstance().createRtRx(this, sale_logs, this, 2);
    }

    @Override
    public void httpResponse(Object bean, boolean isSuccess, int requestCode) {
        dismissLoading();
        if (isSuccess) {
            switch (requestCode) {
                case 2:
                    MxBean mxbean = (MxBean) bean;
                    // getCode is a string compared with "200"; only then are rows taken from the
                    // result.
                    if (mxbean.getCode().equals("200")) {
                        List<MxBean.ResultBean> result = mxbean.getResult();
                        if(page==1){
                            dataList.clear();
                        }
                        dataList.addAll(result);
                        adapter.notifyDataSetChanged();
                    }else{
                        ToastUtils.toast(context,mxbean.getMsg());
                        if(page>1) page--;
                    }
                    break;
            }
        } else if(page>1){
            // The page that did not come is asked for again by the next load-more.
            page--;
        }
        // Runs after every reply, so the spinner of whichever action called getNet stops.
        smart.closeHeaderOrFooter();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
