/*
 * Shows an app download page: it sets the page title, reveals the back button, requests banner
 * data from the server and fills a ConvenientBanner from the reply. initData starts the request
 * through RtRxOkHttp with this activity as listener. httpResponse then receives the result, tagged
 * with the request code it was sent with.
 */
package com.veldelia.tonglg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.ImageHolder;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.HomeBanner;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;

import rx.Observable;

public class ShareAppActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvDownApp)
    TextView tvDownApp;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tvCopy2)
    TextView tvCopy2;


    @Override
    public void initView() {
        setContentView(R.layout.activity_share_app);

    }

    @Override
    public void initData() {
        // tvTitle and ivBack are dereferenced here, so the bindings must already be in place when
        // initData runs.
        tvTitle.setText("示例优品APP下载页");
        ivBack.setVisibility(View.VISIBLE);

        getBannerNet();

    }

    private void getBannerNet() {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<HomeBanner> observable = RtRxOkHttp.getApiService().getHomeBannerNet(parameter);
        // Request code 1 is how httpResponse recognises this reply; it is the only request this
        // class sends.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }


    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick({R.id.ivBack, R.id.tvCopy, R.id.tvCopy2, R.id.tvDownApp})
    public void onViewClicked(View view) {
        // Only ivBack has a case; taps on the other three bound ids fall to default and return.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        if (isSuccess) {
            if (requestCode == 1) {
                HomeBanner banner = (HomeBanner) response;
                // Pages are set only for a successful result whose body code is 200; any other
                // outcome leaves the banner as it was.
                if (banner.getCode() == 200) {
                    setBannerData(banner);
                }
            }
        }
    }

    private void setBannerData(HomeBanner banner) {
        // The parameter named banner shadows the field, so the widget is reached through
        // this.banner.
        this.banner.setPages(new CBViewHolderCreator() {

            @Override
            public Object createHolder() {
                // The creator makes one ImageHolder each time the banner needs a page view; the
                // page data comes from banner.getData().
                return new ImageHolder();
            }
        }, banner.getData())
                .setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

    }
}
