/*
 * Message list screen that fetches articles page by page with request code 1 and shows them
 * through HomeMsgAdapter. Tapping a row opens its title and video URL in AppWebActivity. Refresh
 * resets page to 1 and load-more raises it, and both then call getNet. httpResponse replaces the
 * rows on page 1 and appends them on later pages, and every reply, good or bad, closes the refresh
 * header or load-more footer.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.system.AppWebActivity;
import com.veldelia.tonglg.adapter.HomeMsgAdapter;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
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

/**
 * Paged list of messages with pull-to-refresh and load-more. page is the page number sent with
 * each request. dataList backs adapter, so it is changed in place and never reassigned.
 */
public class MyMsgActivity extends BaseActivity implements HttpRxListener{
    @BindView(R.id.list)ListView list;
    HomeMsgAdapter adapter;
    int page = 1;
    ArrayList<HomeMsg.ResultBean> dataList = new ArrayList<>();
    @BindView(R.id.smart) SmartRefreshLayout smart;
    @BindView(R.id.ivBack) ImageView iv_back;
    @BindView(R.id.tvTitle)TextView tvTitle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_msg);
    }

    @Override
    public void initData() {
        tvTitle.setText("我的消息");
        // The request for page 1 starts before the adapter is created; rows appear only when the
        // reply reaches httpResponse.
        getNet();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new HomeMsgAdapter(context, R.layout.msg_item, dataList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition returns the adapter's entry for row i, which is the matching
                // element of dataList.
                HomeMsg.ResultBean resultBean = (HomeMsg.ResultBean)adapterView.getItemAtPosition(i);
                AppWebActivity.openMain(context,resultBean.getTitle(),resultBean.getVideo_url());
            }
        });
        smart.setEnableLoadMore(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, so getNet sends the next page;
                // httpResponse lowers it again if that page fails.
                page++;
                getNet();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes httpResponse clear the old rows before it adds the new ones.
                page = 1;
                getNet();
            }
        });
    }

    @Override
    public void addActivity() {
        // Registers this screen in MyApp's list of activities.
        MyApp.getInstance().addActivity(this);
    }

    /**
     * The page goes as a string and catid as the fixed value 23. Both are put into the map after
     * getArticleLists has been given it.
     */
    private void getNet(){
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<HomeMsg> topicList = RtRxOkHttp.getApiService().getArticleLists(hashMap);
        hashMap.put("page", page + "");
        hashMap.put("catid", "23");
        RtRxOkHttp.getInstance().createRtRx(context, topicList, this, 1);
    }

    @Override
    public void httpResponse(Object bean, boolean isSuccess, int requestCode) {
        // dismissLoading runs first, for every request code and every outcome.
        dismissLoading();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    HomeMsg homeMsg = (HomeMsg) bean;
                    List<HomeMsg.ResultBean> result = homeMsg.getResult();
                    // getCode is a string here and is compared with "200". Example: with 20 rows
                    // shown and page raised to 2, a 200 reply appends its rows after those 20; a
                    // non-200 reply shows the message and sets page back to 1.
                    if (homeMsg.getCode().equals("200")) {
                        if(page==1){
                            dataList.clear();
                        }
                        dataList.addAll(result);
                        adapter.notifyDataSetChanged();
                    }else{
                        ToastUtils.toast(context,homeMsg.getMsg());
                        if(page>1) page--;
                    }

                    break;

            }
        } else if(page>1){
            // The page that did not come is asked for again by the next load-more.
            page--;
        }
        // Closing both header and footer ends whichever of refresh or load-more started this
        // request.
        smart.closeHeaderOrFooter();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
