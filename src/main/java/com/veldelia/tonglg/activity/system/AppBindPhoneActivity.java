/*
 * Drives one phone-and-SMS-code screen whose mode comes from the launching intent's "state" extra:
 * 1 registers, 2 resets a forgotten password, 3 logs in by code without a password, 4 binds the
 * phone to the account whose unionid is held in MyApp, and 5 changes the password. initView reads
 * the mode, and initData sets the titles and hides the password fields where the mode needs them.
 * onViewClicked validates the fields and starts one of several requests through RtRxOkHttp, each
 * tagged with a request code. Every reply comes back to httpResponse, which switches on that code
 * to show a toast, start the SMS countdown, save the logged-in user or close the screen.
 */
package com.veldelia.tonglg.activity.system;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.MyXyActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.BaseBean;
import com.veldelia.tonglg.bean.RegBean;
import com.veldelia.tonglg.bean.UserInfoBean;
import com.veldelia.tonglg.dialog.BindWXDialog;
import com.veldelia.tonglg.dialog.SelfDialog;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.ActUtils;
import com.veldelia.tonglg.utils.CountDown;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.StringUtils;

import rx.Observable;

@Bind(layoutId = R.layout.activity_bind_copy_phone)
public class AppBindPhoneActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwd2)
    EditText etPwd2;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.linePwd)
    View linePwd;
    @BindView(R.id.linePwd2)
    View linePwd2;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.llCode)
    LinearLayout llCode;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_zc)
    TextView tv_zc;
    @BindView(R.id.resign_button)
    TextView resign_button;
    @BindView(R.id.what)
    TextView what;
    @BindView(R.id.click_box)
    CheckBox cb;
    @BindView(R.id.xy)
    TextView xy;
    @BindView(R.id.tvLogin2)
    TextView tvLogin2;


    /**
     * Screen mode taken from the "state" extra, defaulting to 1 (registration) when the extra is
     * absent. A value with no case leaves the title as laid out and makes the confirm button do
     * nothing.
     */
    private int state = 1;

    private SelfDialog selfDialog;
    private BindWXDialog dialogWX;
    /**
     * SMS type sent by getCodeNet: "1" for registration and quick login, "2" for password reset
     * and change. Mode 4 has no case in initData, so it keeps this default.
     */
    private String type = "1";

    @Override
    public void initView() {
        hideTitleBar();
        // Read here, before initData runs, so the switch there and every later click see the
        // chosen mode.
        state = getIntent().getIntExtra("state", 1);


    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        ivBack.setVisibility(View.VISIBLE);
        switch (state) {
            case 1:
                tvTitle.setText("用户注册");
                type = "1";
                what.setText("注册");
                break;
            case 2:
                tvTitle.setText("找回密码");
                what.setText("找回密码");
                type = "2";
                break;
            case 3:
                tvTitle.setText("快速登录");
                what.setText("快速登录");
                type = "1";
                // Quick login needs only the phone and the code, so both password boxes and their
                // divider lines are removed from the layout.
                hidePasswordViews();
                tvLogin2.setVisibility(View.VISIBLE);
                // Offers a way to the password login screen; finishing here keeps this screen off
                // the back stack.
                tvLogin2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActUtils.ToActivity(AppBindPhoneActivity.this, AppLoginActivity.class);
                        AppBindPhoneActivity.this.finish();
                    }
                });
                break;
            case 5:
                tvTitle.setText("修改密码");
                what.setText("修改密码");
                type = "2";
                break;
        }

        // The dialog's confirm button only dismisses it.
        dialogWX = new BindWXDialog(this, new BindWXDialog.YesClick() {
            @Override
            public void yes() {
                dialogWX.dismiss();
            }
        });
        // Opens MyXyActivity without finishing, so the user comes back here to tick the agreement
        // checkbox.
        xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActUtils.ToActivity(AppBindPhoneActivity.this, MyXyActivity.class);
            }
        });

    }

    private void hidePasswordViews() {
        etPwd.setVisibility(View.GONE);
        etPwd2.setVisibility(View.GONE);
        linePwd.setVisibility(View.GONE);
        linePwd2.setVisibility(View.GONE);
    }

    @OnClick({R.id.ivBack1, R.id.tvConfirm, R.id.tvCode, R.id.tv_zc, R.id.resign_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack1:
                finish();
                break;
            case R.id.tvConfirm:
                // Each mode pairs a validator with a request. When validation fails, the validator
                // has already shown a toast and no request is sent. Example: state 3 with the
                // checkbox ticked and both phone and code filled calls getQuickLoginNet.
                switch (state) {
                    case 1:
                        if (cb.isChecked()) {
                            if (isConfirm())
                                getConfirm();
                        } else {
                            toast("请阅读用户协议");
                        }
                        break;
                    case 2:
                        if (isForget())
                            getForgetNet();
                        break;
                    case 3:
                        if (cb.isChecked()) {
                            if (isForget())
                                getQuickLoginNet();
                        } else {
                            toast("请阅读用户协议");
                        }

                        break;
                    case 4:
                        if (isWXConfirm())
                            getWXNet();
                        break;
                    case 5:
                        if (isResetPwd())
                            getForgetNet();
                        break;
                }

                break;
            // Takes the same path as confirming in state 1, whatever the current state is.
            case R.id.resign_button:
                if (cb.isChecked()) {
                    if (isConfirm())
                        getConfirm();
                } else {
                    toast("请阅读用户隐私声明");
                }

                break;
            case R.id.tvCode:
                // sendCode checks the phone format itself, so a code can be requested without
                // ticking the checkbox.
                sendCode();
                break;
        }
    }

    /**
     * Sends the phone, the code and the rid stored in SPUtils; the reply is handled by
     * httpResponse as request code 6.
     */
    private void getQuickLoginNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<UserInfoBean> observable = RtRxOkHttp.getApiService().getQuickLoginNet(baseParameter);
        baseParameter.put("phone", StringUtils.getText(etPhone));
        baseParameter.put("rid", SPUtils.getRid());
        baseParameter.put("captcha", StringUtils.getText(etCode));
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 6);
    }

    /**
     * Checks only the two password fields, in this order: both non-empty, at least 6 characters,
     * then equal. Only the first failing rule's toast is shown. Example: "12345" twice fails on
     * length before equality is ever checked.
     */
    private boolean isResetPwd() {
        if (TextUtils.isEmpty(StringUtils.getText(etPwd)) || TextUtils.isEmpty(StringUtils.getText(etPwd2))) {
            toast("请完善信息");
            return false;
        } else if (StringUtils.getText(etPwd).length() < 6) {
            toast("密码不能少于6位");
            return false;
        } else if (!StringUtils.getText(etPwd).equals(StringUtils.getText(etPwd2))) {
            toast("两次密码输入不一致");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requires only that phone and code are non-empty; it checks neither the phone format nor the
     * code length.
     */
    private boolean isForget() {
        if (TextUtils.isEmpty(StringUtils.getText(etPhone)) || TextUtils.isEmpty(StringUtils.getText(etCode))) {
            toast("请完善信息");
            return false;
        } else {
            return true;
        }
    }

    private boolean isWXConfirm() {
        if (TextUtils.isEmpty(StringUtils.getText(etPhone)) || TextUtils.isEmpty(StringUtils.getText(etCode))) {
            toast("请完善信息");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the typed phone and code with the unionid and user info held statically in MyApp;
     * the reply comes back as request code 4.
     */
    private void getWXNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<UserInfoBean> observable = RtRxOkHttp.getApiService().getWXBindNet(baseParameter);
        baseParameter.put("phone", StringUtils.getText(etPhone));
        baseParameter.put("code", StringUtils.getText(etCode));
        baseParameter.put("unionid", MyApp.unionId);
        baseParameter.put("weixininfo", MyApp.wxUserInfo);
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 4);
    }

    /**
     * Rule set for registration: all four fields filled, password at least 6 characters, both
     * passwords equal, checked in that order.
     */
    private boolean isConfirm() {
        if (TextUtils.isEmpty(StringUtils.getText(etPhone)) || TextUtils.isEmpty(StringUtils.getText(etCode)) || TextUtils.isEmpty(StringUtils.getText(etPwd)) || TextUtils.isEmpty(StringUtils.getText(etPwd2))) {
            toast("请完善信息");
            return false;
        } else if (StringUtils.getText(etPwd).length() < 6) {
            toast("密码不能少于6位");
            return false;
        } else if (!StringUtils.getText(etPwd).equals(StringUtils.getText(etPwd2))) {
            toast("两次密码输入不一致");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The reply is handled as request code 1, which opens a dialog on success.
     */
    private void getConfirm() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<RegBean> observable = RtRxOkHttp.getApiService().getRegNet(baseParameter);
        baseParameter.put("phone", StringUtils.getText(etPhone));
        baseParameter.put("captcha", StringUtils.getText(etCode));
        baseParameter.put("password", StringUtils.getText(etPwd));
        baseParameter.put("repassword", StringUtils.getText(etPwd2));
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    /**
     * Called from both state 2 and state 5, and it sends all four fields in each case; the reply
     * is request code 3.
     */
    private void getForgetNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getForgetNet(baseParameter);
        baseParameter.put("phone", StringUtils.getText(etPhone));
        baseParameter.put("captcha", StringUtils.getText(etCode));
        baseParameter.put("password", StringUtils.getText(etPwd));
        baseParameter.put("repassword", StringUtils.getText(etPwd2));
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 3);
    }

    /**
     * Requests a code only for a number that StringUtils.isMobile accepts.
     */
    private void sendCode() {
        if (!StringUtils.isMobile(StringUtils.getText(etPhone))) {
            toast("手机号格式输入错误");
            return;
        } else {
            getCodeNet();
        }
    }

    /**
     * type tells the server which flow the code is for, as set in initData; the reply is request
     * code 2.
     */
    private void getCodeNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getSendSMSNet(baseParameter);
        baseParameter.put("phone", StringUtils.getText(etPhone));
        baseParameter.put("type", type);
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }


    /**
     * Callback for every request started above; requestCode equals the last argument given to
     * createRtRx. When isSuccess is false, one generic toast is shown whatever the request was.
     */
    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    RegBean bean = (RegBean) object;
                    // The registration reply reports status through getCode, while SMS and
                    // password replies use getCode2; 200 means success for both.
                    if (bean.getCode() == 200) {
                        dialogShow("注册成功,请先登录");
                    } else {
                        toast(bean.getMsg());
                    }
                    break;
                case 2:
                    BaseBean smsBean = (BaseBean) object;
                    if (smsBean.getCode2() == 200) {
                        // The button shows the remaining value that CountDown reports and stays
                        // disabled until onFinish re-enables it. This blocks further taps from
                        // resending while the countdown runs.
                        CountDown mCountDown = new CountDown(60, 1, new CountDown.CountDownCallback() {
                            @Override
                            public void ongoingCallback(long millisUntilFinished) {
                                // tvCode becomes null once the view binding is cleared, so a
                                // countdown still running after the screen closes must not touch
                                // it.
                                if (tvCode != null) {
                                    tvCode.setText("重新获取:" + millisUntilFinished);
                                    tvCode.setEnabled(false);
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (tvCode != null) {
                                    tvCode.setText("重新获取");
                                    tvCode.setEnabled(true);

                                }
                            }
                        });
                        mCountDown.start();
                        toast("发送成功");
                    } else {
                        toast(smsBean.getMsg2());
                    }
                    break;
                case 3:
                    BaseBean passwordBean = (BaseBean) object;

                    if (passwordBean.getCode2() == 200) {
                        toast(passwordBean.getMsg2());
                        // On success the server message is shown and the screen closes, returning
                        // to whichever screen launched it.
                        finish();
                    } else {
                        toast(passwordBean.getMsg2());
                    }
                    break;
                case 4:
                    UserInfoBean userInfoBean = (UserInfoBean) object;
                    if (userInfoBean.getCode() == 200) {
                        // Clears the stored user and finishes activities through MyApp before
                        // saving the new login and opening the main screen.
                        MyApp.clearUserInfo();
                        MyApp.getInstance().finishAllActivity();
                        UserInfoBean.ResultBean info = userInfoBean.getResult();
                        // The APP-LOGIN flag and the saved fields mark the user as logged in. Id,
                        // level and account are turned into strings by joining them to an empty
                        // string.
                        mSPManager.putBoolean("APP-LOGIN", true);
                        MyApp.saveUserInfo("" + info.getId(), info.getToken(), "" + info.getLevel(), info.getPhone(),
                                "" + info.getAli_account(), info.getName(),
                                info.getNick_name(),
                                info.getAvatar()
                        );
                        // Opens AppMainActivity with tag "4"; quick login passes the same extra.
                        startActivity(new Intent(this, AppMainActivity.class).putExtra("tag", "4"));
                        finish();
                    } else {
                        toast(userInfoBean.getMsg());
                    }
                    break;
                case 5:
                    BaseBean baseBean = (BaseBean) object;
                    toast(baseBean.getMsg2());
                    if (baseBean.getCode2() == 200) {
                        finish();
                    }
                    break;
                case 6:
                    UserInfoBean quickLoginBean = (UserInfoBean) object;
                    // The message is shown whatever the outcome; only code 200 saves the login.
                    toast(quickLoginBean.getMsg());
                    if (quickLoginBean.getCode() == 200) {
                        UserInfoBean.ResultBean info = quickLoginBean.getResult();
                        mSPManager.putBoolean("APP-LOGIN", true);
                        MyApp.saveUserInfo("" + info.getId(), info.getToken(), "" + info.getLevel(), info.getPhone(),
                                "" + info.getAli_account(), info.getName(),
                                info.getNick_name(),
                                info.getAvatar()
                        );
                        startActivity(new Intent(this, AppMainActivity.class).putExtra("tag", "4"));
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // quick login succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }
        } else
            toast("网络不稳定,请稍后重试");
    }

    /**
     * Shows a dialog with the given title; confirming it closes this screen.
     */
    private void dialogShow(String title) {

        // The dialog is created once and reused, while its listeners and title are set again on
        // each call.
        if (selfDialog == null)
            selfDialog = new SelfDialog(this);
        selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Dismissing before finish closes the dialog while its window is still attached.
                selfDialog.dismiss();
                finish();
            }
        });
        selfDialog.setTitle(title);
        selfDialog.show();
    }

}
