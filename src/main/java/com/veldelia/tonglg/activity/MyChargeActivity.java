/*
 * Recharge screen that shows the user's voucher count and sends a card number and password as a
 * recharge. The count is fetched with request code 2 and the recharge is sent with code 1. Both go
 * through RtRxOkHttp with this activity as listener, so every reply arrives in httpResponse, which
 * tells them apart by that code. A recharge answered with code2 200 calls getNet again, so the
 * count shown is read from the server once more.
 */
package com.veldelia.tonglg.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.BaseBean;
import com.veldelia.tonglg.bean.UserMessageBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.StatusbarUtil;
import com.veldelia.tonglg.utils.ToastUtils;
import com.veldelia.tonglg.utils.Utility;

import rx.Observable;

public class MyChargeActivity extends BaseActivity implements HttpRxListener{
    @BindView(R.id.edt_card)EditText edtCard;
    @BindView(R.id.edt_pwd)EditText edtPwd;
    @BindView(R.id.btnSure)TextView btnSure;
    @BindView(R.id.juanNum)TextView juanNum;
    @BindView(R.id.tvTitle)TextView tvTitle;
    @BindView(R.id.ivBack)ImageView iv_back;

    /**
     * The layout set here holds every view that MyChargeActivity_ViewBinding binds and that
     * initData looks up by id.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_mjfentx);
    }

/**
 * Asks for the user info with request code 2; its reply sets juanNum. The token goes into the same
 * map object that getUserInfoNet was given, and the request itself is started by createRtRx.
 */
private void getNet(){
    BaseParameter hashMap = BaseParameter.getHashMap();
    Observable<UserMessageBean> userInfoNet = RtRxOkHttp.getApiService().getUserInfoNet(hashMap);
    hashMap.put("token", SPUtils.getToken());
    RtRxOkHttp.getInstance().createRtRx(context,userInfoNet, this, 2);
}

    @Override
    public void initData() {
        StatusbarUtil.setBgColorLight(this, Color.TRANSPARENT, false);
        iv_back.setImageResource(R.mipmap.noob);
        // mutate() gives this view its own drawable state, so setting alpha to 0 hides only this
        // top bar's background and not other users of the same drawable resource.
        Drawable background = findViewById(R.id.top).getBackground();
        background.mutate().setAlpha(0);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("充值");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // iv_back is the same R.id.ivBack view, so this listener replaces the one set above; a tap
        // still just finishes the activity.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The count is loaded as soon as the screen is set up, before any recharge is made.
        getNet();
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is checked only after the card check returns true, and the request
                // is sent only when both checks return true.
                if(Utility.getContent(edtCard,"卡号不能为空")){
                    if(Utility.getContent(edtPwd,"密码不能为空")){
                        // Token, card number and password go into the map handed to recharge; the
                        // reply comes back to httpResponse with request code 1.
                        BaseParameter hashMap = BaseParameter.getHashMap();
                        Observable<BaseBean> observable = RtRxOkHttp.getApiService().recharge(hashMap);
                        hashMap.put("token", SPUtils.getToken());
                        hashMap.put("card_number",Utility.getContent(edtCard));
                        hashMap.put("card_password",Utility.getContent(edtPwd));
                        RtRxOkHttp.getInstance().createRtRx(context,observable, MyChargeActivity.this , 1);
                    }
                }

            }
        });

    }

    @Override
    public void addActivity() {

    }

    @Override
    public void httpResponse(Object bean, boolean isSuccess, int requestCode) {
        // A failed request falls through with no message and no change on screen.
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    BaseBean baseBean= (BaseBean) bean;
                    // Recharge replies are read through getCode2 and getMsg2, while the user info
                    // reply below uses getCode and getMsg. On 200 the count is fetched again, and
                    // the server message is shown in either case.
                    if (baseBean.getCode2() == 200) {
                        getNet();
                        ToastUtils.toast(context, baseBean.getMsg2());
                    } else {
                        ToastUtils.toast(context, baseBean.getMsg2());
                    }
                    break;
                case 2:
                    UserMessageBean userMessageBean= (UserMessageBean) bean;
                    // Only a code of 200 updates the count; any other code shows the server
                    // message and keeps the old text.
                    if (userMessageBean.getCode() == 200) {
                        juanNum.setText(userMessageBean.getResult().getVoucher());
                    } else {
                        ToastUtils.toast(context, userMessageBean.getMsg());
                    }
                    break;
            }
        }
    }

}
