/*
 * Shows a home screen made of a turning banner, a category grid, four feature images, a scrolling
 * notice line, two article rows, a grid of goods and a paged product list, each filled from its
 * own network request. initData sends the requests, and every one of them passes this fragment as
 * the listener, so httpResponse receives each reply, tells them apart by request code and fills
 * the matching view. Pull-down refresh sends all of them again from page one, while pull-up asks
 * for the next product page under code 55 and appends it. Click handlers index the data kept from
 * those replies by position, and scroll and lifecycle callbacks start and stop the banner and
 * notice animations.
 */
package com.veldelia.tonglg.fragment.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.widget.CustomGridView;
import com.bridador.base.widget.CustomListView;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.AppJingDongActivity;
import com.veldelia.tonglg.activity.GoodVideoDetailsActivity;
import com.veldelia.tonglg.activity.HomeBrandActivity;
import com.veldelia.tonglg.activity.HomeTypeAllActivity;
import com.veldelia.tonglg.activity.MyMsgActivity;
import com.veldelia.tonglg.activity.SearchActivity;
import com.veldelia.tonglg.activity.SearchResultActivity;
import com.veldelia.tonglg.activity.VideoListActivity;
import com.veldelia.tonglg.activity.system.AppBindPhoneActivity;
import com.veldelia.tonglg.activity.system.AppWebActivity;
import com.veldelia.tonglg.adapter.CateGridViewAdapter;
import com.veldelia.tonglg.adapter.GGoodAdapter;
import com.veldelia.tonglg.adapter.ImageHolder;
import com.veldelia.tonglg.adapter.LastCouponsAdapter;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.GGoodBean;
import com.veldelia.tonglg.bean.HomeBanner;
import com.veldelia.tonglg.bean.HomeCateBean;
import com.veldelia.tonglg.bean.HomeGoodsBean;
import com.veldelia.tonglg.bean.HomeGridInfo;
import com.veldelia.tonglg.bean.HomeMsg;
import com.veldelia.tonglg.bean.HomeTJBean;
import com.veldelia.tonglg.bean.NtBean;
import com.veldelia.tonglg.dialog.WifiDialog;
import com.veldelia.tonglg.fragment.AppHomeFragment;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.ActUtils;
import com.veldelia.tonglg.utils.NetworkUtils;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.TimeUtil;
import com.veldelia.tonglg.view.MyMarqueeView;
import com.veldelia.tonglg.view.UnSlideGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * The API 23 target matches View.OnScrollChangeListener and ScrollView.setOnScrollChangeListener,
 * which the platform only provides from that level on.
 */
