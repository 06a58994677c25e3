/*
 * Builds the list adapters for goods, orders, messages, videos and member search rows, plus the
 * image-loading helpers those rows use. Each factory returns an anonymous adapter whose convert
 * copies one bean's fields into a fixed row layout and wires the row's tap handler. In the goods
 * lists that test for type "3", a tap first checks the Kepler web-view login, using the shared
 * mLoginListener, before showing the item's coupon link. Other goods open a detail screen or a
 * caller-supplied listener, or show a toast when MyApp reports no login. Three factories return
 * this package's own BaseQuickAdapter, whose LayoutHelper places the rows as a vlayout grid
 * section. Row images load through setImg (Fresco, resized), except getHomeListData, which loads
 * them through setImgP (Picasso).
 */
package com.veldelia.tonglg.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.AppShopDetailActivity;
import com.veldelia.tonglg.activity.GoodVideoDetailsActivity;
import com.veldelia.tonglg.activity.system.AppWebActivity;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.GoodLikeListBean;
import com.veldelia.tonglg.bean.HomeGoodsBean;
import com.veldelia.tonglg.bean.HomeTypeListBean;
import com.veldelia.tonglg.bean.JDBean;
import com.veldelia.tonglg.bean.MarketBean;
import com.veldelia.tonglg.bean.MyOrderListBean;
import com.veldelia.tonglg.bean.OrderBean;
import com.veldelia.tonglg.bean.SystemBean;
import com.veldelia.tonglg.bean.VideoHelpBean;
import com.veldelia.tonglg.bean.VideoListBean;
import com.veldelia.tonglg.dialog.CustomMarketDialog;
import com.veldelia.tonglg.utils.Logger;
import com.veldelia.tonglg.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

public class AdapterUtil {

    final static String url = "http://203.0.113.10/public/uploads/20180607/17fe0c8fdb7aae9435eeccca5c7a3083.jpg";

