/*
 * Retrofit service interface declaring the app's HTTP endpoints: each method pairs an HTTP verb
 * and path with a call that sends its parameter map as URL query parameters and emits the parsed
 * response body as an RxJava 1 Observable of a bean type. Retrofit builds the implementation at
 * runtime from these annotations and resolves each path against the base URL set where the
 * Retrofit instance is created. Paths without a leading slash are appended to the base URL's path,
 * paths with one start from the host root, and one full URL skips the base host altogether.
 * Callers fill the map, subscribe and read the bean; the multipart avatar upload is the only call
 * that also sends a request body.
 */
package com.veldelia.tonglg.https;

import com.veldelia.tonglg.bean.AlipayBean;
import com.veldelia.tonglg.bean.AutotrophyBannerBean;
import com.veldelia.tonglg.bean.BaseBean;
import com.veldelia.tonglg.bean.BrandBean;
import com.veldelia.tonglg.bean.BrandProduct;
import com.veldelia.tonglg.bean.CallOrderBean;
import com.veldelia.tonglg.bean.CircleListBean;
import com.veldelia.tonglg.bean.GGoodBean;
import com.veldelia.tonglg.bean.GoodDetailBean;
import com.veldelia.tonglg.bean.GoodLikeListBean;
import com.veldelia.tonglg.bean.HomeBanner;
import com.veldelia.tonglg.bean.HomeCateBean;
import com.veldelia.tonglg.bean.HomeClassBean;
import com.veldelia.tonglg.bean.HomeGoodsBean;
import com.veldelia.tonglg.bean.HomeMsg;
import com.veldelia.tonglg.bean.HomeTJBean;
import com.veldelia.tonglg.bean.HomeTypeBean;
import com.veldelia.tonglg.bean.HomeTypeListBean;
import com.veldelia.tonglg.bean.IncomeBean;
import com.veldelia.tonglg.bean.JDBean;
import com.veldelia.tonglg.bean.KFBean;
import com.veldelia.tonglg.bean.LoginBean;
import com.veldelia.tonglg.bean.MarketBean;
import com.veldelia.tonglg.bean.MxBean;
import com.veldelia.tonglg.bean.MyOrderListBean;
import com.veldelia.tonglg.bean.MySyBean;
import com.veldelia.tonglg.bean.NoticBean;
import com.veldelia.tonglg.bean.NtBean;
import com.veldelia.tonglg.bean.OrderBean;
import com.veldelia.tonglg.bean.RegBean;
import com.veldelia.tonglg.bean.SearchLikeBean;
import com.veldelia.tonglg.bean.SharePoster1Bean;
import com.veldelia.tonglg.bean.SystemBean;
import com.veldelia.tonglg.bean.TokenBean;
import com.veldelia.tonglg.bean.TwoCateBean;
import com.veldelia.tonglg.bean.UserInfoBean;
import com.veldelia.tonglg.bean.UserMessageBean;
import com.veldelia.tonglg.bean.VerBean;
import com.veldelia.tonglg.bean.VideoHelpBean;
import com.veldelia.tonglg.bean.VideoListBean;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Has no implementation of its own; requests go out only through the proxy object Retrofit creates
 * for this interface.
 */
public interface BaseApi {


    /**
     * Implicitly public static final; it holds the relative form of the path that
     * getAutotrophyBannerNet declares with a leading slash.
     */
    String AUTO = "App/Index/high_servant";


    @POST("App/Index/generally")
    Observable<HomeTJBean> getTJNet(@QueryMap Map<String, String> paramMap);

    //注册
    @POST("app/login/registers.html")
    Observable<RegBean> registersNew(@QueryMap Map<String, String> paramMap);

    //注册
    @POST("App/Login/registers")
    Observable<RegBean> getRegNet(@QueryMap Map<String, String> paramMap);

    //登录
    @POST("App/Login/login")
    Observable<LoginBean> getLoginInfoNet(@QueryMap Map<String, String> paramMap);

    /**
     * Retrofit URL-encodes the map's keys and values, and a null key or value in the map makes it
     * throw IllegalArgumentException when the request is built.
     */
    @POST("App/deit/rid")
    Observable<BaseBean> getIdNet(@QueryMap Map<String, String> paramMap);

