package com.veldelia.tonglg.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.tonglg.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * JD page. The home category "京东" posts its URL as a sticky EventBean before opening this screen;
 * the page is shown in a WebView under the title bar.
 */
@Bind(layoutId = R.layout.activity_jingdong)
public class AppJingDongActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void initView() {
        setTitleText("京东");
        webView = findViewById(R.id.wbJD);
        // The sticky EventBean reaches info() during this call, so bean is set for initData.
        initEventBus(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl((String) bean.getObject());
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
