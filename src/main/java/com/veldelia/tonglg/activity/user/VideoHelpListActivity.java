/*
 * Shows a pull-to-refresh list of help videos fetched from the server and lets the user share a
 * video link to WeChat, QQ or Qzone. initData builds the share popup and the list, then getNet
 * sends request code 1; httpResponse passes the reply to setDataAll, which fills the adapter or
 * shows the empty state depending on the response code. A share tap on a row arrives through
 * shareVideo, which stores the link in shareUrl and opens the popup; the popup's channel callbacks
 * then read shareUrl, so shareVideo has to run before any of them. page is never changed from 1 in
 * this class, so every load replaces the whole list.
 */
package com.veldelia.tonglg.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.veldelia.tonglg.bean.VideoHelpBean;
import com.veldelia.tonglg.dialog.ShareUrlPopupWindow;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.Logger;
import com.veldelia.tonglg.utils.QQShare;
import com.veldelia.tonglg.utils.WXShare;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class VideoHelpListActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, HttpRxListener,
        AdapterUtil.CallBackVideo,ShareUrlPopupWindow.OnShareClickListener {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    private BaseQuickAdapter<VideoHelpBean.ResultBean, BaseViewHolder> adapter;
    private ShareUrlPopupWindow mPopupwindow;
    private ArrayList<String> listShare;
    private String shareUrl;
    private List<String> list = new ArrayList<>();
    /**
     * Title and summary sent with the QQ and Qzone shares.
     */
    String shareTitle = "全网优惠券大全";
    String shareSummary = "搜券神器，汇集全网内部优惠券，网购省钱，最高可省90%";
    private int page=1;
    @Override
    public void initView() {
        setContentView(R.layout.activity_video_help_list);
    }

    @Override
    public void initData() {
        tvTitle.setText("教程及常见问题");
        ivBack.setVisibility(View.VISIBLE);
        listShare = new ArrayList<>();
        listShare.add("http://203.0.113.10//public/logo.png");
        // The second argument is this activity as the OnShareClickListener, which routes the
        // popup's buttons to weixin, qq, zone, wb and pengyou.
        mPopupwindow = new ShareUrlPopupWindow(this, this, false);
        initRecyclerView();
        // The request is sent only after initRecyclerView, so the adapter exists by the time
        // httpResponse fills it.
        getNet();
    }
    private void getNet() {
        showLoading();
        BaseParameter data = BaseParameter.getHashMap();
        Observable<VideoHelpBean> mObservable = RtRxOkHttp.getApiService().getHelpVideoNet(data);
        // The trailing 1 is the request code that httpResponse switches on.
        RtRxOkHttp.getInstance().createRtRx(this, mObservable, this, 1);
    }
    private void initRecyclerView() {
        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);
        pullRefreshLayout.setOnRefreshListener(this);
        // The activity implements AdapterUtil.CallBackVideo, which is how a row's share action
        // reaches shareVideo.
        adapter = AdapterUtil.getHelpVideoAdapter(this, this);
        recyc.setLayoutManager(new LinearLayoutManager(this));
        recyc.setAdapter(adapter);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * No request is sent here and page never advances, so the list only ever holds the first page.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onMove(boolean isMove) {

    }

    @Override
    public void onRefresh() {
        // With page still 1, the reply replaces the list rather than appending to it.
        getNet();
    }
    /**
     * When isSuccess is false RtRxOkHttp has closed the loading indicator; here the refresh spinner
     * stops and a toast is shown.
     */
    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        if (isSuccess) {
            dismissLoading();
            switch (requestCode) {
                case 1:
                    VideoHelpBean helpBean = (VideoHelpBean) response;
                    // setDataAll shows the list or, for another code, the empty state.
                    setDataAll(helpBean);
                    break;
            }
        } else {
            pullRefreshLayout.setRefreshing(false);
            toastMsg("网络不稳定,请稍后重试");
        }
    }
    private void setDataAll(VideoHelpBean bean) {
        // Only a first-page load stops the pull spinner.
        if (page == 1) {
            pullRefreshLayout.setRefreshing(false);
        }
        // 200 means success; any other code on the first page clears the list via setNull and ends
        // load-more.
        if (bean.getCode() == 200) {
            setDataList(bean.getResult());
        } else {
            if (page == 1) {
                adapter.setNull();
            }
            adapter.loadMoreEnd();
        }
    }
    private void setDataList(List<VideoHelpBean.ResultBean> data) {
        if (adapter != null) {
            // Page 1 replaces the adapter data; any later page is appended.
            if (page == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addAll(data);
            }
            // For example, 7 items end loading, while exactly 10 leave load-more open.
            if (data.size() < 10) {  // 请求数据小于10条 则为 加载完成 不在访问网络
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void shareVideo(String videoUrl) {
        // Kept in a field because the share-channel callbacks fire later from the popup and read
        // it there.
        shareUrl = videoUrl;
        // The popup is anchored to the root layout llAll at the bottom centre with no offset.
        mPopupwindow.showAtLocation(llAll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void weixin() {
        Logger.e("dev", "----------shareUrl-----" + shareUrl);
        // weixin and pengyou differ only in the first argument passed to shareWX, 1 here and 0
        // there.
        WXShare.getInstance(this).shareWX(1, shareUrl);
    }

    @Override
    public void qq() {
        // QQ share uses a fixed image URL plus the shared title and summary.
        QQShare.getInstance(this).onClickShare(shareUrl,
                "http://share.example/public/logo.png",shareTitle, shareSummary);
    }

    @Override
    public void zone() {
        // Qzone takes the image list filled in initData instead of a single URL.
        QQShare.getInstance(this).shareToQzone(shareUrl,
        listShare,shareTitle, shareSummary);
    }



    @Override
    public void wb() {

    }

    @Override
    public void pengyou() {
        WXShare.getInstance(this).shareWX(0, shareUrl);
    }
}