    /**
     * Returns UserInfoBean, the same type as getWXBindNet and getQuickLoginNet, so all three share
     * one response model.
     */
    @GET("App/Login/WeChat_new")
    Observable<UserInfoBean> getRegYQMNet(@QueryMap Map<String, String> paramMap);
    //绑定上级用户
    @GET("App/Login/device_bind")
    Observable<BaseBean> getYQMNet(@QueryMap Map<String, String> paramMap);
    //修改用户名
    @POST("App/Userdata/username")
    Observable<BaseBean> getUpdateNickNameNet(@QueryMap Map<String, String> paramMap);


    // 获取验证码
    @POST("App/Login/send")
    Observable<BaseBean> getSendSMSNet(@QueryMap Map<String, String> paramMap);

    //获取广告
    @POST("App/Index/banner")
    Observable<HomeBanner> getHomeBannerNet(@QueryMap Map<String, String> paramMap);

    //首页分类
    @POST("App/index/category")
    Observable<HomeCateBean> getHomeCateNet(@QueryMap Map<String, String> paramMap);

    //获取分类
    @POST("App/SpendMoney/category")
    Observable<HomeTypeBean> getHomeTypeNet(@QueryMap Map<String, String> paramMap);
    //淘宝订单
    @GET("App/My/taobao_order")
    Observable<BaseBean> getTBSnNet(@QueryMap Map<String, String> paramMap);

    //淘宝授权
    @GET("App/Login/tabbao_empower")
    Observable<BaseBean> getTBLoginNet(@QueryMap Map<String, String> paramMap);

    /**
     * The result is only the generic BaseBean, so callers get no typed payload beyond what that
     * base type holds.
     */
    @GET("App/Main/getorderall")
    Observable<BaseBean> getTBBingDingNet(@QueryMap Map<String, String> paramMap);

    /**
     * Each map entry becomes one query pair, e.g. {page=2, size=10} gives
     * zhuce_red?page=2&size=10; the order of the pairs follows the map's iteration order.
     */
    @GET("App/NewOne/zhuce_red")
    Observable<BaseBean> getHongNet(@QueryMap Map<String, String> paramMap);

    //获取分类
    @POST("Alluse/miaoyou/jd_getitemcateinfo")
    Observable<HomeTypeBean> getHomeJDTypeNet(@QueryMap Map<String, String> paramMap);

    //重置密码
    @POST("App/Login/updatepass")
    Observable<BaseBean> getResetPwdNet(@QueryMap Map<String, String> paramMap);
    /**
     * Relative path: it is appended to the base URL's path, so a base ending in /api/ sends this
     * to /api/App/main/updatetborder.
     */
    @POST("App/main/updatetborder")
    Observable<BaseBean> updatetBorder(@QueryMap Map<String, String> paramMap);
    /**
     * A leading slash makes Retrofit resolve from the host root, so a base URL ending in /api/
     * loses that segment and the request goes to /app/main/update_user.
     */
    @POST("/app/main/update_user")
    Observable<BaseBean> updateOrder(@QueryMap Map<String, String> paramMap);
    @GET("App/Index/taokouling")
    Observable<TokenBean> getTokenNet(@QueryMap Map<String, String> paramMap);
    //版本更新
    @POST("App/System/control")
    Observable<VerBean> getVersionNet(@QueryMap Map<String, String> paramMap);

    //商品搜索列表
    @GET("App/SpendMoney/search")
    Observable<HomeTypeListBean> getGoodsAllListNet(@QueryMap Map<String, String> paramMap);

    //二级分类
    @GET("App/SpendMoney/twoCategory")
    Observable<TwoCateBean> getTwoCateNet(@QueryMap Map<String, String> paramMap);

    /**
     * Paths are sent exactly as written, so this upper-case APP prefix differs from the App used
     * elsewhere, and the server decides whether case matters.
     */
    @GET("APP/spendMoney/translate")
    Observable<HomeTypeListBean> getGoodsTypeAllListNet(@QueryMap Map<String, String> paramMap);

    //tb首页分类
    @GET("App/SpendMoney/hdkcategoods")
    Observable<HomeTypeListBean> getGoodsMenuListNet(@QueryMap Map<String, String> paramMap);


    //tb首页tb商品分类
    @POST("App/SpendMoney/all_search")
    Observable<HomeTypeListBean> getGoodsTBAllListNet(@QueryMap Map<String, String> paramMap);

    //商品详情
    @POST("App/SpendMoney/goodsDetails")
    Observable<GoodDetailBean> getGoodsDetailsNet(@QueryMap Map<String, String> paramMap);

