/*
 * Login screen that checks the phone and password fields, sends them as a login request, and on a
 * successful reply stores the returned user profile and opens the main screen. onViewClicked
 * routes each tap, and only the login button reaches the network, first through isInputFilled and
 * then through getNet. getNet tags its request with code 1, and httpResponse matches that code to
 * cast the reply to LoginBean, so the two must stay in step if another request is added.
 */
package com.veldelia.tonglg.activity.system;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.LoginBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.StringUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import rx.Observable;

/**
 * 登录界面
 */

public class AppLoginActivity extends BaseActivity implements HttpRxListener {
    /**
     * Request code used only when tvLogin2 launches AppBindPhoneActivity with state 3.
     */
    private static final int REQUESTCODE=10001;
    @BindView(R.id.ivBack)
    ImageView back;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.tvLogin2)
    TextView tvLogin2;
    @BindView(R.id.llWX)
    LinearLayout llWX;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    /**
     * When this is non-empty at login success, the first-run flag is cleared and AppExit is called
     * before the main screen opens.
     */
    private String tag;
    private IWXAPI api;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {

        tvForget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        tvForget.getPaint().setAntiAlias(true);//抗锯齿

        tvLogin2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        tvLogin2.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);

    }

    /**
     * Every listed id arrives here through the binder's debounced listeners. The forgot-password,
     * tvLogin2 and register taps all open AppBindPhoneActivity and differ only in the state extra
     * they pass: 2, 3 and 1.
     */
    @OnClick({R.id.ivBack, R.id.tvForget, R.id.tvLogin2, R.id.llWX, R.id.tvLogin, R.id.tvReg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack: //返回
                finish();
                break;
            case R.id.tvForget: //找回密码
                startActivity(new Intent(this,AppBindPhoneActivity.class).putExtra("state",2));
                break;
            case R.id.tvLogin: //登录
                if (isInputFilled()){
                    getNet();
                }
                break;
            case R.id.tvLogin2:
                // finish() is requested before the launch, so backing out of AppBindPhoneActivity
                // does not land on this login screen again.
                finish();
                startActivityForResult(new Intent(AppLoginActivity.this, AppBindPhoneActivity.class).putExtra("state",3),REQUESTCODE);
                break;
            case R.id.llWX: //微信登录
                break;
            case R.id.tvReg:
                startActivity(new Intent(this,AppBindPhoneActivity.class).putExtra("state",1));
                break;
        }
    }
    /**
     * Checks the phone before the password and stops at the first blank one, so only one toast
     * shows per tap; with both empty, only the phone prompt appears.
     */
    private boolean isInputFilled() {
        if (TextUtils.isEmpty(StringUtils.getText(etPhone))) {
            toastMsg("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(StringUtils.getText(etPwd))) {
            toastMsg("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * 登录
     */
    private void getNet() {
        // The loading indicator shown here is dismissed in the success branch of httpResponse.
        showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<LoginBean> loginBeanObservable = RtRxOkHttp.getApiService().getLoginInfoNet(parameter);
        // The phone and pass values go into the same parameter object already handed to
        // getLoginInfoNet. createRtRx runs the request and reports to httpResponse with request
        // code 1.
        parameter.put("phone", StringUtils.getText(etPhone));
        parameter.put("pass", StringUtils.getText(etPwd));
        RtRxOkHttp.getInstance().createRtRx(this, loginBeanObservable, this, 1);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // A failed request only shows the unstable-network toast, and no reply body is read.
        if (isSuccess) {
            dismissLoading();
            switch (requestCode) {
                case 1:
                    LoginBean bean = (LoginBean) response;
                    // The server message is toasted whatever the code, but only code 200 logs the
                    // user in.
                    toastMsg(bean.getMsg());
                    if (bean.getCode() == 200) {
                        LoginBean.ResultBean resultBean = bean.getResult();
                        mSPManager.putBoolean("APP-LOGIN", true);
                        // The numeric id and level are turned into strings by prefixing "", so an
                        // id of 42 is saved as "42". APP-LOGIN is set true just before.
                        MyApp.saveUserInfo("" + resultBean.getId(),
                                resultBean.getToken(),
                                "" + resultBean.getLevel(),
                                resultBean.getPhone(),
                                resultBean.getAli_account(),
                                resultBean.getName(),
                                resultBean.getNick_name(),
                                resultBean.getAvatar());
                        if (!TextUtils.isEmpty(tag)) {
                            SPUtils.saveBoolean("isfirst", false);
                            MyApp.getInstance().AppExit(getApplicationContext(),false);
                        }
                        // The main screen opens with tag "4", and this screen finishes so back
                        // does not return to login.
                        startActivity(new Intent(this, AppMainActivity.class).putExtra("tag","4"));
                        finish();
                    }
                    break;
            }
        } else {
            toastMsg("网络不稳定,请稍后重试");
        }
    }
}
