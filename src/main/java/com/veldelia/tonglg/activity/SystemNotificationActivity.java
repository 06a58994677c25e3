/*
 * Lists system notifications in a pull-to-refresh RecyclerView and lets the user filter them by a
 * two-way radio choice, delete one entry, or clear the current category after confirming in a
 * dialog. Each action builds a parameter map with the saved token and the current type, then sends
 * it through RtRxOkHttp with this activity as listener. Requests are tagged 1 for the list, 4 for
 * clearing and 6 for a single delete, and httpResponse branches on that code to refill, empty or
 * trim the adapter. The type field is shared by every request, so the radio selection also decides
 * what a clear removes.
 */
package com.veldelia.tonglg.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.BaseBean;
import com.veldelia.tonglg.bean.SystemBean;
import com.veldelia.tonglg.dialog.SelfDialog;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;

import rx.Observable;

public class SystemNotificationActivity extends BaseActivity implements HttpRxListener, PullRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.right_txt)
    TextView right_txt;
    @BindView(R.id.rc_sys)
    RecyclerView rc_sys;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    /**
     * Built by AdapterUtil with a delete callback; holds the rows shown in rc_sys.
     */
    private BaseQuickAdapter<SystemBean.ResultBean, BaseViewHolder> adapter;
    /**
     * Reset to 1 on refresh; httpResponse stops the refresh indicator for list replies while it is
     * 1.
     */
    private int page = 1;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbZS)
    RadioButton rbZS;
    /**
     * "2" when rbAll is checked and "1" when rbZS is, sent as the type of every request; starts as
     * "2", the value rbAll selects.
     */
    private String type = "2";
    /**
     * The item whose delete request was last sent; case 6 removes it from the adapter once the
     * server reports 200.
     */
    SystemBean.ResultBean delBean;
    SelfDialog selfDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_systemnotification);
    }

    @Override
    public void initData() {
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);

        tvTitle.setText("消息");
        right_txt.setVisibility(View.VISIBLE);
        right_txt.setText("清空");

        initRecy();

        // Yes sends the clear request and closes the dialog; No only closes it, so nothing is
        // deleted.
        selfDialog = new SelfDialog(this);
        selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                getDelData();
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        // getDelData is reached only through this dialog's Yes button.
        right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selfDialog.setTitle("确定清空系统通知么");
                selfDialog.show();
            }
        });
    }


    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    private void initRecy() {
        adapter = AdapterUtil.getSystemAdapter(new AdapterUtil.DelSYSListener() {
            @Override
            public void del(SystemBean.ResultBean delB) {
                delBean = delB;
                getDelItem(delBean.getId());

            }
        });
        rc_sys.setLayoutManager(new LinearLayoutManager(this));
        rc_sys.setAdapter(adapter);

        // Any change of the checked button updates type and refetches; ids other than the two
        // buttons keep the old type but still trigger a refetch.
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbAll:
                        type = "2";
                        break;
                    case R.id.rbZS:
                        type = "1";
                        break;
                }
                getSystemNet();
            }
        });
        // The first load uses type's starting value, since no check change has fired yet.
        getSystemNet();

    }

    /**
     * Request code 1: the list query, carrying the stored token and the current type.
     */
    private void getSystemNet() {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<SystemBean> observable = RtRxOkHttp.getApiService().getSystemNet(parameter);
        parameter.put("token", SPUtils.getToken());
        parameter.put("type", type);
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    private void getDelData() {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getRegDelPush(parameter);
        parameter.put("token", SPUtils.getToken());
        parameter.put("type", type);
        // delall "1" asks the server to clear the notifications of the current type; the reply
        // arrives as code 4.
        parameter.put("delall", "1");
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 4);
    }

    private void getDelItem(String pushId) {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getRegDelPush(parameter);
        parameter.put("token", SPUtils.getToken());
        parameter.put("type", type);
        parameter.put("id", pushId);
        // delall "0" together with an id deletes a single notification; the reply arrives as code
        // 6.
        parameter.put("delall", "0");
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 6);
    }

    @OnClick(R.id.ivBack)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
        }
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    // Ends the pull-to-refresh indicator before the adapter is refilled.
                    if (page == 1) pullRefreshLayout.setRefreshing(false);
                    SystemBean bean = (SystemBean) response;
                    // setNewData replaces the whole list rather than appending to it.
                    adapter.setNewData(bean.getResult());
                    break;
                case 4:
                    BaseBean baseBean=(BaseBean) response;
                    // The list is emptied locally only when the server's code is 200; otherwise
                    // the rows stay.
                    if(baseBean.getCode2()==200){
                        adapter.setNull();//清空列表数据
                    }
                    break;
                case 6:
                    BaseBean deleteResult=(BaseBean)response;
                    // The server message is shown for every delete reply, before the code is
                    // checked.
                    toastMsg(deleteResult.getMsg2());
                    if(deleteResult.getCode2()==200){
                        adapter.remove(delBean);
                    }
                    break;
            }


        } else if (requestCode == 1) {
            // A failed list request also stops the indicator so it does not keep spinning;
            // failures for codes 4 and 6 get no handling.
            pullRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onRefresh() {
        // A pull resets to the first page and reloads with the current type.
        page = 1;
        getSystemNet();
    }

    @Override
    public void onMove(boolean pullDistance) {

    }
}
