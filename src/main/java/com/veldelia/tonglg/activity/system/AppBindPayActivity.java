/*
 * Collects a phone number, SMS code, name and account, and submits them with the token to bind a
 * receiving account. The code button checks the phone format and requests an SMS with type "6"
 * under request code 2; on a 200 reply it starts the TimeCount tied to that button. Confirm
 * requires all four fields to be non-empty and sends them under request code 1. httpResponse hides
 * the progress dialog and dispatches on the request code. A successful bind posts the sticky
 * "ali_fresh" event and exits through a dialog. onDestroy cancels the countdown.
 */
package com.veldelia.tonglg.activity.system;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.utils.TimeCount;
import com.bridador.base.utils.Utils;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.AlipayBean;
import com.veldelia.tonglg.bean.BaseBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.StringUtils;

import rx.Observable;

@Bind(layoutId = R.layout.activity_bind_pay)
public class AppBindPayActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    Button tvCode;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etZhang)
    EditText etZhang;

    private TimeCount timeCount;
    /**
     * Sent as the SMS type parameter on every code request from this screen.
     */
    private String type = "6";

    @Override
    public void initView() {
        hideTitleBar();
        // Created here, before any click, because onDestroy cancels it unconditionally.
        timeCount = new TimeCount(60 * 1000, 1000, tvCode);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates tvCode once the activity is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    @Override
    public void initData() {
        tvTitle.setText("收款账户");
    }


    @OnClick({R.id.ivBack, R.id.tvConfirm, R.id.tvCode, R.id.tv_zc, R.id.resign_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCode:
                sendCode();
                break;
            case R.id.tvConfirm:
                if (isConfirm()) {
                    getConfirm();
                }
                break;

        }
    }

    private boolean isConfirm() {
        // Only emptiness is checked; the phone format is validated only when a code is requested.
        if (TextUtils.isEmpty(StringUtils.getText(etPhone)) ||
                TextUtils.isEmpty(StringUtils.getText(etCode)) ||
                TextUtils.isEmpty(StringUtils.getText(etName)) ||
                TextUtils.isEmpty(StringUtils.getText(etZhang))
                ) {
            toast("请完善信息");
            return false;
        }
        return true;
    }

    private void getConfirm() {
        showProgressDialog("正在绑定..", 0);
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<AlipayBean> alipayBeanObservable = RtRxOkHttp.getApiService().getalipay(hashMap);
        hashMap.put("token", SPUtils.getToken());
        hashMap.put("name", StringUtils.getText(etName));
        hashMap.put("ali_account", StringUtils.getText(etZhang));
        hashMap.put("tel", StringUtils.getText(etPhone));
        hashMap.put("captcha", StringUtils.getText(etCode));
        // Request code 1 routes the reply to the bind branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(AppBindPayActivity.this, alipayBeanObservable, this, 1);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        if (!StringUtils.isMobile(StringUtils.getText(etPhone))) {
            toast("手机号格式输入错误");
        } else {
            getCodeNet();
        }
    }

    /**
     * 发送验证码接口
     */
    private void getCodeNet() {
        showProgressDialog("发送中..", 0);
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<BaseBean> baseBeanObservable = RtRxOkHttp.getApiService().getSendSMSNet(hashMap);
        hashMap.put("phone", StringUtils.getText(etPhone));
        hashMap.put("type", type);
        // Request code 2 routes the reply to the SMS branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(AppBindPayActivity.this, baseBeanObservable, this, 2);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // Dismissed first so every outcome of either request, including a failed one, clears the
        // dialog.
        hideProgressDialog();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    AlipayBean alipayBean = (AlipayBean) response;
                    // Bind replies are read through getCode, while SMS replies use getCode2 and
                    // getMsg2. In both branches any code other than 200 toasts the server message
                    // and skips the success steps.
                    if (alipayBean.getCode() != 200) {
                        toast(alipayBean.getMsg());
                        return;
                    }
                    postSticky(null, "ali_fresh");
                    Utils.hintDialogExit(this, "绑定成功", 1);
                    break;
                case 2:
                    BaseBean baseBean = (BaseBean) response;
                    if (baseBean.getCode2() != 200) {
                        toast(baseBean.getMsg2());
                        return;
                    }
                    Utils.hintDialog(this, "发送成功", 1);
                    // The countdown starts only after the server accepts the SMS request, not on
                    // the click itself.
                    timeCount.start();
                    break;
            }
        } else {
            // isSuccess false covers a failed request for either request code, with the same
            // message.
            toast("网络不稳定,请稍后重试");
        }
    }

}