    /**
     * Lives under Alluse rather than App but still resolves against the same base URL; the body is
     * parsed into JDBean.
     */
    @GET("Alluse/miaoyou/jd_getjdquanitem")
    Observable<JDBean> getGoodsJDListNet(@QueryMap Map<String, String> paramMap);

    /**
     * Root-relative because of the leading slash, so any path part of the base URL is skipped.
     */
    @GET("/App/index/brands")
    Observable<BrandBean> getBrands(@QueryMap Map<String, String> paramMap);

    /**
     * The declared return type, not the path, decides which bean the body is parsed into.
     */
    @GET("App/SpendMoney/share_goods")
    Observable<GoodLikeListBean> getGoodsLikeListNet(@QueryMap Map<String, String> paramMap);

    /**
     * Observable<Object> leaves the body's shape to whatever converter is configured, so callers
     * must cast or inspect the emitted value themselves; phoneAdd, takeTime, getPhoneAccount and
     * PCall work the same way.
     */
    @GET("app/Telephone/advertising")
    Observable<Object> advertising(@QueryMap Map<String, String> paramMap);
    //拨打电话
    @GET("app/Telephone/phoneAdd")
    Observable<Object> phoneAdd(@QueryMap Map<String, String> paramMap);

    //呼叫状态
    @GET("app/Telephone/takeTime")
    Observable<Object> takeTime(@QueryMap Map<String, String> paramMap);

    //获取个人中心信息
    @POST("App/Main/show")
    Observable<UserMessageBean> getUserInfoNet(@QueryMap Map<String, String> paramMap);

    @GET("App/Index/haodanku_goods")
    Observable<VideoListBean> getVideoNet(@QueryMap Map<String, String> paramMap);
    /**
     * Same path as the AUTO constant but with a leading slash, so this one resolves from the host
     * root while AUTO would be relative.
     */
    @GET("/App/Index/high_servant")
    Observable<AutotrophyBannerBean> getAutotrophyBannerNet(@QueryMap Map<String, String> paramMap);

    @GET("/App/index/singlebrand")
    Observable<BrandProduct> getSinglebrand(@QueryMap Map<String, String> paramMap);

    @GET("App/index/why_xiaomi")
    Observable<BaseBean> getDispaly(@QueryMap Map<String, String> paramMap);

    //热搜
    @GET("App/Index/hotso")
    Observable<SearchLikeBean> getSearchLikeNet(@QueryMap Map<String, String> paramMap);

    //圈子列表
    @GET("App/Index/key_share")
    Observable<CircleListBean> getCircleListNet(@QueryMap Map<String, String> paramMap);

    //帮助视频
    @GET("App/Main/help")
    Observable<VideoHelpBean> getHelpVideoNet(@QueryMap Map<String, String> paramMap);

    /**
     * Returns AlipayBean, the same type as getalipay, though the two calls use different paths.
     */
    @GET("App/My/upgrade_user_pay_money")
    Observable<AlipayBean> getAlipayNet(@QueryMap Map<String, String> paramMap);
    @GET("App/index/lastcoupons")
    Observable<HomeGoodsBean> getLastcouponsNet(@QueryMap Map<String, String> paramMap);
     //猜你喜欢
    @POST("App/index/goodthing")
    Observable<GGoodBean> getGoodthing (@QueryMap Map<String, String> paramMap);
    @GET("App/Login/weixin_bind")
    Observable<UserInfoBean> getWXBindNet(@QueryMap Map<String, String> paramMap);

    //分享二维码
    @GET("App/Team/shareapp")
    Observable<BaseBean> getSetShareAppNet(@QueryMap Map<String, String> paramMap);

    @GET("App/Team/share_bill_new")
    Observable<SharePoster1Bean> getShareFriendNet(@QueryMap Map<String, String> paramMap);

    //列表数据
    @POST("App/SpendMoney/hdkcategoods")
    Observable<HomeTypeListBean> getTwoGoodNet(@QueryMap Map<String, String> paramMap);


    /**
     * Root-relative path returning a single OrderBean, while getMyOrderNet uses another path and
     * returns MyOrderListBean.
     */
    @GET("/App/youfind/dd")
    Observable<OrderBean> getfindNet(@QueryMap Map<String, String> paramMap);

    /**
     * Differs from takeTime only in the lower-case app prefix and the Telephonesystem segment;
     * both return untyped Object.
     */
    @GET("app/Telephonesystem/takeTime")
    Observable<Object> getPhoneAccount(@QueryMap Map<String, String> paramMap);

