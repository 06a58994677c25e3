/*
 * Shows a paged list of brands fetched from the server and opens a brand's detail screen when a
 * row is tapped. initData sets the title, back button, adapter and item click, requests the first
 * page, and wires pull-to-refresh and load-more to reset or advance page before requesting again.
 * Each request reports back through httpResponse with type 1. On page 1 the result replaces the
 * list; on later pages it is appended. Either way the refresh header or footer is then closed.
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
import com.veldelia.tonglg.adapter.BrandAdapter;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.BrandBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.ActUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HomeBrandActivity extends BaseActivity  implements HttpRxListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * The page number is 1-based and sent with each request; refresh sets it back to 1 and
     * load-more increments it before the request is made.
     */
    int page=1;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_homebrand);
    }

    BrandAdapter adapter;
    /**
     * Passed to the adapter and changed only in place by httpResponse: it is cleared or appended
     * to, never replaced.
     */
    List<BrandBean.ResultBean> dataList=new ArrayList<>();
    @Override
    public void initData() {
        tvTitle.setText("品牌馆");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        adapter = new BrandAdapter(context, R.layout.home_brand, dataList);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // The tapped row's item is cast to the bean type, and its id is passed along as a
                // string together with the bean.
                BrandBean.ResultBean detailsBean= (BrandBean.ResultBean) adapterView.getItemAtPosition(i);
                ActUtils.ToActivity(HomeBrandActivity.this,BrandDetailsActivity.class,detailsBean,detailsBean.getId()+"");

            }
        });
        // Loads page 1 on entry, because page starts at 1.
        getNet();



        smart.setEnableLoadMore(true);//启用加载
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getNet();
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                page=1;
                getNet();

            }
        });

    }

    private void getNet() {
        BaseParameter parameter = BaseParameter.getHashMap();

        Observable<BrandBean> detailsObservable = RtRxOkHttp.getApiService().getBrands(parameter);
        parameter.put("page", page + "");

        // The final 1 is the type code that httpResponse switches on, and this activity is passed
        // as the listener that receives the result.
        RtRxOkHttp.getInstance().createRtRx(this, detailsObservable,
                this, 1);
    }

    @Override
    public void httpResponse(Object bean, boolean isSuccess, int type) {
        dismissLoading();
        if (isSuccess) {
            switch (type) {
                case 1:
                    BrandBean brandBean = (BrandBean) bean;

                    List<BrandBean.ResultBean> brands = brandBean.getResult();
                    // Only a "200" code changes the list; any other code leaves it as it was, and
                    // the header or footer is still closed below.
                    if (brandBean.getCode().equals("200")) {
                        // Page 1 replaces the list, for example after a refresh, while page 2 and
                        // later append after the rows already shown.
                        if(page==1)
                            dataList.clear();
                        dataList.addAll(brands);
                        adapter.notifyDataSetChanged();
                    }

                    break;
            }
        } else if (page > 1) {
            // The failed page is asked for again by the next load-more, not skipped.
            page--;
        }
        // Runs after success and failure alike, so the refresh or load-more indicator stops
        // whatever the outcome of the request.
        smart.closeHeaderOrFooter();
    }

    @Override
    public void addActivity() {

    }
}
