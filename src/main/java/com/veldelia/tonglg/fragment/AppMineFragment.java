/*
 * Builds the "mine" profile screen: a login prompt or a profile block, chosen by whether a saved
 * token exists, plus a menu list whose rows open other screens and buttons for earnings,
 * withdrawal, sharing and Alibaba login authorisation. On each resume with a token it sends two
 * requests, user info (code 1) and account balance (code 3), and httpResponse routes each reply
 * back by that request code. The IS_ALI_LOGIN flag in mSPManager and the saved access token are
 * shared by initView, goOrder and tbLogin. Both authorisation paths set both values, and once both
 * are present the order row skips the login. Scrolling past the toolbar's height switches the
 * toolbar between a transparent and a white look.
 */
package com.veldelia.tonglg.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.CustomListView;
import com.fanli.ccy.alibaic.AliManage;
import com.gyf.barlibrary.ImmersionBar;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.AppOrderActivity;
import com.veldelia.tonglg.activity.AppShareActivity;
import com.veldelia.tonglg.activity.AppWithdrawActivity;
import com.veldelia.tonglg.activity.MyChargeActivity;
import com.veldelia.tonglg.activity.MyMsgActivity;
import com.veldelia.tonglg.activity.MyTxMxActivity;
import com.veldelia.tonglg.activity.mine.AppInviteActivity;
import com.veldelia.tonglg.activity.system.AppBindPhoneActivity;
import com.veldelia.tonglg.activity.system.AppSettingActivity;
import com.veldelia.tonglg.activity.system.AppWebActivity;
import com.veldelia.tonglg.activity.user.IncomeActivity;
import com.veldelia.tonglg.adapter.MyAdapter;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.TempSourceSupply;
import com.veldelia.tonglg.bean.BaseBean;
import com.veldelia.tonglg.bean.MySyBean;
import com.veldelia.tonglg.bean.UserMessageBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.Logger;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.ToastUtils;
import com.veldelia.tonglg.utils.Utility;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import rx.Observable;