@TargetApi(Build.VERSION_CODES.M)
public class HomeFragment extends BaseFragment implements HttpRxListener, CBViewHolderCreator,
        ViewPager.OnPageChangeListener, AppListener.OnAppItemWithTypeClickListener, View.OnClickListener, OnItemClickListener, OnRefreshLoadMoreListener, View.OnScrollChangeListener {

    @BindView(R.id.gv)
    UnSlideGridView goodThingsGrid;
    /**
     * Number of the product-list page to send next; reset to 1 by a refresh, raised by each
     * load-more and lowered again when a load-more request fails.
     */
    int page = 1;
    @BindView(R.id.sGridView)
    CustomGridView sGridView;
    @BindView(R.id.sBanner)
    ConvenientBanner sBanner;
    @BindView(R.id.sList)
    CustomListView sList;
    /**
     * Public alias of sBanner, assigned in initData so code holding this fragment can reach the
     * banner.
     */
    public ConvenientBanner banner;
    /**
     * Created anew each time a first product page arrives in setDataList; load-more replies notify
     * it after appending, so it must exist before a code 55 reply is handled.
     */
    private LastCouponsAdapter couponsAdapter;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.oneIv)
    ImageView oneIv;
    @BindView(R.id.twoIv)
    ImageView twoIv;
    @BindView(R.id.threeIv)
    ImageView threeIv;
    @BindView(R.id.fuorIv)
    ImageView fuorIv;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.floBtn)
    ImageView floBtn;
    @BindView(R.id.llTop)
    LinearLayout llTop;

    /**
     * Feature items in the order of oneIv to fuorIv, so onClick can use a fixed index per image;
     * kept empty until a feature reply arrives, which the size checks in onClick guard against.
     */
    private List<HomeTJBean.ResultBean> resultTJ = new ArrayList<>();
    @BindView(R.id.msgName1)
    TextView msgName1;
    @BindView(R.id.msgName2)
    TextView msgName2;
    @BindView(R.id.msgData1)
    TextView msgData1;
    @BindView(R.id.msgData2)
    TextView msgData2;
    @BindView(R.id.msg_content)
    LinearLayout msgContent;
    /**
     * Stays null until the first notice reply, because the view is only looked up in httpResponse.
     */
    private MyMarqueeView marqueeView;
    /**
     * Category list from the last category reply; the grid is built in the same order, so a grid
     * position is also an index into this list.
     */
    private List<HomeCateBean.ResultBean> cateList;

    @Override
    public View initView() {
        // Inflated with no parent, so the returned view gets no layout parameters from a container
        // here.
        return View.inflate(getActivity(), R.layout.fragment_home, null);
    }

    private HomeBanner bannerInfo;

    @Override
    public void initData() {
        // Both banner fields point at the same bound view from here on.
        banner = sBanner;
        initNet();
        initListener();
    }

    /**
     * The four feature images share onClick, which tells them apart by view id.
     */
    private void initListener() {
        oneIv.setOnClickListener(this);
        twoIv.setOnClickListener(this);
        threeIv.setOnClickListener(this);
        fuorIv.setOnClickListener(this);


        // With auto load-more off, a new page is only requested when the user pulls up, never just
        // by reaching the end of the list; one listener handles both refresh and load-more.
        sRefreshLayout.setEnableAutoLoadMore(false);
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
        mScrollView.setOnScrollChangeListener(this);
    }

    /**
     * Product list currently shown in sList; null until the first page reply, which onLoadMore and
     * the "list" click rely on to tell whether a first page exists.
     */
    private List<HomeGoodsBean.ResultBean.ProductsBean> products;

    AnimationDrawable rocketAnimation;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rocketAnimation != null)
            rocketAnimation.start();
    }


    /**
     * 网络请求
     */
    private void initNet() {
        // The seven requests run independently, and each reply is matched by its own code in
        // httpResponse, so their order here does not decide the order of the replies.
        if(NetworkUtils.isNetAvailable(getContext())){
            // Resetting the page first makes getHomeListNet ask for the first page, so code 3
            // replaces the list instead of adding to it.
            page = 1;
            getBannerNet();
            getCateNet();
            getTJNet();
            getNoticeNet();
            getHomeListNet();
            getGoodthing();
            getArticleLists();
        }else {
            // A pull that can't send anything stops here; the dialog's retry sends the requests.
            sRefreshLayout.closeHeaderOrFooter();
            noNet();
        }

    }

    /**
     * Offers a retry dialog; its callback sends the same seven requests as initNet from page one,
     * without checking the network again.
     */
    public void noNet(){

        WifiDialog wifiDialog = new WifiDialog(getContext(), new WifiDialog.WifiLintener() {
            @Override
            public void wifi() {
                page = 1;
                getBannerNet();
                getCateNet();
                getTJNet();
                getNoticeNet();
                getHomeListNet();
                getGoodthing();
                getArticleLists();

            }
        });
        wifiDialog.show();
    }

    /**
     * http请求
     *
     * @param object
     * @param state
     * @param requestCode
     */
    @Override
    public void httpResponse(Object object, boolean state, int requestCode) {
        // On failure nothing is shown or cleared, so views keep whatever an earlier reply put
        // there.
        if (state) {
            switch (requestCode) {
                case 1:
                    // Kept only when its pages are shown, so a banner tap indexes the shown data.
                    HomeBanner homeBanner = (HomeBanner) object;
                    if (homeBanner.getCode() == 200) {
                        bannerInfo = homeBanner;
                        setBannerData(bannerInfo);
                    }
                    break;
                case 2:
                    setCate((HomeCateBean) object);
                    break;
                case 3:
                    HomeGoodsBean homeGoodsBean = (HomeGoodsBean) object;
                    // This reply carries its code as text, so it is compared as a string, unlike
                    // the banner and feature replies, which compare a number with 200.
                    if (homeGoodsBean.getCode().equals("200")) {
                        products = homeGoodsBean.getResult().getProducts();
                        setDataList(products);
                    }
                    break;
                case 4:
                    HomeTJBean tjBean = (HomeTJBean) object;
                    if (tjBean.getCode() == 200)
                        setTJData(tjBean.getResult());
                    break;
                case 5:
                    // The marquee view is looked up only when a notice reply arrives. Until then
                    // marqueeView is null, which is why onStart and onStop check it. notices is
                    // cleared first so a refresh replaces the notices instead of adding to them.
                    marqueeView = getView().findViewById(R.id.marqueeView);
                    NtBean noticeBean = (NtBean) object;
                    notices.clear();
                    for (String str:noticeBean.getResult()) {
                        notices.add(str);
                    }
                    marqueeView.startWithList(notices);
                    // The second call passes the entry and exit animations used when the notices
                    // change.
                    marqueeView.startWithList(notices, R.anim.anim_bottom_in, R.anim.anim_top_out);
                    break;
                case 55:
                    // A later page; the local list shadows the field, which is why the append goes
                    // through this.products.
                    HomeGoodsBean homeGoodsBean1 = (HomeGoodsBean) object;
                    if (homeGoodsBean1.getCode().equals("200")) {
                        List<HomeGoodsBean.ResultBean.ProductsBean> products = homeGoodsBean1.getResult().getProducts();
                        // An empty or missing page leaves the list and the page number as they
                        // are, so the next pull-up asks for the page after it.
                        if (products != null && products.size() > 0) {
                            // Appends to the list that setDataList handed to the adapter, then
                            // tells the adapter the data changed.
                            this.products.addAll(products);
                            couponsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 7:
                    GGoodBean bean = (GGoodBean) object;
                    // A new adapter is built from each reply, so a refresh replaces the grid
                    // contents rather than adding to them.
                    GGoodAdapter adapter = new GGoodAdapter(getActivity(), R.layout.home_good_item, bean.getResult());
                    goodThingsGrid.setAdapter(adapter);
                    goodThingsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The tapped item is read back from the adapter, so the search keyword
                            // is always the name shown at that position.
                            GGoodBean.ResultBean resultBean = (GGoodBean.ResultBean) parent.getItemAtPosition(position);

                            startActivity(new Intent(getActivity(), SearchResultActivity.class)
                                    .putExtra("keyword", resultBean.getName())
                                    .putExtra("goods_type", "1")
                                    .putExtra("search", "1"));
                        }
                    });
                    break;
                case 8:
                    HomeMsg homeMsg = (HomeMsg) object;
                    if (homeMsg.getCode().equals("200")) {
                       // Each of the two rows is filled only when the reply has that many
                       // articles; with one article the second row keeps its earlier text.
                       if(homeMsg.getResult().size()>0){
                           msgName1.setText(homeMsg.getResult().get(0).getTitle());
                           // Creation times are shown as hours, minutes and seconds only.
                           msgData1.setText(TimeUtil.TransTime(homeMsg.getResult().get(0).getCreatetime(),"HH:mm:ss"));
                       }
                       if(homeMsg.getResult().size()>1){
                           msgName2.setText(homeMsg.getResult().get(1).getTitle());
                           msgData2.setText(TimeUtil.TransTime(homeMsg.getResult().get(1).getCreatetime(),"HH:mm:ss"));
                       }

                    }
                    // The click handler is attached even when the reply code is not 200, so the
                    // article area always leads to the messages screen once any reply arrives.
                    msgContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActUtils.ToActivity(getActivity(), MyMsgActivity.class);
                        }
                    });
                    break;
            }
        } else if (requestCode == 55) {
            // A failed load-more page is asked for again on the next pull.
            page--;
        }
        // Runs after every reply, success or failure, so whichever of the requests answers first
        // closes the refresh header or footer.
        sRefreshLayout.closeHeaderOrFooter();
    }



    /**
     * Expects at least four entries, since indexes 0 to 3 are read without a size check.
     */
    private void setTJData(List<HomeTJBean.ResultBean> tj) {
        // Cleared before refilling so a refresh keeps exactly four items in image order.
        resultTJ.clear();

        Glide.with(this).load(tj.get(0).getBanner()).into(oneIv);
        Glide.with(this).load(tj.get(1).getBanner()).into(twoIv);
        Glide.with(this).load(tj.get(2).getBanner()).into(threeIv);
        Glide.with(this).load(tj.get(3).getBanner()).into(fuorIv);


        for (int i = 0; i < 4; i++) {
            HomeTJBean.ResultBean bean = tj.get(i);
            resultTJ.add(bean);
        }
    }

    /**
     * The given list is shown as it is, and the adapter calls back into onAppItemClick with type
     * "list".
     */
    private void setDataList(List<HomeGoodsBean.ResultBean.ProductsBean> products) {
        couponsAdapter = new LastCouponsAdapter(getActivity(), products, R.layout.item_search_result);
        sList.setAdapter(couponsAdapter);
        couponsAdapter.setOnAppItemWithTypeClickListener(this);
    }

    private void setBannerData(HomeBanner object) {
        // Pages turn every 4000 ms, the same period used by every other startTurning call here;
        // this fragment also creates each page holder through createHolder.
        sBanner.startTurning(4000).setPages(this, object.getData()).
                setPageIndicator(new int[]{R.mipmap.ic_dot_normal,
                        R.mipmap.ic_dot_pressed}).
                setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(this);
        // Taps are handled in onItemClick, which reads the tapped page from bannerInfo.
        sBanner.setOnItemClickListener(this);
    }

    /**
     * Turns each category into a name and picture pair for the grid, keeping the server order so
     * positions match cateList.
     */
    private void setCate(HomeCateBean object) {
        List<HomeGridInfo> cate = new ArrayList<>();
        cateList = object.getResult();
        for (int i = 0; i < cateList.size(); i++) {
            cate.add(new HomeGridInfo(cateList.get(i).getName(), cateList.get(i).getPic()));
        }
        CateGridViewAdapter adapter = new CateGridViewAdapter(getActivity(), cate, R.layout.home_menu_type3);
        sGridView.setAdapter(adapter);
        // The grid adapter calls onAppItemClick with type "cate".
        adapter.setOnAppItemWithTypeClickListener(this);
    }

    @Override
    public Object createHolder() {
        // Called by the banner for each page it builds.
        return new ImageHolder();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        ((AppHomeFragment) getParentFragment()).setBg(i, v);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a first page there is nothing to append to, so the first page is asked for.
        if (products == null) {
            getHomeListNet();
            return;
        }
        // The page is raised before the request is sent; the failure branch in httpResponse lowers
        // it again.
        page++;
        BaseParameter map = BaseParameter.getHashMap();
        // Same endpoint as the first page, but the reply comes back under code 55, which appends
        // instead of replacing.
        Observable<HomeGoodsBean> observable = RtRxOkHttp.getApiService().getLastcouponsNet(map);

        // page and token are put into the same map object that was handed to getLastcouponsNet
        // above.
        map.put("page", page + "");
        map.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 55);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // initNet sets the page to 1 as well; when the network is down, only this reset remains,
        // and the dialog retry does the same.
        page = 1;
        initNet();
    }

    @OnClick({R.id.floBtn, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                openActivity(SearchActivity.class);
                break;
            case R.id.floBtn:
                // The button is hidden at once; scrolling back to the top would also hide it
                // through onScrollChange.
                floBtn.setVisibility(View.GONE);
                mScrollView.scrollTo(0, 0);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked for null because no notice reply may have arrived yet.
        if (marqueeView != null)
            marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (marqueeView != null)
            marqueeView.stopFlipping();
    }

    @Override
    public void onAppItemClick(int position, String type) {
        //horiz cate list
        switch (type) {
            case "cate":
                // The grid position indexes cateList, so the tapped entry's name decides which
                // screen opens.
                String keyword = cateList.get(position).getName();
                switch (keyword) {
                    case "淘宝":
                        startActivity(new Intent(getActivity(), HomeTypeAllActivity.class)
                                .putExtra("keyword", keyword)
                                .putExtra("goods_type", "1"));
                        break;
                    case "拼多多":
                        startActivity(new Intent(getActivity(), HomeTypeAllActivity.class)
                                .putExtra("keyword", keyword)
                                .putExtra("goods_type", "4"));
                        break;
                    case "品牌馆":
                        ActUtils.ToActivity(getActivity(), HomeBrandActivity.class);
                        break;
                    // This entry sends the fixed server path as its URL together with the category
                    // name.
                    case "9块9":
                        startActivity(new Intent(getActivity(), SearchResultActivity.class)
                                .putExtra("url", "http://203.0.113.10//App/spendMoney/hdkcategoods/leixing/3/go/1")
                                .putExtra("keyword", cateList.get(position).getName())
                                .putExtra("goods_type", "1"));

                        break;
                    case "天猫":
                        startActivity(new Intent(getActivity(), HomeTypeAllActivity.class)
                                .putExtra("keyword", keyword)
                                .putExtra("goods_type", "2"));
                        break;
                    case "京东":
                        // Posted as a sticky event so the activity started next can still receive
                        // the URL after it registers with the EventBus.
                        EventBus.getDefault().postSticky(new EventBean(cateList.get(position).getUrl()));//发送要放的消息
                        goTo(AppJingDongActivity.class);
                        break;
                    default:
                        // Any other category opens a search using the category name and the type
                        // the server sent for it.
                        startActivity(new Intent(getActivity(), SearchResultActivity.class)
                                .putExtra("keyword", cateList.get(position).getName())
                                .putExtra("goods_type", cateList.get(position).getType())
                                .putExtra("search", "1"));
                        break;
                }
                break;
            case "list":
                // Uses the login flag from MyApp, while a banner tap of type "3" checks
                // SPUtils.isLogin instead.
                if (MyApp.getIsLogin()) {
                    // position indexes products, the list given to the product adapter, so it
                    // includes every page appended by load-more.
                    GoodVideoDetailsActivity.openMain(
                            getActivity(),products.get(position).getItemshorttitle(),products.get(position).getItemid()+"","1");
                } else {
                    toastMsg("请先登录");
                }
                break;
        }
    }

    /**
     * 4个小图的点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The first three images need the feature data and do nothing until it has arrived; the
        // fourth always opens the video list.
        switch (v.getId()) {
            case R.id.oneIv:
                if (resultTJ != null && resultTJ.size() > 0) {
                    HomeTJBean.ResultBean resultBean = resultTJ.get(0);
                    startActivity(new Intent(getActivity(), SearchResultActivity.class)
                            .putExtra("url", "http://203.0.113.10/" + resultBean.getUrl())
                            .putExtra("keyword", resultBean.getSlide_name())
                            .putExtra("goods_type", "1"));
                }
                break;
            case R.id.twoIv:
                if (resultTJ != null && resultTJ.size() > 1) {
                    HomeTJBean.ResultBean resultBean = resultTJ.get(1);
                    startActivity(new Intent(getActivity(), SearchResultActivity.class)
                            .putExtra("url", "http://203.0.113.10/" + resultBean.getUrl())
                            .putExtra("keyword", resultBean.getSlide_name())
                            .putExtra("goods_type", "1"));
                }
                break;
            case R.id.threeIv:
                if (resultTJ != null && resultTJ.size() > 2) {
                    HomeTJBean.ResultBean resultBean = resultTJ.get(2);
                    startActivity(new Intent(getActivity(), SearchResultActivity.class)
                            .putExtra("url", "http://203.0.113.10/" + resultBean.getUrl())
                            .putExtra("keyword", resultBean.getSlide_name())
                            .putExtra("goods_type", "1"));
                }
                break;
            case R.id.fuorIv:
                openActivity(VideoListActivity.class);
                break;
        }
    }


    /**
     * 首页分类
     */
    private void getCateNet() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<HomeCateBean> observable = RtRxOkHttp.getApiService().getHomeCateNet(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 2);
    }


    List<String> notices = new ArrayList<>();
    private void getGoodthing() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<GGoodBean> observable = RtRxOkHttp.getApiService().getGoodthing(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 7);
    }

    private void getArticleLists() {
        BaseParameter map = BaseParameter.getHashMap();
        // Fixed filter values sent with every article request; the reply is handled under code 8.
        map.put("position", "index");
        map.put("catid", "23");
        Observable<HomeMsg> observable = RtRxOkHttp.getApiService().getArticleLists(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 8);
    }

    private void getNoticeNet() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<NtBean> observable = RtRxOkHttp.getApiService().getNoticeNet(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 5);
    }

    //Banner
    private void getBannerNet() {
        BaseParameter map = BaseParameter.getHashMap();
        // The banner and product list requests carry the saved token; the category, feature,
        // notice and goods requests do not.
        map.put("token", SPUtils.getToken());
        Observable<HomeBanner> observable = RtRxOkHttp.getApiService().getHomeBannerNet(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 1);
    }

    /**
     * 首页列表
     */
    private void getHomeListNet() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<HomeGoodsBean> observable = RtRxOkHttp.getApiService().getLastcouponsNet(map);
        map.put("page", page + "");
        map.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 3);
    }

    /**
     * 特集
     */
    private void getTJNet() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<HomeTJBean> observable = RtRxOkHttp.getApiService().getTJNet(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 4);
    }

    /**
     * banner点击回调
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // bannerInfo is only set from a reply with code 200, and a tap is only possible on pages
        // built from that same reply, so the position indexes the shown data.
        HomeBanner.DataBean dataBean = bannerInfo.getData().get(position);
        String type = dataBean.getType();
        switch (type) {
            // Type "1" opens the URL in the app's web screen with the slide name as title.
            case "1":                                                               //链接
                AppWebActivity.openMain(getContext(), dataBean.getSlide_name(), dataBean.getUrl());
                break;
            case "2":
                startActivity(new Intent(getActivity(), SearchResultActivity.class)
                        .putExtra("url", "http://203.0.113.10/" + dataBean.getUrl())
                        .putExtra("keyword", dataBean.getSlide_name())
                        .putExtra("goods_type", "1"));
                break;
            case "3":
                if (SPUtils.isLogin()) {
                    try {
                        // The URL holds a class name, resolved by reflection under this package's
                        // activity folder; an unknown name only prints the stack trace and opens
                        // nothing.
                        startActivity(new Intent(getContext(), Class.forName(getContext().getPackageName() + ".activity." + dataBean.getUrl())));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a login, the phone-binding screen opens instead, with state 3.
                    startActivity(new Intent(getActivity(), AppBindPhoneActivity.class)
                            .putExtra("state", 3));
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked for null, like the other lifecycle calls, before the banner is started or
        // stopped.
        if (sBanner != null)
            sBanner.startTurning(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sBanner != null)
            sBanner.stopTurning();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment stops the banner and showing it again restarts it, since onPause and
        // onResume may not run when only its visibility changes.
        if (hidden) {
            if (sBanner != null)
                sBanner.stopTurning();
        } else {
            if (sBanner != null)
                sBanner.startTurning(4000);
        }
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The banner stops once it has scrolled fully out of view and turns again when scrolled
        // back.
        if (scrollY > sBanner.getHeight())//大于轮播图悬停
            sBanner.stopTurning();
        else
            sBanner.startTurning(4000);

        // The back-to-top button appears only after more than 1000 pixels of scrolling.
        if (scrollY > 1000)//显示置顶
            floBtn.setVisibility(View.VISIBLE);
        else
            floBtn.setVisibility(View.GONE);

        if (scrollY < 800) {
            // The top bar fades in over the first 800 pixels; blendARGB moves each ARGB channel
            // from 0 (fully transparent) toward bg_main, so at scrollY 400 the fraction is 0.5 and
            // each channel is halfway.
            llTop.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(getContext(), R.color.bg_main), scrollY / 800f));
        } else {
            // At 800 pixels or more the fraction is fixed at 1, giving the full bg_main colour.
            llTop.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(getContext(), R.color.bg_main), 1));
        }
    }
}
