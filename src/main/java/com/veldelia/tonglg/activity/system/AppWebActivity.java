/*
 * Shows a web page under a title in a WebView, opened through openMain with the title and the URL
 * passed as intent extras. initData reads both extras, sets the title and loads the URL. A
 * progress dialog shows while each page loads and hides when it finishes.
 */
package com.veldelia.tonglg.activity.system;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.tonglg.R;

@Bind(layoutId = R.layout.activity_web)
public class AppWebActivity extends BaseActivity {
    /**
     * Intent key for the title. The URL uses EXTRA_KEY + "1", i.e. "AppWebActivity1".
     */
    private static final String EXTRA_KEY = "AppWebActivity";
    @BindView(R.id.wb_view)
    WebView webView;
    private String title;
    private String url;

    @Override
    public void initView() {
        // Shown before the first page starts. onPageFinished hides it.
        showProgressDialog("加载中..", 0);
    }

    @Override
    protected void initListener() {

    }

    public static void openMain(final Context context, String title, String url) {
        Intent intent = new Intent(context, AppWebActivity.class);
        intent.putExtra(EXTRA_KEY, title);
        intent.putExtra(EXTRA_KEY + "1", url);
        // FLAG_ACTIVITY_NEW_TASK lets openMain start the activity from a Context that is not an
        // Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(EXTRA_KEY);
        url = getIntent().getStringExtra(EXTRA_KEY + "1");
        setTitleText(title);

        initWebView();
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(false);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start shows the dialog again, so link taps and redirects inside the
                // view also show progress.
                showProgressDialog("加载中..", 0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }
        });
    }
}