/**
 * 我的
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class AppMineFragment extends BaseFragment implements HttpRxListener, AdapterView.OnItemClickListener, View.OnScrollChangeListener, View.OnClickListener {
    /**
     * Menu rows; each row's position selects the action in onItemClick.
     */
    @BindView(R.id.sInfoList)
    CustomListView sInfoList;
    @BindView(R.id.mShare)
    ImageView mShare;
    @BindView(R.id.sVIP)
    TextView sVIP;
    @BindView(R.id.sEarnings)
    LinearLayout sEarnings;
    @BindView(R.id.sLoginLayout)
    View sLoginLayout;
    @BindView(R.id.sMineInfoLayout)
    View sMineInfoLayout;

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.money)
    TextView money;
    /**
     * Filled with the grade line built in httpResponse case 1.
     */
    @BindView(R.id.yse)
    TextView gradeText;
    @BindView(R.id.sWithdraw)
    TextView sWithdraw;
    @BindView(R.id.sAvatar)
    RoundedImageView sAvatar;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    @BindView(R.id.sTitle)
    TextView sTitle;
    @BindView(R.id.sTaoBaoLogin)
    TextView sTaoBaoLogin;


    /**
     * Tracks whether the status bar currently uses dark text, so onScrollChange re-inits
     * ImmersionBar only when the look flips, not on every scroll event.
     */
    private boolean isDark = false;

    @Override
    protected void initView() {
        supportToolBar(mToolbar);

        sTaoBaoLogin.setText(mSPManager.getBoolean("IS_ALI_LOGIN") ? "已授权" : "淘宝授权");
        // The button stays enabled only while it shows the unauthorised label, so an already
        // authorised user cannot start a second login from it.
        sTaoBaoLogin.setEnabled(sTaoBaoLogin.getText().equals("淘宝授权"));
    }

    @Override
    protected void initListener() {
        mScrollView.setOnScrollChangeListener(this);
        sVIP.setOnClickListener(this);
        mShare.setOnClickListener(this);
        sAvatar.setOnClickListener(this);
        sEarnings.setOnClickListener(this);
        sWithdraw.setOnClickListener(this);
        sTaoBaoLogin.setOnClickListener(this);
        sLoginLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.we_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Layouts are chosen again on every resume, so coming back from the login screen with a
        // fresh token shows the profile block and reloads both requests without recreating the
        // fragment.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            sMineInfoLayout.setVisibility(View.GONE);
            sLoginLayout.setVisibility(View.VISIBLE);
        } else {
            sMineInfoLayout.setVisibility(View.VISIBLE);
            sLoginLayout.setVisibility(View.GONE);
            getInfo();
            getAccount();
        }
    }

    @Override
    public void initData() {
        // Row order comes from TempSourceSupply.getMyClazz and onItemClick maps positions 0 to 8
        // to actions, so reordering that list changes which action each row starts.
        MyAdapter adapter = new MyAdapter(getActivity(), R.layout.app_mine_info_item_layout, TempSourceSupply.getMyClazz());
        sInfoList.setAdapter(adapter);
        sInfoList.setOnItemClickListener(this);
    }

    //个人信息
    private void getInfo() {
        // The token goes into the same map object that was passed to getUserInfoNet; request code
        // 1 tags the reply for httpResponse.
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<UserMessageBean> observable = RtRxOkHttp.getApiService().getUserInfoNet(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 1);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        // Runs for any granted request code; the only request made here is 10001, from menu row 8.
        Utility.makePhone(getActivity(), "4001234567");
    }

    @Override
    protected void permissionFail(int requestCode) {

    }

    //获取个人账户
    private void getAccount() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<MySyBean> observable = RtRxOkHttp.getApiService().getAccount_money(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 3);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        // The dialog is hidden first for every reply, including the one shown in goOrder before
        // request 100.
        hideProgressDialog();
        if (success) {
            switch (requestCode) {
                case 1:
                    UserMessageBean bean = (UserMessageBean) response;
                    // User info compares a numeric code, while the balance reply in case 3
                    // compares a string; a non-200 user-info reply leaves the previous values on
                    // screen without a message.
                    if (bean.getCode() == 200) {
                        // The nick name is used when present; an empty or null nick name falls
                        // back to the phone number.
                        phone.setText(TextUtils.isEmpty(bean.getResult().getNick_name()) ? bean.getResult().getPhone() : bean.getResult().getNick_name());
                        gradeText.setText("级别：" + bean.getResult().getGrade_name());
                        // Picasso shows head_icon until the avatar image loads.
                        Picasso.with(getActivity()).load(bean.getResult().getAvatar()).placeholder(R.mipmap.head_icon).into(sAvatar);
                    }
                    break;
                case 3:
                    MySyBean bean1 = (MySyBean) response;
                    if (bean1.getCode().equals("200")) {
                        // Prefixing an empty string turns the balance into text whatever its
                        // numeric type.
                        money.setText("" + bean1.getResult().getBalance());
                    } else {
                        ToastUtils.toast(getActivity(), bean1.getMsg());
                    }
                    break;
                case 100:
                    // Request 100 is the order update sent after a fresh Alibaba login in goOrder;
                    // any successful reply opens the order screen without its code being checked.
                    startActivity(new Intent(getContext(), AppOrderActivity.class));
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row needs a saved token; without one the user goes to the bind-phone screen with
        // state 3, the same entry point used by onClick and goOrder.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            startActivity(new Intent(getActivity(), AppBindPhoneActivity.class).putExtra("state", 3));//去登录
            return;
        }

        switch (position) {
            case 0://我的充值
                goTo(MyChargeActivity.class);
                break;
            case 1://我的订单
                goOrder();
                break;
            case 2://邀请好友
                goTo(AppInviteActivity.class);
                break;
            case 3: //我的收益
                goTo(MyTxMxActivity.class);
                break;
            case 4://我的申请
                // The page gets the stored user id as uid, or an empty uid if none is stored.
                AppWebActivity.openMain(getActivity(), "我的申请", "http://203.0.113.10//app/mobile/apply_partner?uid=" + SPUtils.getString("id", ""));
                break;
            case 5: //我的消息
                startActivity(new Intent(getContext(), MyMsgActivity.class));
                break;
            case 6://常见问题
                AppWebActivity.openMain(getActivity(), "常见问题", "http://203.0.113.10//html/help.html");
                break;
            case 7://应用设置
                goTo(AppSettingActivity.class);
                break;
            case 8:
                // Asks for the call permission with code 10001; the dialling happens in
                // permissionSuccess.
                requestPermission(AppConstant.CALL_REQUEST_PERMISSIONS, 10001);
                break;
            default:
                break;
        }
    }


    //我的订单
    private void goOrder() {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            startActivity(new Intent(getActivity(), AppBindPhoneActivity.class).putExtra("state", 3));
            return;
        }
        // Login is redone when either the flag or the saved access token is missing, so clearing
        // only one of them still forces a new login.
        if (!mSPManager.getBoolean("IS_ALI_LOGIN") || TextUtils.isEmpty(SPUtils.getAccessToken())) {
            AliManage.aliLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String accessToken) {
                    AppMineFragment.this.mSPManager.putBoolean("IS_ALI_LOGIN", true);
                    // The token is read from the Alibc session rather than from the callback's
                    // accessToken argument.
                    SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                    // httpResponse hides this dialog before it handles request 100.
                    showProgressDialog("加载中..", 0);
                    BaseParameter baseParameter = BaseParameter.getHashMap();
                    Observable<BaseBean> observable = RtRxOkHttp.getApiService().updatetBorder(baseParameter);
                    baseParameter.put("token", SPUtils.getToken());
                    baseParameter.put("sessionkey", SPUtils.getAccessToken());
                    RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, AppMineFragment.this, 100);
                }

                @Override
                public void onFailure(int i, String s) {
                    // A failure only logs, and the user stays on this screen.
                    hideProgressDialog();
                    Logger.e("AliLogin", "----淘宝-----失败-----");
                }
            });
        } else {
            startActivity(new Intent(getContext(), AppOrderActivity.class));
        }
    }

    //    滚动时的渐变
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: with a 150 px toolbar, scrollY 150 keeps the transparent look and scrollY 151
        // switches to white with black text.
        if (scrollY <= mToolbar.getHeight()) {
            sTitle.setTextColor(Color.WHITE);
            sTaoBaoLogin.setTextColor(Color.WHITE);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            if (isDark) ImmersionBar.with(this).statusBarDarkFont(false).init();
            isDark = false;
        } else {
            mToolbar.setBackgroundColor(Color.WHITE);
            sTitle.setTextColor(Color.BLACK);
            sTaoBaoLogin.setTextColor(Color.BLACK);
            if (!isDark) ImmersionBar.with(this).statusBarDarkFont(true).init();
            isDark = true;
        }
    }

    @Override
    public void onClick(View v) {
        // This token gate runs before the switch, so the sLoginLayout case below is reached only
        // when a token already exists; without a token, every button opens the bind-phone screen.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            startActivity(new Intent(getActivity(), AppBindPhoneActivity.class).putExtra("state", 3));
            return;
        }

        switch (v.getId()) {
            case R.id.mShare: // 分享
                goTo(AppShareActivity.class);
                break;
            case R.id.sVIP:

                break;
            case R.id.sEarnings: //我的收益
                goTo(IncomeActivity.class);

                break;
            case R.id.sWithdraw: //我要提现

                goTo(AppWithdrawActivity.class);
                break;
            case R.id.sTaoBaoLogin: //淘宝授权
                tbLogin();
                break;
            case R.id.sAvatar:
                goTo(AppSettingActivity.class);
                break;
            case R.id.sLoginLayout: //点击登陆
                startActivity(new Intent(getActivity(), AppBindPhoneActivity.class).putExtra("state", 3));
                break;
            default:
                break;
        }
    }

    /**
     * 淘宝授权
     */
    public void tbLogin() {
        // When the flag is already set, only a hint dialog is shown and no login starts.
        if (mSPManager.getBoolean("IS_ALI_LOGIN")) {
            Utils.hintDialog(getActivity(), "已授权", 2);
            return;
        }
        AliManage.aliLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                // Sets the same flag and access token that goOrder checks, so the next order click
                // opens the orders directly.
                AppMineFragment.this.mSPManager.putBoolean("IS_ALI_LOGIN", true);
                SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                sTaoBaoLogin.setText("已授权");
                ToastUtils.toast(getActivity(), "授权成功");
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

}
