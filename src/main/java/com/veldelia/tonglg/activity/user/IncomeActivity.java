/*
 * Shows an earnings report. One request fetches an IncomeBean, and httpResponse stores its result
 * in the result field, fills the total, checks the today button and shows today's values. Later
 * checks on rgroup call the matching set*View method, and each of those reads result. Each
 * set*View writes the personal and team amounts for TB, PDD and JD. It also gives each value a
 * TextView whose width setTextViewWidth derives from the parsed number.
 */
package com.veldelia.tonglg.activity.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.IncomeBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.StringUtils;

import rx.Observable;

public class IncomeActivity extends BaseActivity implements HttpRxListener {


    /**
     * The bound fields are package-visible because IncomeActivity_ViewBinding assigns them from
     * outside this class.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.rbToday)
    RadioButton rbToday;
    @BindView(R.id.rbYesterday)
    RadioButton rbYesterday;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.rblastMonth)
    RadioButton rblastMonth;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tvTBPrice)
    TextView tvTBPrice;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tvPDDPrice)
    TextView tvPDDPrice;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvJDPrice)
    TextView tvJDPrice;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tvTB)
    TextView tvTB;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tvPDD)
    TextView tvPDD;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tvJD)
    TextView tvJD;
    @BindView(R.id.tvTeam1)
    TextView tvTeam1;
    @BindView(R.id.tvTeamTBPrice)
    TextView tvTeamTBPrice;
    @BindView(R.id.tvTeam2)
    TextView tvTeam2;
    @BindView(R.id.tvTeamPDDPrice)
    TextView tvTeamPDDPrice;
    @BindView(R.id.tvTeam3)
    TextView tvTeam3;
    @BindView(R.id.tvTeamJDPrice)
    TextView tvTeamJDPrice;
    @BindView(R.id.tvTeam4)
    TextView tvTeam4;
    @BindView(R.id.tvTeamTB)
    TextView tvTeamTB;
    @BindView(R.id.tvTeam5)
    TextView tvTeam5;
    @BindView(R.id.tvTeamPDD)
    TextView tvTeamPDD;
    @BindView(R.id.tvTeam6)
    TextView tvTeam6;
    @BindView(R.id.tvTeamJD)
    TextView tvTeamJD;
    @BindView(R.id.tvTeam7)
    TextView tvTeam7;
    @BindView(R.id.tvSharePrice)
    TextView tvSharePrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    /**
     * Set only by a response with code 200 and null until then; every set*View method reads it
     * without a null check, so the period buttons do nothing before a successful load.
     */
    private IncomeBean.ResultBean result;

    @Override
    public void initView() {
        setContentView(R.layout.activity_income);
    }

