/*
 * Shows one brand: its name, introduction and logo come from the BrandBean passed in, and its
 * items fill the first grid. A second grid lists the brand's products, which are fetched from the
 * server page by page. SmartRefreshLayout drives the paging: pull-to-refresh resets the page,
 * load-more advances it, and both call getNet, which sends bid and page. httpResponse then ends
 * the animation, replaces or appends the product list and notifies the adapter. Tapping an entry
 * in either grid opens GoodVideoDetailsActivity for that item.
 */
package com.veldelia.tonglg.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.Brandbrand2Adapter;
import com.veldelia.tonglg.adapter.Brandbrand3Adapter;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.BrandBean;
import com.veldelia.tonglg.bean.BrandProduct;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BrandDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.gv2)
    GridView gv2;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Brand id taken from the "data2" extra.
     */
    String bid;
    /**
     * The brand passed in. It is read once in initData to fill the header and the first grid.
     */
    BrandBean.ResultBean brand;
    /**
     * This is a 1-based page number. Refresh resets it to 1 and load-more increments it before
     * fetching; a failed fetch takes it back, so that page is asked for again.
     */
    int page = 1;
    /**
     * This list backs productAdapter; replies change it in place and then notify the adapter.
     */
    ArrayList<BrandProduct.ResultBean.ProductsBean> datalist = new ArrayList<>();
    /**
     * Adapter over datalist for the product grid. It is created in initData before the first
     * request, so every reply finds it set.
     */
    Brandbrand3Adapter productAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_brand_details);

    }

    @Override
    public void initData() {
        smart.setEnableLoadMore(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                getNet();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getNet();
            }
        });
        // mutate() gives this view its own drawable state, so setting the alpha to 0 makes only
        // this bar's background transparent. Other views that share the same drawable keep their
        // alpha.
        findView(R.id.top).getBackground().mutate().setAlpha(0);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both extras are required. brand is dereferenced immediately, and bid is sent with every
        // page request.
        brand = (BrandBean.ResultBean) getIntent().getSerializableExtra("data");
        bid = getIntent().getStringExtra("data2");
        title.setText(brand.getTb_brand_name());
        desc.setText(brand.getTb_brand_name());
        content.setText(brand.getIntroduce());
        Picasso.with(this).load(brand.getBrand_logo()).into(logo);
        // The first grid shows brand.getItem() as passed in. The paging never refreshes it.
        Brandbrand2Adapter itemAdapter = new Brandbrand2Adapter(context, R.layout.brand_item2, brand.getItem());
        gv.setAdapter(itemAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's element, which is cast to the item type.
                // The id is concatenated with "" to pass it as a string.
                BrandBean.ResultBean.ItemBean itemBean = (BrandBean.ResultBean.ItemBean) parent.getItemAtPosition(position);
                GoodVideoDetailsActivity.openMain(context, itemBean.getItemshorttitle(), itemBean.getItemid() + "","1");
            }
        });
        productAdapter = new Brandbrand3Adapter(context, R.layout.brand_item3, datalist);
        gv2.setAdapter(productAdapter);
        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrandProduct.ResultBean.ProductsBean itemBean = (BrandProduct.ResultBean.ProductsBean) parent.getItemAtPosition(position);

                GoodVideoDetailsActivity.openMain(context, itemBean.getItemshorttitle(), itemBean.getItemid() + "","1");
            }
        });


        // First request, with page still at 1. Later pulls and loads go through the listener set
        // above.
        getNet();
    }

    /**
     * Builds the request for the current page value. The reply comes back as request code 1.
     */
    private void getNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<BrandProduct> brandBeanObservable = RtRxOkHttp.getApiService().getSinglebrand(baseParameter);
        baseParameter.put("bid", bid);
        baseParameter.put("page", page + "");
        RtRxOkHttp.getInstance().createRtRx(BrandDetailsActivity.this, brandBeanObservable, BrandDetailsActivity.this, 1);
    }


    @Override
    public void addActivity() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void httpResponse(Object t, boolean isOk, int TAG) {
        // These two calls run before the isOk check, so the spinner and the loading indicator also
        // stop when the request fails.
        smart.closeHeaderOrFooter();
        dismissLoading();
        if (isOk) {
            switch (TAG) {
                case 1:

                    BrandProduct brandProduct = (BrandProduct) t;
                    if (brandProduct.getCode().equals("200")) {
                        List<BrandProduct.ResultBean.ProductsBean> productsBeans = brandProduct.getResult().getProducts();
                        // Page 1 replaces the list and later pages append. With 20 products shown,
                        // a page-2 reply of 10 gives 30, while a refresh reply of 10 leaves just
                        // those 10.
                        if (page == 1) {
                            datalist.clear();
                        }
                        datalist.addAll(productsBeans);
                        productAdapter.notifyDataSetChanged();

                    } else {
                        // A code other than "200" only shows the server's message, and page keeps
                        // its value.
                        ToastUtils.toast(context, brandProduct.getMsg());
                    }
                    break;


            }

        } else if (page > 1) {
            page--;
        }
    }
}