    //快捷登录
    @POST("App/login/quick_login")
    Observable<UserInfoBean> getQuickLoginNet(@QueryMap Map<String, String> paramMap);

    @POST("App/my/push")
    Observable<SystemBean> getSystemNet(@QueryMap Map<String, String> paramMap);

    //首页公告
    @POST("App/NewOne/di_bu_gun_dong")
    Observable<NoticBean> getHomeNot(@QueryMap Map<String, String> paramMap);

    @GET("App/Team/Husearch")
    Observable<MarketBean> getMarketNet(@QueryMap Map<String, String> paramMap);

    //海报
    @GET("App/index/new_haibao")
    Observable<NtBean> getNoticeNet(@QueryMap Map<String, String> paramMap);

    @GET("App/Youfind/dingdan")
    Observable<MyOrderListBean> getMyOrderNet(@QueryMap Map<String, String> paramMap);

    @GET("App/help/dailisay")
    Observable<BaseBean> getDLShouMingNet(@QueryMap Map<String, String> paramMap);

    //忘记密码
    @POST("App/login/findpwd")
    Observable<BaseBean> getForgetNet(@QueryMap Map<String, String> paramMap);

    @GET("App/main/alipay")
    Observable<AlipayBean> getalipay(@QueryMap Map<String, String> paramMap);

    /**
     * Sits under the same app/card prefix as recharge, but this call is a GET and recharge is a
     * POST.
     */
    @GET("app/card/consume")
    Observable<BaseBean> getGoodsVouNet(@QueryMap Map<String, String> paramMap);


    @GET("App/my/delpush")
    Observable<BaseBean> getRegDelPush(@QueryMap Map<String, String> paramMap);
     //剩余
    @POST("App/main/account_money")
    Observable<MySyBean> getAccount_money(@QueryMap Map<String, String> paramMap);

    @POST("App/main/sale_logs")
    Observable<MxBean> getSale_logs(@QueryMap Map<String, String> paramMap);

    // 文章列表接口
    @POST("App/article/lists")
    Observable<HomeMsg> getArticleLists(@QueryMap Map<String, String> paramMap);
    //提现
    @POST("App/main/withdraw_money")
    Observable<HomeMsg> getWithdrawMoney(@QueryMap Map<String, String> paramMap);
    @GET("App/Index/income")
    Observable<IncomeBean> getIncomeNet(@QueryMap Map<String, String> paramMap);
    @GET("App/NewOne/ling_red")
    Observable<BaseBean> getLingNet(@QueryMap Map<String, String> paramMap);
    @POST("App/NewOne/if_shou_paihang")
    Observable<BaseBean> getRankoNet(@QueryMap Map<String, String> paramMap);
    /**
     * device_binds with a trailing s is a separate path from the device_bind that getYQMNet calls,
     * although both take the same kind of map and return BaseBean.
     */
    @GET("App/Login/device_binds")
    Observable<BaseBean> getQYMInfoNet(@QueryMap Map<String, String> paramMap);
    @GET("App/Main/weixin_service")
    Observable<KFBean> getKFNet(@QueryMap Map<String, String> paramMap);

    /**
     * Another upper-case APP prefix, sent as written.
     */
    @POST("APP/my/upgrade_user_by_sonnum")
    Observable<BaseBean> getVIPNet(@QueryMap Map<String, String> paramMap);
    // 上传头像
    @Multipart
    @POST("App/My/saveHeadPic")
    Observable<BaseBean> getUpdateHeadNet(@QueryMap Map<String, String> paramMap, @Part MultipartBody.Part photo);

    /**
     * A full URL in the annotation overrides the configured base URL, so this call always goes to
     * that host whatever the Retrofit instance was built with.
     */
    @GET("http://203.0.113.10/Api/Index/index")
    Observable<Object> PCall(@QueryMap Map<String, String> paramMap);


    //通话单
    @GET("app/Telephone/calllog")
    Observable<CallOrderBean> calllog(@QueryMap Map<String, String> paramMap);


    /**
     * Root-relative path; the capitalised method name makes no difference to Retrofit.
     */
    @GET("/App/SpendMoney/AllCategory")
    Observable<HomeClassBean> AllCategory(@QueryMap Map<String, String> paramMap);

    //充值
    @POST("app/card/recharge")
    Observable<BaseBean> recharge(@QueryMap Map<String, String> paramMap);



}
