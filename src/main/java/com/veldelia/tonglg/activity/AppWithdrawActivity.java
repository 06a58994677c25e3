/*
 * Shows a withdrawal screen. On start it asks the server for the user's account details and
 * current balance, and the confirm button sends the entered amount as a withdrawal request. All
 * three requests go through RtRxOkHttp with this activity as listener, and httpResponse tells them
 * apart by request code: 1 for user details, 2 for the withdrawal and 3 for the balance. The
 * isBind flag gates the withdrawal and is set only from the user-details reply, so until that
 * reply reports a non-empty linked account, pressing confirm only shows a toast. The balance is
 * fetched again on every resume and when the success dialog's negative button is pressed.
 */
package com.veldelia.tonglg.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.system.AppBindPayActivity;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.HomeMsg;
import com.veldelia.tonglg.bean.MySyBean;
import com.veldelia.tonglg.bean.UserMessageBean;
import com.veldelia.tonglg.dialog.SelfDialog2;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.ActUtils;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.ToastUtils;
import com.veldelia.tonglg.utils.Utility;

import rx.Observable;

public class AppWithdrawActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.ivBack)
    ImageView iv_back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.riht)
    TextView riht;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ctop)
    LinearLayout ctop;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.my_balace)
    TextView myBalance;
    @BindView(R.id.tx_money)
    EditText txMoney;
    @BindView(R.id.all_tx)
    TextView allTx;
    @BindView(R.id.right_txt)
    TextView right_txt;
    @BindView(R.id.btnSure)
    TextView btnSure;
    @BindView(R.id.change2)
    LinearLayout change2;

    /**
     * Starts false and becomes true only in the request-code-1 branch of httpResponse, when the
     * account field is non-empty. Nothing sets it back, and a press that comes before that reply
     * arrives is refused.
     */
    boolean isBind=false;
    @Override
    public void initView() {
        setContentView(R.layout.activity_my_ti_xian);

    }

    @Override
    public void initData() {
        tvTitle.setText("提现");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // User details are requested once here. onResume repeats only the balance request, not
        // this one.
        getUserInfoNet();
        getBalanceNet();

        right_txt.setText("明细");
        right_txt.setTextColor(getResources().getColor(R.color.gray999));
        right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActUtils.ToActivity(AppWithdrawActivity.this,MyTxMxActivity.class);
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isBind){
                    // The request is built and sent only when this check on the amount field
                    // returns true.
                    if(Utility.getContent(txMoney,"请输入提现金额")){
                        BaseParameter baseParameter = BaseParameter.getHashMap();
                        Observable<HomeMsg> homeMsgObservable = RtRxOkHttp.getApiService().getWithdrawMoney(baseParameter);
                        baseParameter.put("token", SPUtils.getToken());
                        // The amount goes out as the field's text. It is not parsed or
                        // range-checked at this point.
                        baseParameter.put("money",Utility.getContent(txMoney));
                        // Request code 2 sends the reply to the withdrawal branch of httpResponse.
                        RtRxOkHttp.getInstance().createRtRx(AppWithdrawActivity.this,homeMsgObservable ,AppWithdrawActivity.this,2);
                    }
                }else {
                    ToastUtils.toast(context,"您还没绑定支付宝，请先绑定");
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen comes back to the front, for example after
        // returning from the detail list or the bind screen.
        getBalanceNet();
    }
    /**
     * Requests the account balance with the stored token. The reply arrives as request code 3.
     */
    private void getBalanceNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<MySyBean> homeMsgObservable = RtRxOkHttp.getApiService().getAccount_money(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(AppWithdrawActivity.this,homeMsgObservable ,AppWithdrawActivity.this,3);
    }
    /**
     * Requests the user's details with the stored token. The reply arrives as request code 1, and
     * it decides isBind and the top row's behaviour.
     */
    private void getUserInfoNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<UserMessageBean> userMessageBeanObservable = RtRxOkHttp.getApiService().getUserInfoNet(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(AppWithdrawActivity.this,userMessageBeanObservable ,AppWithdrawActivity.this,1);
    }
    @Override
    public void addActivity() {

    }

    @Override
    public void httpResponse(Object t, boolean isOk, int requestCode) {
        // A reply with isOk false is dropped for every request code, so a failed request leaves
        // the screen as it was.
        if (isOk) {

            switch (requestCode) {

                case 1:
                    UserMessageBean userMessageBean = (UserMessageBean) t;
                    // Here the code is compared as an int, while codes 2 and 3 compare it with the
                    // string "200".
                    if (userMessageBean.getCode() == 200) {
                        // An empty account leaves isBind false, shows riht and makes the top row
                        // open the bind screen. A non-empty account marks the user as bound, hides
                        // riht and shows the account in name.
                        if (TextUtils.isEmpty(userMessageBean.getResult().getAli_account())) {
                            riht.setVisibility(View.VISIBLE);
                            ctop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActUtils.ToActivity(AppWithdrawActivity.this,AppBindPayActivity.class);
                                }
                            });
                        } else {
                            isBind=true;
                            riht.setVisibility(View.GONE);
                            name.setText(userMessageBean.getResult().getAli_account());
                        }
                    }
                    break;
                case 2:
                    HomeMsg homeMsg=(HomeMsg)t;
                    if(homeMsg.getCode().equals("200")){
                        // On success a dialog is shown. Its negative button only refreshes the
                        // balance and stays on this screen; its positive button dismisses the
                        // dialog and closes the activity.
                        SelfDialog2 selfDialog2=new SelfDialog2(this,"1");
                        selfDialog2.setNoOnclickListener(new SelfDialog2.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                getBalanceNet();
                            }
                        });
                        selfDialog2.setYesOnclickListener(new SelfDialog2.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                selfDialog2.dismiss();
                                finish();
                            }
                        });
                        selfDialog2.show();
                    }else {
                        ToastUtils.toast(context,homeMsg.getMsg());
                    }

                    break;
                case 3:
                    MySyBean mySyBean=(MySyBean)t;
                    if(mySyBean.getCode().equals("200")){
                        // Puts the server's balance string straight into the amount prompt. For
                        // example, a balance of 12.50 gives a prompt that ends with 12.50 and the
                        // yuan sign.
                        myBalance.setText("请输入提现金额，当前可输入"+mySyBean.getResult().getBalance()+"元");
                    }else {
                        ToastUtils.toast(context,mySyBean.getMsg());
                    }
                    break;
            }


        }
    }
}
