/*
 * Shows one goods item and runs a voucher-deduction purchase for it. initView reads the goods id
 * and goods_type from the launching intent, and initData squares the banner and requests the
 * details under request code 1. The reply reaches httpResponse, which fills the views through
 * setViewData and stores coupon_url and coupon_money. A tap on the coupon row checks the token and
 * a per-type precondition, then shows a confirmation dialog. Confirming posts the deduction, and
 * its success either posts an order update (request code 100, whose success opens coupon_url) or
 * opens coupon_url with a view intent.
 */
package com.veldelia.tonglg.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bridador.base.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fanli.ccy.alibaic.AliManage;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.system.AppBindPhoneActivity;
import com.veldelia.tonglg.adapter.GoodImageHolder;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.BaseBean;
import com.veldelia.tonglg.bean.GoodDetailBean;
import com.veldelia.tonglg.dialog.SelfVouDialog;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.listener.TaoGoodsLitener;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.ToastUtils;
import com.veldelia.tonglg.view.MyScrollView;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;

public class AppShopDetailActivity extends BaseActivity implements HttpRxListener {
    /**
     * Callable from any Context, since FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * it; initView reads id back from the bare key and goods_type from the key ending in "2".
     */
    public static void openMain(Context context, String coupon_id, String id, String goods_type) {
        Intent intent = new Intent(context, AppShopDetailActivity.class);
        intent.putExtra("AppShopDetailActivity", id);
        intent.putExtra("AppShopDetailActivity1", coupon_id);
        intent.putExtra("AppShopDetailActivity2", goods_type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Must equal the literal key openMain uses for id; with "2" appended it is also the goods_type
     * key.
     */
    private static final String EXTRA_KEY = "AppShopDetailActivity";
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvQuan)
    TextView tvQuan;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.viewState)
    View viewState;
    @BindView(R.id.tv_xl)
    TextView tv_xl;
    @BindView(R.id.tv_yhq)
    TextView tv_yhq;
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.tv_qjd)
    TextView tv_qjd;
    @BindView(R.id.tv_qjd1)
    TextView tv_qjd1;
    @BindView(R.id.tv_dpdetails1)
    TextView tv_dpdetails1;
    @BindView(R.id.tv_dpdetails2)
    TextView tv_dpdetails2;
    @BindView(R.id.tv_dpdetails3)
    TextView tv_dpdetails3;
    @BindView(R.id.img_dp)
    SimpleDraweeView img_dp;
    @BindView(R.id.rlQuan)
    RelativeLayout rlQuan;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    /**
     * Both are sent with the detail and deduction requests, and goods_type also selects branches
     * in setViewData, setBuyClick and the deduction reply, where methods are called on it, so the
     * extra must be present.
     */
    private String num_iid, goods_type;

    @BindView(R.id.sImgWeb)
    WebView sImgWeb;
    @BindView(R.id.sImgLayout)
    LinearLayout sImgLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_goods);
        //后台的商品ID
        num_iid = getIntent().getStringExtra(EXTRA_KEY);
        goods_type = getIntent().getStringExtra(EXTRA_KEY + "2");
    }

    @Override
    public void initData() {
        // The banner is sized before the detail request is sent, so it is already square when the
        // pictures arrive.
        setParam();
        getDesNet();

    }

    /**
     * Called only from httpResponse when the detail reply has code 200; besides filling views it
     * saves coupon_url and coupon_money, which the purchase flow reads later.
     */
    @SuppressLint("SetTextI18n")
    private void setViewData(GoodDetailBean.ResultBean t) {
        //领券链接
        coupon_url = t.getCoupon_click_url();
        //商品名称
        tvName.setText("     " + t.getTitle());
        // This raw reserve price is overwritten with a labelled one in the goods_type "1" branch
        // below, but only when the shop type is "C" or "B".
        tvPrice.setText("" + t.getReserve_price());
        tv1.setText("" + t.getCoupon_price());
        //加上删除线
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        coupon_money = t.getCoupon_money();

        setBannerData(t.getPict_url());
        tv_xl.setText("月销:" + t.getMonth_sales() + "笔");
        // Only the exact string "0" hides the coupon row and its divider; "0.00" leaves them
        // visible.
        if (t.getCoupon_money().equals("0")) {
            rlQuan.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            rlQuan.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // Drops a whole-number fraction, e.g. "5.00" becomes "5", while "5.50" is shown unchanged.
        if (t.getCoupon_money().contains(".00")) {
            String money = t.getCoupon_money().substring(0, t.getCoupon_money().indexOf("."));
            tv_yhq.setText(money);
        } else {
            tv_yhq.setText(t.getCoupon_money());
        }
        tv_dz.setText("" + t.getProvcity());
        // Uses the goods_type from the intent, not the one in the result that the checks below
        // use.
        if (goods_type.equals("2")) {
            tv_dz.setVisibility(View.GONE);
        }
        // Appending "" turns the result's goods_type into text for the string cases; any other
        // value leaves the icon and price labels as set above.
        switch (t.getGoods_type() + "") {
            case "1"://淘宝天猫
                if (t.getShop().getShop_type().equals("C")) {
                    ivState.setImageResource(R.mipmap.tb21);
                    tvPrice.setText("淘宝价 ￥" + t.getReserve_price());
                } else if (t.getShop().getShop_type().equals("B")) {
                    ivState.setImageResource(R.mipmap.icon_tm2);
                    tvPrice.setText("天猫价 ￥" + t.getReserve_price());
                }
                break;
            case "3"://京东
                ivState.setImageResource(R.mipmap.icon_jd2);
                tvOldPrice.setText("京东 ￥" + t.getReserve_price());
                break;
            case "2"://拼多多
                ivState.setImageResource(R.mipmap.icon_pdd2);
                tvOldPrice.setText("拼多多价 ￥" + t.getReserve_price());
                break;
        }
        // Only type "1" shows the shop title, type and logo, and the logo is skipped when its URL
        // is empty; other types hide the shop block and its divider.
        if ("1".equals(t.getGoods_type())) {
            //商家名称
            tv_qjd.setText("" + t.getShop().getShop_title());
            tv_qjd1.setText("" + t.getShop().getType());
            if (!TextUtils.isEmpty(t.getShop().getPict_url())) {
                Picasso.with(context).load(t.getShop().getPict_url()).into(img_dp);
            }
        } else {
            llShop.setVisibility(View.GONE);

            line1.setVisibility(View.GONE);
        }
        // Types other than "2" show the details page from img_url in the WebView with JavaScript
        // on and zoom off; type "2" hides it and appends one FIT_XY ImageView per content URL,
        // each loaded by Glide.
        if (!"2".equals(t.getGoods_type())) {
            sImgWeb.setVisibility(View.VISIBLE);
            //获得webview的配置设置
            WebSettings settings = sImgWeb.getSettings();
            //允许执行js
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);//不支持缩放
            sImgWeb.loadUrl(t.getImg_url());
        } else {
            sImgWeb.setVisibility(View.GONE);
            //本地渲染
            if (t.getContont() != null && t.getContont().size() > 0) {
                for (int i = 0; i < t.getContont().size(); i++) {
                    ImageView imageView = new ImageView(this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(this).load(t.getContont().get(i)).into(imageView);
                    sImgLayout.addView(imageView);
                }
            }
        }


    }

    //商品详情
    private void getDesNet() {
        // The loading indicator shown here is closed in the request-code-1 branch of httpResponse,
        // which receives this reply.
        showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<GoodDetailBean> observable = RtRxOkHttp.getApiService().getGoodsDetailsNet(parameter);
        parameter.put("num_iid", num_iid);
        parameter.put("goods_type", goods_type);
        parameter.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void httpResponse(Object t, boolean isSuccess, int requestCode) {
        hideProgressDialog();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    dismissLoading();
                    GoodDetailBean bean = (GoodDetailBean) t;
                    if (bean.getCode() == 200) {
                        setViewData(bean.getResult());
                    }
                    break;

                case 100:
                    // Reached only after the deduction succeeded and the order update returned, so
                    // the coupon link is opened through AliManage as the last step.
                    AliManage.getInstance(this).showUrl(coupon_url, new TaoGoodsLitener());
                    break;
            }

        } else {
            // A failed order update and a failed detail request are shown to the user (the base
            // screens' loading dialog is already closed by then).
            if (requestCode == 100) {
                Utils.hintDialog(this, "跳转详情失败", 2);
            } else if (requestCode == 1) {
                toastMsg("网络不稳定,请稍后重试");
            }
        }
    }

    private void setParam() {
        // Sets width and height both to MyApp.width, so a width of 1080 gives a 1080 by 1080
        // banner.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = MyApp.width;
        layoutParams.height = MyApp.width;

    }

    /**
     * Each URL becomes one page built by GoodImageHolder, with two dot images as the normal and
     * selected indicator, centered horizontally.
     */
    private void setBannerData(List<String> datas) {

        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new GoodImageHolder();
            }
        }, datas)
                //设置指示器
                .setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @OnClick({R.id.ivBack, R.id.rlQuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlQuan:
                // Without a stored token the user is sent to AppBindPhoneActivity with state 3
                // instead of starting the purchase.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(new Intent(this, AppBindPhoneActivity.class).putExtra("state", 3));
                } else {
                    setBuyClick();
                }

                break;

        }
    }

    /**
     * Kept as a field so the confirm listener can dismiss the same dialog it belongs to.
     */
    SelfVouDialog vouDialog;

    public void setVouDialog(String text) {
        // The amount is inserted as stored, so "5.00" appears as "5.00" here, unlike the trimmed
        // coupon label.
        vouDialog = new SelfVouDialog(this, "购买该商品，将扣除" + text + "元商城抵用券，此操作不可撤销");
        vouDialog.show();
        vouDialog.setYesOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The deduction request is started before the dialog is dismissed; the dialog has
                // no other path to it.
                getGoodsVouNet();
                vouDialog.dismiss();
            }

        });
    }

    /**
     * Uses its own listener with request code 20, so its reply never reaches httpResponse; only
     * its success branches lead on to request code 100 or an external view intent.
     */
    private void getGoodsVouNet() {
        showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getGoodsVouNet(parameter);
        parameter.put("num_iid", num_iid);
        parameter.put("goods_type", goods_type);
        parameter.put("money", coupon_money);
        parameter.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, observable, new HttpRxListener<BaseBean>() {
            @Override
            public void httpResponse(BaseBean t, boolean isSuccess, int requestCode) {
                dismissLoading();
                // A failed request has no reply to read.
                if (!isSuccess) {
                    toastMsg("网络不稳定,请稍后重试");
                    return;
                }
                // This reply is read through getCode2 and getMsg2, not getCode; a non-200 code
                // shows the server message and stops.
                if (t.getCode2() == 200) {
                    //扣券成功 就跳转
                    switch (goods_type) {
                        // For these types the order update sends the token and the session key
                        // saved in tbLogin; its reply arrives in httpResponse as code 100.
                        // goods_type values outside the listed cases do nothing after a successful
                        // deduction.
                        case "1":
                        case "0":
                        case "5":
                            showProgressDialog("正在跳转..", 0);
                            //提交更新订单
                            BaseParameter parameter2 = BaseParameter.getHashMap();
                            Observable<BaseBean> observable2 = RtRxOkHttp.getApiService().updateOrder(parameter2);
                            parameter2.put("token", SPUtils.getToken());
                            parameter2.put("sessionkey", SPUtils.getAccessToken());
                            RtRxOkHttp.getInstance().createRtRx(AppShopDetailActivity.this, observable2, AppShopDetailActivity.this, 100);
                            break;
                        case "2":
                            // Opens coupon_url in the installed app and closes this screen; if the
                            // app has since been removed, only a toast is shown.
                            if (checkHasInstalledApp(getApplicationContext(), "com.xunmeng.pinduoduo")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(coupon_url));
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils.toast(context, "您尚未安装拼多多，请安装拼多多后，再领取");
                            }
                            break;
                    }


                } else {
                    ToastUtils.toast(AppShopDetailActivity.this, t.getMsg2());
                }
            }
        }, 20);
    }

    /**
     * Both stay empty until setViewData runs, so the purchase flow depends on the details having
     * loaded.
     */
    private String coupon_url = "";
    private String coupon_money = "";

    //授权
    public void tbLogin(final String url) {
        // On success it sets IS_ALI_LOGIN, which setBuyClick checks, and stores the session's top
        // access token, which the order update sends as sessionkey.
        AliManage.aliLogin(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int code, String openId, String nick) {
                mSPManager.putBoolean("IS_ALI_LOGIN", true);
                SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                //授权成功，弹出扣券确认
                if (!TextUtils.isEmpty(url)) {
                    setVouDialog(coupon_money);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed login only logs, so the user stays on this screen with nothing shown.
                Log.e("", "");
            }
        });


    }

    private void setBuyClick() {
        // Types "1" and "0" need a prior IS_ALI_LOGIN, otherwise login runs first and opens the
        // dialog itself; type "2" needs the package installed; other types do nothing.
        switch (goods_type) {
            case "1":
            case "0":
                if (mSPManager.getBoolean("IS_ALI_LOGIN")) {
                    setVouDialog(coupon_money);
                } else {
                    tbLogin(coupon_url);//授权弹窗
                }
                break;
            case "2":
                if (checkHasInstalledApp(getApplicationContext(), "com.xunmeng.pinduoduo")) {
                    setVouDialog(coupon_money);
                } else {
                    ToastUtils.toast(context, "您尚未安装拼多多，请安装拼多多后，再领取");
                }
                break;
        }
    }

    /**
     * Asks PackageManager for the package: found means true; NameNotFoundException or any
     * RuntimeException leaves false.
     */
    public static boolean checkHasInstalledApp(@NonNull Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        boolean installed = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        } catch (RuntimeException e) {

        }
        return installed;
    }

}