    @Override
    public void initData() {
        tvTitle.setText("收益报表");
        ivBack.setVisibility(View.VISIBLE);
        getNet();
        // Each check change redraws the period views from the stored result. Before a response
        // with code 200 arrives, result is null, so a check only moves the button and changes no
        // values.
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (result == null) {
                    return;
                }
                switch (checkedId) {
                    case R.id.rbToday:
                        setTodayView();
                        break;
                    case R.id.rbYesterday:
                        setYesterdayView();
                        break;
                    case R.id.rbMonth:
                        setMonthView();
                        break;
                    case R.id.rblastMonth:
                        setLastMonthView();
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading indicator and sends the income request with request code 1, which
     * httpResponse uses to cast the response to IncomeBean. The token from SPUtils is added to the
     * parameter map.
     */
    private void getNet() {
        showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<IncomeBean> observable = RtRxOkHttp.getApiService().getIncomeNet(parameter);
        parameter.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        if (isSuccess) {
            dismissLoading();
            if (requestCode == 1) {
                IncomeBean bean = (IncomeBean) response;
                if (bean.getCode() == 200) {
                    this.result = bean.getResult();
                    // The total is set once per load and is not touched by the period switches.
                    tvAllPrice.setText(bean.getResult().getGold());
                    // Each successful load switches the display and the checked button to today.
                    rbToday.setChecked(true);
                    // If rbToday was already checked, setChecked fires no change callback, so this
                    // direct call makes sure today's values appear. When the check does change,
                    // the listener has already filled the same views from the new result.
                    setTodayView();
                }
            }
        } else {
            toastMsg("网络不稳定,请稍后重试");
        }
    }

    /**
     * Fills every period-dependent view with today's values. setYesterdayView, setMonthView and
     * setLastMonthView do the same for the other periods and must touch the same set of views, so
     * switching periods overwrites all of them.
     */
    private void setTodayView() {
        tvPrice.setText("收益:" + result.getToday_gold_money() + "元");
        tvTBPrice.setText(result.getToday_tb_my_money());
        tvPDDPrice.setText(result.getToday_pdd_my_money());
        tvJDPrice.setText(result.getToday_jd_my_money());
        setTextViewWidth(tvTB, result.getPoint_today_tb());
        setTextViewWidth(tvPDD, result.getPoint_today_pdd());
        setTextViewWidth(tvJD, result.getPoint_today_jd());

        tvTeamTBPrice.setText(result.getToday_tb_team_money());
        tvTeamPDDPrice.setText(result.getToday_pdd_team_money());
        tvTeamJDPrice.setText(result.getToday_jd_team_money());
        setTextViewWidth(tvTeamTB, result.getPoint_team_today_tb());
        setTextViewWidth(tvTeamPDD, result.getPoint_team_today_pdd());
        setTextViewWidth(tvTeamJD, result.getPoint_team_today_jd());
    }

    /**
     * Fills the same views as setTodayView, reading the yesterday_ getters.
     */
    private void setYesterdayView() {
        tvPrice.setText("收益:" + result.getYesterday_gold_money() + "元");
        tvTBPrice.setText(result.getYesterday_tb_my_money());
        tvPDDPrice.setText(result.getYesterday_pdd_my_money());
        tvJDPrice.setText(result.getYesterday_jd_my_money());
        setTextViewWidth(tvTB, result.getPoint_yesterday_tb());
        setTextViewWidth(tvPDD, result.getPoint_yesterday_pdd());
        setTextViewWidth(tvJD, result.getPoint_yesterday_jd());

        tvTeamTBPrice.setText(result.getYesterday_tb_team_money());
        tvTeamPDDPrice.setText(result.getYesterday_pdd_team_money());
        tvTeamJDPrice.setText(result.getYesterday_jd_team_money());
        setTextViewWidth(tvTeamTB, result.getPoint_team_yesterday_tb());
        setTextViewWidth(tvTeamPDD, result.getPoint_team_yesterday_pdd());
        setTextViewWidth(tvTeamJD, result.getPoint_team_yesterday_jd());

    }

    /**
     * Fills the same views from the cur_ getters for the month button.
     */
    private void setMonthView() {
        tvPrice.setText("收益:" + result.getCur_gold_money() + "元");
        tvTBPrice.setText(result.getCur_tb_my_money());
        tvPDDPrice.setText(result.getCur_pdd_my_money());
        tvJDPrice.setText(result.getCur_jd_my_money());
        setTextViewWidth(tvTB, result.getPoint_cur_tb());
        setTextViewWidth(tvPDD, result.getPoint_cur_pdd());
        setTextViewWidth(tvJD, result.getPoint_cur_jd());

        tvTeamTBPrice.setText(result.getCur_tb_team_money());
        tvTeamPDDPrice.setText(result.getCur_pdd_team_money());
        tvTeamJDPrice.setText(result.getCur_jd_team_money());
        setTextViewWidth(tvTeamTB, result.getPoint_team_cur_tb());
        setTextViewWidth(tvTeamPDD, result.getPoint_team_cur_pdd());
        setTextViewWidth(tvTeamJD, result.getPoint_team_cur_jd());
    }

    /**
     * Fills the same views from the last_ getters for rblastMonth.
     */
    private void setLastMonthView() {
        tvPrice.setText("收益:" + result.getLast_gold_money() + "元");
        tvTBPrice.setText(result.getLast_tb_my_money());
        tvPDDPrice.setText(result.getLast_pdd_my_money());
        tvJDPrice.setText(result.getLast_jd_my_money());
        setTextViewWidth(tvTB, result.getPoint_last_tb());
        setTextViewWidth(tvPDD, result.getPoint_last_pdd());
        setTextViewWidth(tvJD, result.getPoint_last_jd());

        tvTeamTBPrice.setText(result.getLast_tb_team_money());
        tvTeamPDDPrice.setText(result.getLast_pdd_team_money());
        tvTeamJDPrice.setText(result.getLast_jd_team_money());
        setTextViewWidth(tvTeamTB, result.getPoint_team_last_tb());
        setTextViewWidth(tvTeamPDD, result.getPoint_team_last_pdd());
        setTextViewWidth(tvTeamJD, result.getPoint_team_last_jd());

    }

    /**
     * Shows price as text and sets the view's width from its number. A value at or below zero
     * becomes 20, any other value becomes value plus 40, and the result is multiplied by 30 before
     * StringUtils.px2dp converts it. For "3.5": 3.5 + 40 = 43.5, times 30 is 1305. For "0" or
     * "-2": 20 times 30 is 600. price must parse as a float, otherwise parseFloat throws before
     * the text is set.
     */
    private void setTextViewWidth(TextView v, String price) {
        float p = Float.parseFloat(price);
        // The raw string is shown, not the parsed float, so "3.50" stays "3.50" on screen.
        v.setText("" + price);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (p <= 0) {
            p = 20;
        } else {
            p = p + 40;
        }
        // Any positive value gives more than 40 * 30 = 1200 before conversion, against 600 for
        // zero or below, so a positive amount always gets a wider view than a non-positive one.
        int width = StringUtils.px2dp(this, p * 30);
        // The existing params object is changed and then set again, because setLayoutParams is
        // what makes the view request a new layout with the new width.
        params.width = width;
        v.setLayoutParams(params);
    }
}