    /**
     * Goods rows for GoodLikeListBean results: picture, title, estimated commission, price and
     * monthly sales, plus a badge picked by user_type. A tap is routed by goods_type: type "3"
     * goes to a web page after the Kepler login check, and any other type opens
     * AppShopDetailActivity.
     */
    public static BaseQuickAdapter<GoodLikeListBean.ResultBean, BaseViewHolder> getGoodListAdapter(Activity activity) {
        return new BaseQuickAdapter<GoodLikeListBean.ResultBean, BaseViewHolder>(R.layout.item_goods) {
            @Override
            protected void convert(BaseViewHolder helper, GoodLikeListBean.ResultBean dataBean, int i) {
                setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), dataBean.getPict_url());
                helper.setText(R.id.tvName, "       " + dataBean.getTitle())
                        .setText(R.id.tvYJ, "预估佣金:￥" + dataBean.getFanli_money())
                        .setText(R.id.tvPrice, "￥" + dataBean.getPrice())
                        .setText(R.id.tvMonthNum, "月销量" + dataBean.getMonth_sales() + "件");
                // Appending an empty string turns any user_type value into a String, so a null
                // becomes "null" and matches no case instead of making the String switch throw.
                // Values outside "0" to "3" leave ivState without a new image.
                switch (dataBean.getUser_type()+"") {
                    case "0":
                        helper.setImageResource(R.id.ivState, R.mipmap.tb21);
                        break;
                    case "1":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_tm2);
                        break;
                    case "2":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_pdd2);
                        break;
                    case "3":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                        break;
                }
                // A new listener is set on every bind, so a recycled holder always acts on the
                // item it currently shows and not on the one it showed before.
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calling equals on the literal keeps the check working when goods_type is
                        // null; such an item takes the detail-screen branch.
                        if ("3".equals(dataBean.getGoods_type())) {
                            if (!KeplerApiManager.getWebViewService().isKeplerLogined()) {
                                // When not logged in, the tap only starts the login with the
                                // shared mLoginListener, whose success handler just logs. The user
                                // has to tap again to reach the page.
                                KeplerApiManager.getWebViewService().login(activity, mLoginListener);
                            } else {
                                // After login, type-3 goods open the coupon click URL in the app's
                                // own web activity, not in the Kepler page used by the other
                                // lists.
                                AppWebActivity.openMain(activity, "京东详情", dataBean.getCoupon_click_url());
                            }
                        } else {
                            // mContext is the adapter's own context field, not the Activity passed
                            // in. The detail screen receives the title, the item id and goods_type
                            // so it can look up the right source.
                            AppShopDetailActivity.openMain(mContext, dataBean.getTitle(), dataBean.getNum_iid(), dataBean.getGoods_type());
                        }
                    }
                });
            }
        };
    }

    /**
     * Each String item is shown as-is in the row's single text view. The Activity argument is not
     * used by the row.
     */
    public static BaseQuickAdapter<String, BaseViewHolder> getAccontDetailAdapter(Activity activity) {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_accont) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int i) {
                helper.setText(R.id.tv_accont, item);
            }
        };
    }

    /**
     * Each String is an image address passed to MyApp.setImage, which loads it into the row's
     * ImageView. Image loading here goes through neither setImg nor setImgP.
     */
    public static BaseQuickAdapter<String, BaseViewHolder> getGoodPicListAdapter(Activity activity) {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int i) {
                ImageView imageView = helper.getView(R.id.ivPic);
                MyApp.setImage(mContext, item, imageView);
            }
        };
    }

    /**
     * Rows for member search results: avatar, name, level, invite count and inviter. A tap opens a
     * dialog with fuller details for that member.
     */
    public static BaseQuickAdapter<MarketBean.ResultBean, BaseViewHolder> getMarketSearchAdapter(Activity activity) {
        return new BaseQuickAdapter<MarketBean.ResultBean, BaseViewHolder>(R.layout.item_marketsearch) {
            @Override
            protected void convert(BaseViewHolder helper, MarketBean.ResultBean dataBean, int i) {
                setImg((SimpleDraweeView) helper.getView(R.id.sdvHead), dataBean.getAvatar());
                helper.setText(R.id.tvName, dataBean.getName())
                        .setText(R.id.tv_level, dataBean.getLevel_name())
                        .setText(R.id.tv_yqnum, "邀请" + dataBean.getPeople() + "人")
                        .setText(R.id.tv_yqpeople, "邀请人:" + dataBean.getUpper());
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fresh CustomMarketDialog is built on every tap and filled from the
                        // bound bean. Nothing is kept between taps, so each dialog shows only the
                        // current row's values.
                        CustomMarketDialog customDialog = new CustomMarketDialog(mContext);
                        customDialog.setSdv(dataBean.getAvatar());
                        customDialog.setName(dataBean.getName());
                        customDialog.setYqm("邀请码:" + dataBean.getInvitation());
                        // The month, total and add-time values are turned into text by string
                        // concatenation, so a null value shows as the word "null" rather than
                        // throwing.
                        customDialog.setMonth(dataBean.getMonth() + "");
                        customDialog.setAll(dataBean.getTotal() + "");
                        customDialog.setTime(dataBean.getAdd_time() + "");
                        customDialog.show();
                    }
                });
            }
        };
    }

    /**
     * Message rows with time, title and content. The delete control hands the bound bean to the
     * caller's DelSYSListener. The adapter removes nothing itself, so the caller must update the
     * data and refresh the list.
     */
    public static BaseQuickAdapter<SystemBean.ResultBean, BaseViewHolder> getSystemAdapter(DelSYSListener listener) {
        return new BaseQuickAdapter<SystemBean.ResultBean, BaseViewHolder>(R.layout.item_sys) {
            @Override
            protected void convert(BaseViewHolder helper, SystemBean.ResultBean dataBean, int i) {
                helper.setText(R.id.tv_datatime, dataBean.getTime())
                        .setText(R.id.tv_noti1, dataBean.getName())
                        .setText(R.id.tv_noti2, dataBean.getContont())
                        .setOnClickListener(R.id.del, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null listener is allowed. Tapping delete then does nothing.
                                if (listener != null) {
                                    listener.del(dataBean);
                                }
                            }
                        });
            }
        };
    }


    /**
     * Order rows for SelfpddBean entries: picture, title, time, paid amount, order type, order
     * number and state, plus the rebate shown rounded to two decimals.
     */
    public static BaseQuickAdapter<OrderBean.ResultBean.SelfpddBean, BaseViewHolder> getOrderpddadapter(Activity activity) {
        return new BaseQuickAdapter<OrderBean.ResultBean.SelfpddBean, BaseViewHolder>(R.layout.item_sell_order) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean.ResultBean.SelfpddBean bean, int i) {
                setImg((SimpleDraweeView) helper.getView(R.id.sdvSell), bean.getPict_url());
                // setScale with ROUND_HALF_DOWN rounds to two places and sends exact ties toward
                // zero. A rebate of 2.125 becomes 2.12 and 2.126 becomes 2.13. Because this
                // rounded b is the last text set on tv_sell_fanli in the chain, it replaces the
                // unrounded "+" value set earlier.
                BigDecimal b = new BigDecimal(bean.getRe_money()).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                helper.setText(R.id.tv_sell_title, bean.getGood_title())
                        .setText(R.id.tv_sell_mess, bean.getAdd_time())
                        .setText(R.id.tv_sell_price, "¥" + bean.getAmount_pay())
                        .setText(R.id.tv_sell_fanli, "+" + bean.getRe_money())
                        .setText(R.id.tv_sell_category, "" + bean.getOrder_type())
                        .setText(R.id.tv_sell_Num, "订单号" + bean.getOrder_sn())
                        .setText(R.id.tv_sell_zt, bean.getOrder_state())
                        .setText(R.id.tv_sell_fanli, "+" + b);
            }
        };
    }

    /**
     * Video goods rows in the item_search_result layout, showing price, buyers, coupon and
     * commission. A tap always opens GoodVideoDetailsActivity.
     */
    public static BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> getVideoListAdapter(Activity activity) {
        return new BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder>(R.layout.item_search_result) {
            @Override
            protected void convert(BaseViewHolder helper, VideoListBean.ResultBean info, int i) {
                setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), info.getPict_url());
                helper.setText(R.id.title, info.getTitle())
                        .setText(R.id.tvOldPrice, "¥ " + info.getPrice())
                        .setText(R.id.tvPerNum, info.getMonth_sales() + "人已买")
                        .setText(R.id.tvQuan, "券  " + info.getCoupon_money() + "元  ")
                        .setText(R.id.tvFanLi, "赚" + info.getFanli_money() + "元")
                        .setText(R.id.tvPrice, info.getCoupon_price());
                // Of the adapters that use item_search_result, this is the only one that sets
                // ivVideo to visible.
                helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item id is made into a String by concatenation. The goods type is
                        // always passed as "1", whatever the item's own type is.
                        GoodVideoDetailsActivity.openMain(mContext, info.getTitle(), info.getNum_iid() + "", "1");
                    }
                });
            }
        };
    }

    /**
     * Video goods in the item_homelist layout. The badge and old-price label follow goods_type,
     * and the tap follows the same type with a login check for non-type-3 goods.
     */
    public static BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> getVideoListAdapter2(Activity activity) {
        return new BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder>(R.layout.item_homelist) {
            @Override
            protected void convert(BaseViewHolder helper, VideoListBean.ResultBean info, int i) {
                // A null item leaves the holder as it was last bound.
                if (info == null) {
                    return;
                }
                helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), info.getPict_url());
                helper.setText(R.id.title, "      " + info.getTitle())
                        .setText(R.id.tvXL, "月销量 " + info.getMonth_sales())
                        .setText(R.id.tvQuan, info.getCoupon_money() + "元券")
                        .setText(R.id.tvFanLi, "赚" + info.getFanli_money() + "元")
                        .setText(R.id.tvPrice, "¥" + info.getCoupon_price());
                TextView textView = helper.getView(R.id.tvOldPrice);
                textView.getPaint().setAntiAlias(true);
                // The strike-through flag is ORed into the existing paint flags, so the
                // anti-aliasing set just above is kept. The line through the old price stays on
                // for every row.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Each of "0" to "3" sets both the badge and a price label naming the source. For
                // any other goods_type, both keep whatever the recycled holder last showed.
                switch (info.getGoods_type() + "") {
                    case "0":
                        helper.setImageResource(R.id.ivState, R.mipmap.tb21);
                        helper.setText(R.id.tvOldPrice, "淘宝价¥ " + info.getPrice());
                        break;
                    case "1":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_tm2);
                        helper.setText(R.id.tvOldPrice, "天猫价¥ " + info.getPrice());
                        break;
                    case "2":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_pdd2);
                        helper.setText(R.id.tvOldPrice, "拼多多价¥ " + info.getPrice());
                        break;
                    case "3":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                        helper.setText(R.id.tvOldPrice, "京东价¥" + info.getPrice());
                        break;
                }

                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Kepler path is taken only when goods_type is exactly "3". A null
                        // goes to the logged-in detail branch.
                        if ("3".equals(info.getGoods_type())) {
                            if (!KeplerApiManager.getWebViewService().isKeplerLogined()) {
                                KeplerApiManager.getWebViewService().login(activity, mLoginListener);
                            } else {
                                // An empty KeplerAttachParameter is passed along with the coupon
                                // link. A KeplerBufferOverflowException is only printed, so the
                                // tap then shows nothing.
                                KeplerAttachParameter attachParameter = new KeplerAttachParameter();
                                try {
                                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(info.getCoupon_click_url(), attachParameter);
                                } catch (KeplerBufferOverflowException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // MyApp.getIsLogin gates the detail screen. Without a login, a short
                            // toast asks the user to sign in, and nothing opens.
                            if (MyApp.getIsLogin()) {
                                GoodVideoDetailsActivity.openMain(mContext, info.getTitle(), info.getNum_iid() + "", info.getGoods_type());
                            } else {
                                Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Order rows with picture, title, creation date, order number and money. A copy control puts
     * the order number on the clipboard.
     */
    public static BaseQuickAdapter<MyOrderListBean.ResultBean, BaseViewHolder> getOrderListAdapter(Activity activity) {
        return new BaseQuickAdapter<MyOrderListBean.ResultBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder helper, MyOrderListBean.ResultBean dataBean, int i) {
                setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), dataBean.getPict_url());
                helper.setText(R.id.tvName, dataBean.getGood_title())
                        .setText(R.id.tvTime, "创建日" + dataBean.getAdd_time())
                        .setText(R.id.tvOrderNum, "订单号" + dataBean.getOrder_sn())
                        .setText(R.id.tvPrice, "消费金额" + dataBean.getGood_price())
                        .setText(R.id.tvPrice, "奖励预估" + dataBean.getRe_money());
                helper.getView(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The order number is turned into a String first, so a numeric or null
                        // value can still be copied; a null is copied as "null".
                        StringUtils.setCopy("" + dataBean.getOrder_sn(), activity);
                    }
                });
            }
        };
    }

    /**
     * Home goods as a two-column vlayout grid section using item_homelist. Images go through
     * Picasso (setImgP), and the badge depends on goods_type together with shop.
     */
    public static com.veldelia.tonglg.adapter.BaseQuickAdapter<HomeTypeListBean.ResultBean> getHomeListData(Activity activity, int i) {
        return new com.veldelia.tonglg.adapter.BaseQuickAdapter<HomeTypeListBean.ResultBean>(R.layout.item_homelist) {
            @Override
            public LayoutHelper onCreateLayoutHelper() {
                // vlayout asks the adapter for its LayoutHelper. A GridLayoutHelper with span 2
                // lays the rows out two per line.
                return new GridLayoutHelper(2);
            }

            @Override
            protected void convert(BaseViewHolder helper, HomeTypeListBean.ResultBean info, int i) {
                // setImgP skips null and empty addresses and loads the picture through Picasso at
                // 300 by 300 pixels.
                setImgP((SimpleDraweeView) helper.getView(R.id.sdvPic), info.getPict_url());
                helper.setText(R.id.title, "     " + info.getTitle())
                        .setText(R.id.tvXL, "月销量 " + info.getMonth_sales())
                        .setText(R.id.tvQuan, info.getCoupon_money() + "元券")
                        .setText(R.id.tvFanLi, "赚" + info.getFanli_money() + "元")
                        .setText(R.id.tvPrice, "¥" + info.getCoupon_price());
                TextView textView = helper.getView(R.id.tvOldPrice);
                textView.getPaint().setAntiAlias(true);
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                // Under goods_type "1", the shop field chooses the badge: "C" and "B" each set
                // their own icon and label. Any other shop value, or none, leaves both unchanged.
                switch (info.getGoods_type() + "") {
                    case "1":
                        // Checking for null first avoids calling equals on a missing shop value.
                        if (info.getShop() != null) {
                            if (info.getShop().equals("C")) {
                                helper.setImageResource(R.id.ivState, R.mipmap.tb21);
                                helper.setText(R.id.tvOldPrice, "淘宝价¥ " + info.getPrice());
                            } else if (info.getShop().equals("B")) {
                                helper.setImageResource(R.id.ivState, R.mipmap.icon_tm2);
                                helper.setText(R.id.tvOldPrice, "天猫价¥ " + info.getPrice());
                            }
                        }
                        break;
                    case "2":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_pdd2);
                        helper.setText(R.id.tvOldPrice, "拼多多价¥ " + info.getPrice());
                        break;
                    case "3":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                        helper.setText(R.id.tvOldPrice, "京东价¥" + info.getPrice());
                        break;
                }


                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This list routes taps by user_type, not by goods_type. Only user_type
                        // "3" takes the Kepler path, and all other items need a MyApp login to
                        // open AppShopDetailActivity.
                        if ("3".equals(info.getUser_type())) {
                            if (!KeplerApiManager.getWebViewService().isKeplerLogined()) {
                                KeplerApiManager.getWebViewService().login(activity, mLoginListener);
                            } else {
                                KeplerAttachParameter attachParameter = new KeplerAttachParameter();
                                try {
                                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(info.getCoupon_click_url(), attachParameter);
                                } catch (KeplerBufferOverflowException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (MyApp.getIsLogin()) {
                                AppShopDetailActivity.openMain(mContext, info.getTitle(), info.getNum_iid(), info.getGoods_type());
                            } else {
                                Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        };
    }


    /**
     * Home goods in the item_search_result layout. Taps on anything not of goods_type "3" go
     * straight to the caller's GoodDetListener, with no login check here.
     */
    public static BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> getHomeAllList(Activity activity, GoodDetListener listener) {
        return new BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(R.layout.item_search_result) {
            @Override
            protected void convert(BaseViewHolder helper, HomeTypeListBean.ResultBean info, int i) {
                setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), info.getPict_url());
                helper.setText(R.id.title, info.getTitle())
                        .setText(R.id.tvOldPrice, "¥ " + info.getPrice())
                        .setText(R.id.tvPerNum, TextUtils.isEmpty(info.getMonth_sales()) ? "0人已买" : info.getMonth_sales() + "人已买")
                        .setText(R.id.tvQuan, "券 " + info.getCoupon_money() + "元 ")
                        .setText(R.id.tvPrice, "" + info.getCoupon_price())
                        .setText(R.id.tvFanLi, "赚" + info.getFanli_money() + "元");
                // In this list, "4" selects the icon_pdd2 badge and "2" has no case. For an
                // unmatched value, the old-price text stays as the plain price set in the chain
                // above.
                switch (info.getUser_type() + "") {
                    case "0":
                        // ivState is looked up before setting it, so a holder without that view is
                        // skipped and not passed to setImageResource.
                        if (helper.getView(R.id.ivState) != null) {
                            helper.setImageResource(R.id.ivState, R.mipmap.tb21);
                        }
                        helper.setText(R.id.tvOldPrice, "淘宝价¥ " + info.getPrice());
                        break;
                    case "1":
                        if (helper.getView(R.id.ivState) != null) {
                            helper.setImageResource(R.id.ivState, R.mipmap.icon_tm2);
                        }
                        helper.setText(R.id.tvOldPrice, "天猫价¥ " + info.getPrice());
                        break;
                    case "3":
                        if (helper.getView(R.id.ivState) != null) {
                            helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                        }
                        helper.setText(R.id.tvOldPrice, "京东价¥" + info.getPrice());
                        break;
                    case "4":
                        if (helper.getView(R.id.ivState) != null) {
                            helper.setImageResource(R.id.ivState, R.mipmap.icon_pdd2);
                        }
                        helper.setText(R.id.tvOldPrice, "拼多多价¥ " + info.getPrice());
                        break;

                }


                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("3".equals(info.getGoods_type())) {
                            if (!KeplerApiManager.getWebViewService().isKeplerLogined()) {
                                KeplerApiManager.getWebViewService().login(activity, mLoginListener);
                            } else {
                                KeplerAttachParameter attachParameter = new KeplerAttachParameter();
                                try {
                                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(info.getCoupon_click_url(), attachParameter);
                                } catch (KeplerBufferOverflowException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // The listener receives the whole bean and decides what to open.
                            // Checking the login is left to it.
                            listener.onGoodDet(info);
                        }

                    }
                });

            }
        };
    }

    /**
     * HomeGoodsBean products as a single-column vlayout section. A tap opens the video detail
     * screen only when MyApp reports a login.
     */
    public static com.veldelia.tonglg.adapter.BaseQuickAdapter<HomeGoodsBean.ResultBean.ProductsBean> getHomeAllList3(Activity activity) {
        return new com.veldelia.tonglg.adapter.BaseQuickAdapter<HomeGoodsBean.ResultBean.ProductsBean>(R.layout.item_search_result) {
            @Override
            public LayoutHelper onCreateLayoutHelper() {
                // A span of 1 puts one row on each line of the grid section.
                return new GridLayoutHelper(1);
            }

            @Override
            protected void convert(BaseViewHolder helper, HomeGoodsBean.ResultBean.ProductsBean info, int i) {
                setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), info.getItempic());
                helper.setText(R.id.title, info.getItemtitle())
                        .setText(R.id.tvOldPrice, "¥ " + info.getItemprice())
                        .setText(R.id.tvPerNum, "月销： " + info.getItemsale())
                        .setText(R.id.tvQuan, "券  " + info.getCouponmoney() + "元  ")
                        .setText(R.id.tvPrice, "" + info.getItemendprice())
                        .setText(R.id.tvFanLi, "赚" + info.getTkmoney() + "元");
                // Replaces the "¥" text given to tvOldPrice in the chain above with a labelled
                // original price.
                helper.setText(R.id.tvOldPrice, "原价¥ " + info.getItemprice());
                TextView textView = helper.getView(R.id.tvOldPrice);
                // Passing only STRIKE_THRU_TEXT_FLAG to setFlags replaces the paint's other flags,
                // unlike the adapters that OR it into the current flags.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (MyApp.getIsLogin()) {
                            // The short title is the one passed to the detail screen. The goods
                            // type is always passed as "1".
                            GoodVideoDetailsActivity.openMain(mContext, info.getItemshorttitle(), info.getItemid() + "", "1");
                        } else {
                            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        };
    }

    /**
     * 商品一列布局
     */
    public static com.veldelia.tonglg.adapter.BaseQuickAdapter<HomeTypeListBean.ResultBean> getHomeAllList2(Activity activity, GoodDetListener listener) {
        return new com.veldelia.tonglg.adapter.BaseQuickAdapter<HomeTypeListBean.ResultBean>(R.layout.item_search_result) {
            @Override
            public LayoutHelper onCreateLayoutHelper() {
                return new GridLayoutHelper(1);
            }

            @Override
            protected void convert(BaseViewHolder helper, HomeTypeListBean.ResultBean info, int i) {
                setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), info.getPict_url());
                helper.setText(R.id.title, info.getTitle())
                        .setText(R.id.tvOldPrice, "¥ " + info.getPrice())
                        .setText(R.id.tvPerNum, "月销： " + info.getMonth_sales())
                        .setText(R.id.tvQuan, "券  " + info.getCoupon_money() + "元  ")
                        .setText(R.id.tvPrice, "" + info.getCoupon_price())
                        .setText(R.id.tvFanLi, "赚" + info.getFanli_money() + "元");
                // The source-named price label and the strike-through are set only for user_type
                // "0" to "3". Any other value keeps the plain "¥" price and whatever paint flags
                // the recycled view had.
                switch (info.getUser_type() + "") {
                    case "0":
                        helper.setText(R.id.tvOldPrice, "淘宝价¥ " + info.getPrice());
                        TextView textView = helper.getView(R.id.tvOldPrice);
                        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    case "1":
                        helper.setText(R.id.tvOldPrice, "天猫价¥ " + info.getPrice());
                        TextView textView2 = helper.getView(R.id.tvOldPrice);
                        textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    case "2":
                        helper.setText(R.id.tvOldPrice, "拼多多价¥ " + info.getPrice());
                        TextView textView3 = helper.getView(R.id.tvOldPrice);
                        textView3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    case "3":
                        helper.setText(R.id.tvOldPrice, "京东价¥" + info.getPrice());
                        TextView textView4 = helper.getView(R.id.tvOldPrice);
                        textView4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                }


                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("3".equals(info.getGoods_type())) {
                            if (!KeplerApiManager.getWebViewService().isKeplerLogined()) {
                                KeplerApiManager.getWebViewService().login(activity, mLoginListener);
                            } else {
                                KeplerAttachParameter attachParameter = new KeplerAttachParameter();
                                try {
                                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(info.getCoupon_click_url(), attachParameter);
                                } catch (KeplerBufferOverflowException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (MyApp.getIsLogin()) {
                                GoodVideoDetailsActivity.openMain(mContext, info.getTitle(), info.getNum_iid() + "", info.getGoods_type());
                            } else {
                                Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });

            }
        };
    }

    /**
     * JD search results in the item_search_result layout. Both price views show wlPrice, and only
     * the first coupon in couponList is used.
     */
    public static BaseQuickAdapter<JDBean.ResultBean, BaseViewHolder> getJDList(Activity activity, JDListener listener) {
        return new BaseQuickAdapter<JDBean.ResultBean, BaseViewHolder>(R.layout.item_search_result) {
            @Override
            protected void convert(BaseViewHolder helper, JDBean.ResultBean info, int i) {
                // An item may come with no coupon: its row shows none and a tap passes no link.
                final boolean hasCoupon = !info.getCouponList().isEmpty();
                setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), info.getImageurl());
                helper.setText(R.id.title, info.getSkuName())
                        .setText(R.id.tvOldPrice, "¥ " + info.getWlPrice())
                        .setText(R.id.tvPerNum, info.getInOrderCount() + "人已买")
                        .setText(R.id.tvQuan, hasCoupon ? "券  " + info.getCouponList().get(0).getDiscount() + "元  " : "")
                        .setText(R.id.tvPrice, "" + info.getWlPrice());
                // The coupon tag is hidden with GONE when there is no coupon, and shown again
                // otherwise. This way a recycled row never keeps a tag from an item it showed
                // before.
                helper.getView(R.id.tvQuan).setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onJD(hasCoupon ? info.getCouponList().get(0).getLink() : null, info.getSkuId());
                    }
                });
            }
        };
    }

    /**
     * Home goods in item_homelist, hiding the commission and coupon tags when they are zero. A tap
     * on anything not of goods_type "3" requires a MyApp login before the caller's GoodDetListener
     * runs.
     */
    public static BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> getHomeAllLists(Activity activity, GoodDetListener listener) {
        return new BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(R.layout.item_homelist) {
            @Override
            protected void convert(BaseViewHolder helper, HomeTypeListBean.ResultBean info, int i) {
                if (info == null) {
                    return;
                }
                setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), info.getPict_url());
                helper.setText(R.id.title, "      " + info.getTitle())
                        .setText(R.id.tvXL, "月销量 " + info.getMonth_sales())
                        .setText(R.id.tvQuan, info.getCoupon_money() + "元券")
                        .setText(R.id.tvFanLi, "赚" + info.getFanli_money() + "元")
                        .setText(R.id.tvPrice, "¥" + info.getCoupon_price());
                // This is a plain string match against "0": "0" hides the commission tag, but
                // "0.00" or "0.0" still shows as a commission of zero. Both branches set
                // visibility, so a recycled row is reset either way.
                if (info.getFanli_money().equals("0")) {
                    helper.getView(R.id.tvFanLi).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvFanLi).setVisibility(View.VISIBLE);
                }
                TextView textView = helper.getView(R.id.tvOldPrice);
                textView.getPaint().setAntiAlias(true);
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The coupon tag uses the same exact "0" match. A coupon of "5" shows, while a
                // coupon of "0" hides the tag.
                if (info.getCoupon_money().equals("0")) {
                    helper.getView(R.id.tvQuan).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvQuan).setVisibility(View.VISIBLE);
                }
                // Badge mapping for this list is "0", "1", "3" and "4". Other values leave ivState
                // and the old-price label as last bound.
                switch (info.getUser_type() + "") {
                    case "0":
                        helper.setImageResource(R.id.ivState, R.mipmap.tb21);
                        helper.setText(R.id.tvOldPrice, "淘宝价¥ " + info.getPrice());
                        break;
                    case "1":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_tm2);
                        helper.setText(R.id.tvOldPrice, "天猫价¥ " + info.getPrice());
                        break;
                    case "4":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_pdd2);
                        helper.setText(R.id.tvOldPrice, "拼多多价¥ " + info.getPrice());
                        break;
                    case "3":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                        helper.setText(R.id.tvOldPrice, "京东价¥" + info.getPrice());
                        break;
                }
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("3".equals(info.getGoods_type())) {
                            if (!KeplerApiManager.getWebViewService().isKeplerLogined()) {
                                KeplerApiManager.getWebViewService().login(activity, mLoginListener);
                            } else {
                                KeplerAttachParameter attachParameter = new KeplerAttachParameter();
                                try {
                                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(info.getCoupon_click_url(), attachParameter);
                                } catch (KeplerBufferOverflowException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Unlike getHomeAllList, this checks MyApp's login first and only then
                            // hands the item to the listener.
                            if (MyApp.getIsLogin()) {
                                listener.onGoodDet(info);
                            } else {
                                Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * JD results in the item_homelist layout. The badge is always the icon_jd2 icon, and the
     * current price comes from wlPrice while the struck-through old price comes from pcPrice.
     */
    public static BaseQuickAdapter<JDBean.ResultBean, BaseViewHolder> getJDLists(Activity activity, JDListener listener) {
        return new BaseQuickAdapter<JDBean.ResultBean, BaseViewHolder>(R.layout.item_homelist) {
            @Override
            protected void convert(BaseViewHolder helper, JDBean.ResultBean info, int i) {
                if (info == null) {
                    return;
                }
                // As in getJDList, an item with no coupon shows none and a tap passes no link.
                final boolean hasCoupon = !info.getCouponList().isEmpty();
                setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), info.getImageurl());
                helper.setText(R.id.title, "      " + info.getSkuName())
                        .setText(R.id.tvXL, "月销量 " + info.getInOrderCount())
                        .setText(R.id.tvQuan, hasCoupon ? info.getCouponList().get(0).getDiscount() + "元券" : "")
                        .setText(R.id.tvPrice, "¥" + info.getWlPrice());
                helper.getView(R.id.tvQuan).setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
                // JD items have no commission value here, so the commission tag is always hidden
                // in this list.
                helper.getView(R.id.tvFanLi).setVisibility(View.GONE);
                TextView textView = helper.getView(R.id.tvOldPrice);
                textView.getPaint().setAntiAlias(true);
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                // The old-price label is set after the strike-through flag is added. Like every
                // other text, it is rewritten on each bind.
                helper.setText(R.id.tvOldPrice, "京东价¥" + info.getPcPrice());
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onJD(hasCoupon ? info.getCouponList().get(0).getLink() : null, info.getSkuId());
                    }
                });
            }
        };
    }

    /**
     * Receives the first coupon's link (null for an item with no coupon) and the item's SKU id when
     * a JD row is tapped.
     */
    public interface JDListener {
        void onJD(String link, String skuId);
    }

    /**
     * Receives the tapped home-goods bean when the row is not handled through the Kepler path.
     * Each factory that takes it decides whether a login must come first.
     */
    public interface GoodDetListener {
        void onGoodDet(HomeTypeListBean.ResultBean info);
    }

    /**
     * Help-video rows with picture, title and description. A tap on the row opens the video
     * address in the app's web activity, and the share control passes the item's link to the
     * caller.
     */
    public static BaseQuickAdapter<VideoHelpBean.ResultBean, BaseViewHolder> getHelpVideoAdapter(Activity activity, CallBackVideo callBackVideo) {
        return new BaseQuickAdapter<VideoHelpBean.ResultBean, BaseViewHolder>(R.layout.item_video_help) {
            @Override
            protected void convert(BaseViewHolder helper, VideoHelpBean.ResultBean dataBean, int i) {
                setImg((SimpleDraweeView) helper.getView(R.id.sdvPic), dataBean.getPict_url());
                helper.setText(R.id.tvName, dataBean.getTitle())
                        .setText(R.id.tvDes, dataBean.getDescribe());
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppWebActivity.openMain(mContext, "视频", dataBean.getVideo_url());
                    }
                });
                helper.getView(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter does no sharing itself. It forwards the link to
                        // CallBackVideo, so the caller must not pass null.
                        callBackVideo.shareVideo(dataBean.getLink());
                    }
                });

            }
        };
    }

    /**
     * Loads a network image into a Fresco view through a controller, with the decode resized to
     * about 280 by 280 pixels to keep list memory low.
     */
    public static void setImg(SimpleDraweeView simpleDraweeView, String url) {
        // With a null address, the view keeps whatever image it had before. A recycled row can
        // therefore still show the previous item's picture.
        if (url == null) {
            return;
        }
        // ResizeOptions asks the pipeline to downsample large images on decode toward this size;
        // they are not stretched up.
        int x = 280;
        int y = 280;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(x, y))
                .build();
        // Passing the view's current controller lets Fresco reuse it when the view is rebound,
        // which matters for fast-scrolling lists.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>());
        DraweeController controller = controllerBuilder
                .setImageRequest(request)
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * Same loading path as setImg, but with a 400 by 400 decode target for views that display
     * larger images.
     */
    public static void setImg2(SimpleDraweeView simpleDraweeView, String url) {
        if (url == null) {
            return;
        }
        int x = 400;
        int y = 400;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(x, y))
                .build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>());
        DraweeController controller = controllerBuilder
                .setImageRequest(request)
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * Sets per-corner rounding in pixels, in the order top-left, top-right, bottom-right,
     * bottom-left, then loads the image. A new hierarchy replaces the view's current one,
     * including any placeholder or scale type it had. The address must not be null, since
     * Uri.parse throws on null.
     */
    public static void setRoundImageSrc(SimpleDraweeView simpleDraweeView, String imageUrl, float topleft, float topRight, float bottomright, float bottomLeft) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(simpleDraweeView.getResources()).setRoundingParams(RoundingParams.fromCornersRadii(topleft, topRight, bottomright, bottomLeft));
        simpleDraweeView.setHierarchy(builder.build());
        // The image is set only after the hierarchy, so it is drawn with the new rounded corners.
        simpleDraweeView.setImageURI(Uri.parse(imageUrl));
    }

    /**
     * Same 400 by 400 controller path as setImg2, kept under its own name for its callers.
     */
    public static void setImgB(SimpleDraweeView simpleDraweeView, String url) {
        if (url == null) {
            return;
        }
        int x = 400;
        int y = 400;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(x, y))
                .build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>());
        DraweeController controller = controllerBuilder
                .setImageRequest(request)
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * Loads through Picasso instead of Fresco. This works because SimpleDraweeView is an
     * ImageView, and empty addresses are skipped as well as null ones.
     */
    public static void setImgP(SimpleDraweeView simpleDraweeView, String url) {
        if (url == null || url.equals("")) {
            return;
        }
        // MyApp.context is used instead of the view's own context, and resize(300, 300) sets the
        // target bitmap size before it goes into the view.
        Picasso.with(MyApp.context).load(url).resize(300, 300).into(simpleDraweeView);
    }

    /**
     * @param url        图片地址
     * @param imageWidth 将要显示的宽度
     */
    public static void setControllerListener(SimpleDraweeView simpleDraweeView, String url,
                                             final int imageWidth) {
        if (url == null) {
            return;
        }
        // The layout params are read once and changed inside the callback. The view must already
        // have params when this method is called.
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // A missing ImageInfo leaves the view at its current size.
                if (imageInfo == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                layoutParams.width = imageWidth;
                // Multiplying before dividing keeps integer precision. For a 1080 by 720 image
                // shown 540 wide: 540 * 720 / 1080 = 360 pixels tall.
                layoutParams.height = imageWidth * height / width;
                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                // Intermediate (progressive) frames are only logged. Resizing waits for the final
                // image.
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // Load failures are only printed, and the view keeps its size.
                throwable.printStackTrace();
            }
        };
        // Unlike setImg, this controller has no resize options and no old controller. It decodes
        // at full size and builds a new controller on each call.
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .build();
        simpleDraweeView.setController(mDraweeController);
    }

    /**
     * Receives the link of the help video whose share control was tapped.
     */
    public interface CallBackVideo {
        void shareVideo(String link);
    }

    /**
     * Receives the message bean whose delete control was tapped. The implementer removes it from
     * the data and the list.
     */
    public interface DelSYSListener {
        void del(SystemBean.ResultBean resultBean);
    }


    /**
     * One static listener handed to every Kepler login started from these adapters. Its callbacks
     * only log, so a successful login does not go on to open the item that was tapped.
     */
    public static LoginListener mLoginListener = new LoginListener() {

        @Override
        public void authSuccess(Object o) {
            // 授权成功；
            Logger.e("fffffff", "-京东--成功");

        }

        @Override
        public void authFailed(int errCode) {
            // 授权失败
            Logger.e("fffffff", "app authFailed" + errCode);
            switch (errCode) {
                case -1:

                    break;
                case 2:

                    break;

            }
        }
    };
}
