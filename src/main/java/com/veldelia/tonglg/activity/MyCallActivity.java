/*
 * Shows a name and phone number passed in the intent, and places a call through a chain of server
 * requests when goCall is tapped. The first step is an account check under tag "phone_account",
 * answered in response(). Next comes a time query (request code 2), then the call request itself
 * (request code 5). Each step is started from the previous step's success handler. The progress
 * dialog opened at the start is closed on the failure paths and at the start of the final step,
 * whose success opens MyCallToActivity.
 */
package com.veldelia.tonglg.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.CallBean;
import com.veldelia.tonglg.bean.ResPhoneAccountBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.ActUtils;
import com.veldelia.tonglg.utils.JsonUtil;
import com.veldelia.tonglg.utils.MyJsonUtil;
import com.veldelia.tonglg.utils.MyUtils;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.ToastUtils;

import rx.Observable;

public class MyCallActivity extends BaseActivity implements HttpRxListener,RxJavaCallBack {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView iv_back;
    @BindView(R.id.tvs)
    TextView tv;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.goCall)
    ImageView goCall;

    /**
     * Number to call, read from the data2 extra. It feeds the signed call request, the order
     * report, the call log and, outside the marker case, the on-screen number.
     */
    private String mobile;

    @Override
    public void initView() {
        setContentView(R.layout.activity_call);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        tvTitle.setText("简介");

        // The data extra must be present, because the contains check below would throw
        // NullPointerException on null.
        tv.setText(getIntent().getStringExtra("data"));
        mobile = getIntent().getStringExtra("data2");

        // When the intro text contains this fixed marker, a fixed number is displayed instead of
        // mobile; the call itself still goes to mobile.
        if (getIntent().getStringExtra("data").contains("淘时代专线"))
            phone.setText("手机号码： 01234567890");
        else phone.setText("手机号码： " + mobile);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhoneAccount();
            }
        });
    }

    /**
     * 查询通话账户
     */
    private void getPhoneAccount() {
        // The dialog stays open across the whole request chain.
        showProgressDialog("转接中..", 0);
        // The answer comes back through response() with tag phone_account, or through error() on
        // failure.
        sHttpManager.getPhoneAccount(this,
                SPUtils.getPhone(),
                "phone_account", this);

    }

    /**
     * Second step, reached only after the account check returns code "200"; its reply is handled
     * as request code 2.
     */
    private void getTakeTime() {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<Object> observable = RtRxOkHttp.getApiService().takeTime(parameter);
        parameter.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }


    @Override

    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void httpResponse(Object entity, boolean success, int requestCode) {
        if (success) {
            switch (requestCode) {

                case 2:
                    // The PCall observable is built up front but is only submitted when the time
                    // query returned code "200".
                    BaseParameter parameter = BaseParameter.getHashMap();
                    Observable<Object> observable = RtRxOkHttp.getApiService().PCall(parameter);
                    if (MyJsonUtil.fromString(MyJsonUtil.BeanToJson(entity), "code").equals("200")) {
                        parameter.put("appid", "YOUR_APP_ID");
                        parameter.put("mynumber", SPUtils.getPhone());
                        parameter.put("callnumber", mobile);
                        parameter.put("return_url", "http://api.example/app/Telephonesystem/phoneapi");
                        // Both max and sign use the result field of the time query reply; md5call
                        // combines mobile, that value and the user's phone.
                        parameter.put("max", MyJsonUtil.fromString(MyJsonUtil.BeanToJson(entity), "result"));
                        parameter.put("params", "123");
                        parameter.put("sign", MyUtils.md5call(mobile, MyJsonUtil.fromString(MyJsonUtil.BeanToJson(entity), "result"), SPUtils.getPhone()));
                        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 5);
                    }
                    else {
                        hideProgressDialog();
                        Utils.hintDialog(this, MyJsonUtil.fromString(MyJsonUtil.BeanToJson(entity), "msg"), 2);
                    }
                    break;


                case 5:
                    hideProgressDialog();
                    // The call log entry is written as soon as the call request gets a successful
                    // transport response, before its code is checked.
                    MyUtils.insertCallLog(this, mobile, "1", "2", "0");
                    try {
                        // Success at this step is an int code of 1, unlike the string "200" checks
                        // of the earlier steps.
                        if (MyJsonUtil.fromInt(MyJsonUtil.BeanToJson(entity), "code") == 1) {
                            CallBean bean = JsonUtil.jsonToObj(MyJsonUtil.BeanToJson(entity), CallBean.class);
                            // The order id is reported twice: via upOrderId as request code 3, and
                            // via sHttpManager.phoneAdd under tag phone_add. Neither request code
                            // 3 nor phone_add has a case in the handlers, so their successful
                            // replies cause no further action.
                            upOrderId(bean.getData().getOrderid());
                            sHttpManager.phoneAdd(this, SPUtils.getPhone(), mobile, bean.getData().getOrderid(), "phone_add",
                                    this);
                            // Opens the confirmation screen, which closes itself after five
                            // seconds.
                            ActUtils.ToActivity(this, MyCallToActivity.class, "未知", mobile, "呼叫成功，您将收到一个专线来电，请放心接听");
                        }
                        else
                            ToastUtils.toast(this, MyJsonUtil.fromString(MyJsonUtil.BeanToJson(entity), "msg"));

                    } catch (Exception e) {
                        // A parse failure or missing data in CallBean is only printed; the dialog
                        // is already closed, so the screen stays as it is.
                        e.printStackTrace();
                    }
                    break;


            }
        } else {
            // A transport failure at any request code ends the chain with a generic server-error
            // dialog.
            hideProgressDialog();
            Utils.hintDialog(this, "服务器异常, 请稍后重试", 2);
        }

    }


    private void upOrderId(String id) {
        BaseParameter parameter = BaseParameter.getHashMap();
        parameter.put("token", SPUtils.getToken());
        parameter.put("orderid", id);
        parameter.put("mynumber", SPUtils.getPhone());
        parameter.put("callnumber", mobile);
        Observable<Object> observable = RtRxOkHttp.getApiService().phoneAdd(parameter);
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 3);
    }


    @Override
    public void response(Object o, String Tag) {
        switch (Tag) {
            case "phone_account":
                ResPhoneAccountBean bean = (ResPhoneAccountBean) gson(o, ResPhoneAccountBean.class);
                // Any code other than "200" stops the chain and shows the server's msg.
                if (!bean.getCode().equals("200")) {
                    hideProgressDialog();
                    Utils.hintDialog(this, bean.getMsg(), 2);
                }
                else
                {
                    getTakeTime();

                }

                break;

        }


    }

    @Override
    public void error(String msg) {
        hideProgressDialog();
        toastMsg(msg);
    }


}
