/*
 * Lists the user's orders fetched from the server, filtered by a query type chosen with three
 * radio buttons. initData shows a blocking progress dialog and requests type "1". Pull-to-refresh
 * and each radio change send the same request again with the current type. Every reply comes back
 * to httpResponse under request code 1, which merges the result's order lists into one list for
 * the adapter. The adapter is emptied instead when the server code isn't 200 or nothing came back.
 */
package com.veldelia.tonglg.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.baoyz.widget.PullRefreshLayout;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.OrderBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Bind(layoutId = R.layout.activity_orderhh)
public class AppOrderActivity extends BaseActivity implements HttpRxListener, PullRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbZS)
    RadioButton rbZS;
    @BindView(R.id.rbTJ)
    RadioButton rbTJ;
    @BindView(R.id.rl_dd)
    RecyclerView rl_dd;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    private BaseQuickAdapter<OrderBean.ResultBean.SelfpddBean, BaseViewHolder> adapter;
    private List<OrderBean.ResultBean.SelfpddBean> mlist = new ArrayList<>();
    /**
     * Sent as the type parameter: "1", "2" and "3" belong to rbAll, rbZS and rbTJ, and the default
     * "1" matches rbAll.
     */
    private String type = "1"; //查询类型

    @Override
    public void initView() {

        setTitleText("我的订单");
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);
        adapter = AdapterUtil.getOrderpddadapter(this);
        rl_dd.setLayoutManager(new LinearLayoutManager(this));
        rl_dd.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        rgroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        showProgress();
        getOrders();
    }

    /**
     * Opens the progress dialog as non-cancelable, then after 5000 ms lets the user dismiss it,
     * unless the activity was destroyed or the dialog reference was cleared by then.
     */
    private void showProgress() {
        showProgressDialog("处理订单中..", 0);
        mProgressDialog.setCancelable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed() && mProgressDialog != null)
                    mProgressDialog.setCancelable(true);
            }
        }, 5000);
    }

    private void getOrders() {
        // token and type are put into the same parameter map object that getfindNet received,
        // after the observable is built.
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<OrderBean> observable = RtRxOkHttp.getApiService().getfindNet(parameter);
        parameter.put("token", SPUtils.getToken());
        parameter.put("type", type);
        // Request code 1 comes back as what in httpResponse, where it selects the order-list
        // handling.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }


    @Override
    public void httpResponse(Object o, boolean isServiceReturn, int what) {
        // The dialog is hidden for success and failure alike, so any reply ends the blocking state
        // opened in initData.
        hideProgressDialog();
        if (isServiceReturn) {
            switch (what) {
                case 1:
                    pullRefreshLayout.setRefreshing(false);
                    OrderBean orderBean = (OrderBean) o;
                    // A non-200 server code empties the list without showing any message.
                    if (orderBean.getCode() != 200) {
                        adapter.setNull();
                        return;
                    }
                    setDataAll(orderBean);
                    break;
            }
        } else {
            // When isServiceReturn is false, a hint dialog reports that the orders could not be
            // fetched.
            Utils.hintDialogExit(this, "订单获取失败", 2);
        }
    }

    /**
     * Rebuilds mlist from scratch by appending selfpdd, selftb, selfjd, p2_jd, p2_tb and p2_pdd in
     * that order, skipping null lists. For example, 2 selfpdd orders and 1 selfjd order with the
     * rest null give 3 rows, the two selfpdd rows first. An empty result calls setNull instead of
     * setting data.
     */
    private void setDataAll(OrderBean orderBean) {
        mlist.clear();
        if (orderBean.getResult().getSelfpdd() != null) {
            mlist.addAll(orderBean.getResult().getSelfpdd());
        }
        if (orderBean.getResult().getSelftb() != null) {
            mlist.addAll(orderBean.getResult().getSelftb());
        }
        if (orderBean.getResult().getSelfjd() != null) {
            mlist.addAll(orderBean.getResult().getSelfjd());
        }
        if (orderBean.getResult().getP2_jd() != null) {
            mlist.addAll(orderBean.getResult().getP2_jd());
        }
        if (orderBean.getResult().getP2_tb() != null) {
            mlist.addAll(orderBean.getResult().getP2_tb());
        }
        if (orderBean.getResult().getP2_pdd() != null) {
            mlist.addAll(orderBean.getResult().getP2_pdd());
        }
        if (mlist != null && mlist.size() > 0) {
            adapter.setNewData(mlist);
        } else {
            adapter.setNull();
        }
    }

    @Override
    public void onRefresh() {
        // The list is emptied at once, before the new reply arrives, and no progress dialog is
        // shown for a pull refresh.
        adapter.setNull();
        getOrders();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the three buttons leaves type unchanged, and the request still goes out.
        switch (checkedId) {
            case R.id.rbAll:
                type = "1";
                break;
            case R.id.rbZS:
                type = "2";
                break;
            case R.id.rbTJ:
                type = "3";
                break;
        }
        rl_dd.smoothScrollToPosition(0);
        getOrders();
    }

    @Override
    public void onMove(boolean move) {

    }

}
