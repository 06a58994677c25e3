/*
 * Shows one goods item: a square pager with a video page and a nested picture pager, shop and
 * coupon details, a detail-image list and a list of similar goods. initView reads the item id,
 * title and type from the intent. initData then sets up the lists and pagers and sends two
 * requests whose replies meet in httpResponse by request code: 1 for the detail, 2 for similar
 * goods. The detail reply fills the views and the share fields that the share-popup callbacks
 * read. Buying goes through a stored Taobao login flag, a confirm dialog and a coupon-deduction
 * request before the coupon link is opened.
 */
package com.veldelia.tonglg.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fanli.ccy.alibaic.AliManage;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.adapter.ViewPagerVideoAdapter;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.BaseBean;
import com.veldelia.tonglg.bean.GoodDesInfo;
import com.veldelia.tonglg.bean.GoodDetailBean;
import com.veldelia.tonglg.bean.GoodLikeListBean;
import com.veldelia.tonglg.dialog.SelfVouDialog;
import com.veldelia.tonglg.dialog.ShareUrlPopupWindow;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.listener.TaoGoodsLitener;
import com.veldelia.tonglg.utils.Logger;
import com.veldelia.tonglg.utils.MediaPlayerManager;
import com.veldelia.tonglg.utils.NoLinearManager;
import com.veldelia.tonglg.utils.QQShare;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.ToastUtils;
import com.veldelia.tonglg.utils.WXShare;
import com.veldelia.tonglg.view.MyScrollView;
import com.veldelia.tonglg.view.MyVideoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GoodVideoDetailsActivity extends BaseActivity implements HttpRxListener, ShareUrlPopupWindow.OnShareClickListener {

	private static final String EXTRA_KEY = "AppShopDetailActivity";
	@BindView(R.id.llAll)
	LinearLayout llAll;
	@BindView(R.id.ivBack)
	ImageView ivBack;
	@BindView(R.id.viewState)
	View viewState;
	@BindView(R.id.tv_qjd)
	TextView tv_qjd;
	@BindView(R.id.tv_qjd1)
	TextView tv_qjd1;
	@BindView(R.id.tv_dz)
	TextView tv_dz;
	@BindView(R.id.tv_xl)
	TextView tv_xl;
	@BindView(R.id.tv_yf)
	TextView tv_yf;
	@BindView(R.id.tvName)
	TextView tvName;
	@BindView(R.id.tvPrice)
	TextView tvPrice;
	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.tvQuan)
	TextView tvQuan;
	@BindView(R.id.tvState)
	TextView tvState;
	@BindView(R.id.tv_datatime)
	TextView tv_datatime;
	@BindView(R.id.tv_sharezhuan)
	TextView tv_sharezhuan;
	@BindView(R.id.tv_dpdetails1)
	TextView tv_dpdetails1;
	@BindView(R.id.tv_dpdetails2)
	TextView tv_dpdetails2;
	@BindView(R.id.tv_dpdetails3)
	TextView tv_dpdetails3;

	@BindView(R.id.img_dp)
	SimpleDraweeView img_dp;
	@BindView(R.id.tvDes)
	TextView tvDes;
	@BindView(R.id.rlState)
	RelativeLayout rlState;
	@BindView(R.id.vp)
	ViewPager vp;
	@BindView(R.id.shi)
	TextView shi;
	@BindView(R.id.tu)
	TextView tu;
	@BindView(R.id.line)
	View line;
	@BindView(R.id.recycLike)
	RecyclerView recycLike;
	@BindView(R.id.scrollView)
	MyScrollView scrollView;
	@BindView(R.id.ivState)
	ImageView ivState;
	@BindView(R.id.tvOldPrice)
	TextView tvOldPrice;
	@BindView(R.id.rlQuan)
	RelativeLayout rlQuan;
	@BindView(R.id.tvSharePrice)
	TextView tvSharePrice;
	@BindView(R.id.tvShare)
	TextView tvShare;
	@BindView(R.id.tvCollect)
	TextView tvCollect;
	@BindView(R.id.tvBuy)
	TextView tvBuy;
	@BindView(R.id.tvNum)
	TextView tvNum;
	@BindView(R.id.recycPic)
	RecyclerView recycPic;
	@BindView(R.id.tv_yhq)
	TextView tv_yhq;

	/**
	 * Similar-goods list adapter, filled from the reply to request 2.
	 */
	private BaseQuickAdapter<GoodLikeListBean.ResultBean, BaseViewHolder> adapter;
	/**
	 * Detail-image adapter, filled with the detail's content list in setViewData.
	 */
	private BaseQuickAdapter<String, BaseViewHolder> adapterPic;
	/**
	 * Inflated video layout that becomes page 0 of vp; videoView is the player found inside it.
	 */
	private View mVideoView;
	private MyVideoView videoView;
	private String num_iid;
	private String title;
	private String goods_type;
	private String coupon_url;
	private GoodDesInfo goodVideoDesBean;
	/**
	 * Picture pager created in code as page 1 of vp. Its own pages are built only once the detail
	 * arrives.
	 */
	private ViewPager viewPager;
	/**
	 * Picture count, used as the denominator of the page indicator text.
	 */
	private int size;
	private int selectNum = 1;
	private int bannerNum = 1;

	/**
	 * Set from the detail and null until it arrives. It is shown in the confirm dialog and sent as
	 * the amount to deduct.
	 */
	private String coupon_money;

	/**
	 * Extras are keyed by EXTRA_KEY plus "", "1" or "2". initView reads the same three keys, so
	 * both places must change together. NEW_TASK allows a non-activity context to start it.
	 */
	public static void openMain(Context context, String title, String num_iid, String goods_type) {
		Intent intent = new Intent(context, GoodVideoDetailsActivity.class);
		intent.putExtra(EXTRA_KEY, num_iid);
		intent.putExtra(EXTRA_KEY + "1", title);
		intent.putExtra(EXTRA_KEY + "2", goods_type);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 扣除商城抵用券，成功后打开优惠券链接
	 */
	private void getGoodsVouNet() {
		showLoading();
		BaseParameter baseParameter = BaseParameter.getHashMap();
		Observable<BaseBean> goodsVouNet = RtRxOkHttp.getApiService().getGoodsVouNet(baseParameter);
		baseParameter.put("money", coupon_money);
		baseParameter.put("token", SPUtils.getToken());
		// Request code 20 goes to this inline listener, not to the activity's httpResponse.
		RtRxOkHttp.getInstance().createRtRx(this, goodsVouNet, new HttpRxListener<BaseBean>() {
			@Override
			public void httpResponse(BaseBean baseBean, boolean isSuccess, int requestCode) {
				dismissLoading();
				// A failed request has no reply to read.
				if (!isSuccess) {
					toastMsg("网络不稳定,请稍后重试");
					return;
				}
				// getCode2 of 200 means the deduction succeeded, and only then is the coupon link
				// opened through AliManage. Any other code shows the server's message instead.
				if (baseBean.getCode2() == 200) {
					AliManage.getInstance(GoodVideoDetailsActivity.this).showUrl(coupon_url, new TaoGoodsLitener());
				} else {
					ToastUtils.toast(GoodVideoDetailsActivity.this, baseBean.getMsg2());
				}
			}
		}, 20);
	}

	/**
	 * Builds a new dialog on each call and keeps it in vouDialog so the yes-listener can dismiss
	 * it. Confirming starts the deduction request and then closes the dialog.
	 */
	public void setVouDialog(String coupon_money) {
		vouDialog = new SelfVouDialog(GoodVideoDetailsActivity.this, "购买该商品，将扣除" + coupon_money + "元商城抵用券");
		vouDialog.show();
		vouDialog.setYesOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getGoodsVouNet();
				vouDialog.dismiss();
			}
		});
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_videogoods);

		// initData's requests send num_iid, title and goods_type, so these must be read before it
		// runs. setViewData also compares goods_type, so the intent must carry it.
		num_iid = getIntent().getStringExtra(EXTRA_KEY);
		title = getIntent().getStringExtra(EXTRA_KEY + "1");
		goods_type = getIntent().getStringExtra(EXTRA_KEY + "2");
		mPopupwindow = new ShareUrlPopupWindow(GoodVideoDetailsActivity.this, GoodVideoDetailsActivity.this, false);
	}

	@Override
	public void initData() {
		// userID goes into the share link built in setViewData.
		userID = SPUtils.getID();
		// Image list handed to the Qzone share in zone().
		listShare.add("http://203.0.113.10//public/logo.png");
		// The adapters must exist before any reply arrives, because setViewData and httpResponse
		// call setNewData on them. initVideo must come before initVp, which adds the inflated
		// video view as vp's first page.
		initRcy();
		initRcyPic();
		initVideo();
		initVp();
		getDesNet();
		getLikeNet();
		scrollView.setListener(new MyScrollView.OnScrollListener() {
			@Override
			public void onScrollY(int scrollY) {
				// Fades the status strip from transparent to black6 over the first 300 px of
				// scroll. At scrollY 150 the blend fraction is 0.5, so the strip is half black6;
				// from 300 on it is fully black6.
				if (scrollY < 300) {
					float fraction = scrollY / 300f;
					try {
						viewState.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(GoodVideoDetailsActivity.this, R.color.black6), fraction));
					} catch (Exception e) {
					}
				} else {
					viewState.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(GoodVideoDetailsActivity.this, R.color.black6), 1));

				}
			}
		});

	}

	@SuppressLint("SetTextI18n")
	private void setViewData(GoodDetailBean.ResultBean info) {
		// Storing the detail enables the share-price button, which ignores taps until this is set.
		detail = info;
		coupon_url = info.getCoupon_click_url();
		coupon_money = info.getCoupon_money();
		// The weixin, qq, zone and pengyou callbacks all share this link. It carries the item id,
		// the user id from initData and the goods type.
		shareUrl = "http://203.0.113.10//App/team/share?num_iid=" + info.getNum_iid() + "&id=" + userID + "&goods_type=" + goods_type;
		shareSummary = info.getTitle();

		tvName.setText("     " + info.getTitle());
		tvPrice.setText("" + info.getReserve_price());
		tv1.setText("" + info.getCoupon_price());
		tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tv_qjd.setText("" + info.getShop().getShop_title());
		tv_qjd1.setText("" + info.getShop().getType());
		adapterPic.setNewData(info.getContont());
		Picasso.with(context).load(info.getShop().getPict_url()).into(img_dp);
		tv_xl.setText("销量:" + info.getMonth_sales());
		tvQuan.setText("券 ￥" + info.getCoupon_money());
		tv_yhq.setText("抵用" + info.getCoupon_money() + "元");
		tv_datatime.setText("使用期限:" + info.getCoupon_time());
		tv_yf.setText("现在升级代理,最高可得佣金¥:" + info.getUpgrade_money());
		tv_dz.setText("" + info.getProvcity());

		tv_sharezhuan.setText("分享赚: " + info.getFanli_money() + "元");

		// The video is set up with the first picture as its cover. If there are no pictures, the
		// video is never set.
		List<String> pict_url = info.getPict_url();
		if (pict_url != null) {
			if (info.getPict_url().size() > 0) {
				videoView.setFile(info.getVideo(), info.getPict_url().get(0), num_iid);
			}
		}
		// Type 2 hides the location line and type 1 shows it. Any other value leaves its
		// visibility as it was.
		if (goods_type.equals("2")) {
			tv_dz.setVisibility(View.GONE);
		} else if (goods_type.equals("1")) {
			tv_dz.setVisibility(View.VISIBLE);
		}
		List<View> pictures = new ArrayList<>();
		// Builds one image view per picture and gives the inner pager a new adapter. The indicator
		// starts at the first picture, so five pictures show 1/5.
		size = info.getPict_url().size();
		for (int i = 0; i < info.getPict_url().size(); i++) {
			SimpleDraweeView imageView = new SimpleDraweeView(GoodVideoDetailsActivity.this);
			AdapterUtil.setImgB(imageView, info.getPict_url().get(i));
			pictures.add(imageView);
		}
		tvState.setText("1/" + size);
		ViewPagerVideoAdapter adapter1 = new ViewPagerVideoAdapter(pictures);
		viewPager.setAdapter(adapter1);

		// Picks the platform badge from the detail's own goods type. Type 1 chooses by shop type,
		// C or B only. Types 2 and 3 also set the old-price label. Any other value leaves the
		// badge unchanged.
		switch (info.getGoods_type() + "") {
			case "1"://淘宝
				switch (info.getShop().getShop_type()) {
					case "C":
						ivState.setImageResource(R.mipmap.tb21);
						break;
					case "B":
						ivState.setImageResource(R.mipmap.icon_tm2);
						break;
				}
				break;
			case "2"://拼多多
				ivState.setImageResource(R.mipmap.icon_pdd2);
				tvOldPrice.setText("拼多多价 ￥" + info.getReserve_price());
				break;
			case "3"://京东
				ivState.setImageResource(R.mipmap.icon_jd2);
				tvOldPrice.setText("京东 ￥" + info.getReserve_price());
				break;
		}
	}

	private void initRcyPic() {
		adapterPic = AdapterUtil.getGoodPicListAdapter(GoodVideoDetailsActivity.this);
		recycPic.setLayoutManager(new NoLinearManager(this));
		recycPic.setAdapter(adapterPic);
	}

	private void initVideo() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		mVideoView = inflater.inflate(R.layout.goods_video, null);
		videoView = mVideoView.findViewById(R.id.video);
	}

	private void initVp() {
		shi.setSelected(true);
		List<View> videoPager = new ArrayList<>();
		videoPager.add(mVideoView);
		// The inner pager is created in code, not taken from the layout. It fills page 1 of vp,
		// and setViewData later gives it its adapter.
		viewPager = new ViewPager(this);
		viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT));
		videoPager.add(viewPager);
		// The picture counter starts hidden because page 0, the video, is shown first.
		rlState.setVisibility(View.GONE);

		ViewPagerVideoAdapter adapter1 = new ViewPagerVideoAdapter(videoPager);
		vp.setAdapter(adapter1);
		// Makes vp square, with both width and height set to MyApp.width.
		ViewGroup.LayoutParams ll2 = vp.getLayoutParams();
		ll2.width = MyApp.width;
		ll2.height = MyApp.width;
		vp.setLayoutParams(ll2);
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Page 0 resumes playback and hides the picture counter. Page 1 pauses playback
				// and shows the counter.
				switch (i) {
					case 0:
						shi.setSelected(true);
						tu.setSelected(false);
						MediaPlayerManager.getsInstance(GoodVideoDetailsActivity.this).onResume();
						rlState.setVisibility(View.GONE);
						break;
					case 1:
						MediaPlayerManager.getsInstance(GoodVideoDetailsActivity.this).onPause();
						shi.setSelected(false);
						tu.setSelected(true);
						rlState.setVisibility(View.VISIBLE);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@SuppressLint("SetTextI18n")
			@Override
			public void onPageSelected(int i) {
				// Turns the zero-based index into one-based text: index 2 of 5 pictures shows 3/5.
				tvState.setText((i + 1) + "/" + size);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	@Override
	protected void onPause() {
		// Pauses the shared MediaPlayerManager player together with the activity. onResume resumes
		// it in the same way.
		MediaPlayerManager.getsInstance(GoodVideoDetailsActivity.this).onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		MediaPlayerManager.getsInstance(GoodVideoDetailsActivity.this).onResume();
		super.onResume();
	}

	private void getDesNet() {
		showLoading();
		BaseParameter baseParameter = BaseParameter.getHashMap();
		Observable<GoodDetailBean> goodsDetailsNet = RtRxOkHttp.getApiService().getGoodsDetailsNet(baseParameter);
		baseParameter.put("num_iid", num_iid);
		baseParameter.put("goods_type", goods_type);
		baseParameter.put("token", SPUtils.getToken());
		// Request code 1; httpResponse casts its reply to GoodDetailBean and fills the page from
		// it.
		RtRxOkHttp.getInstance().createRtRx(this, goodsDetailsNet, this, 1);
	}

	private void getLikeNet() {
		BaseParameter baseParameter = BaseParameter.getHashMap();
		Observable<GoodLikeListBean> goodsLikeListNet = RtRxOkHttp.getApiService().getGoodsLikeListNet(baseParameter);
		baseParameter.put("title", title);
		baseParameter.put("token", SPUtils.getToken());
		baseParameter.put("goods_type", goods_type + "");
		// Request code 2, sent without a loading dialog. Its reply fills the similar-goods list.
		RtRxOkHttp.getInstance().createRtRx(this, goodsLikeListNet, this, 2);
	}

	private void initRcy() {
		adapter = AdapterUtil.getGoodListAdapter(GoodVideoDetailsActivity.this);
		recycLike.setLayoutManager(new NoLinearManager(this));
		recycLike.setAdapter(adapter);
	}

	@Override
	public void addActivity() {
		MyApp.getInstance().addActivity(this);
	}

	@Override
	public void httpResponse(Object object, boolean isSuccess, int requestCode) {
		// Runs for every reply, including the reply to request 2, which never showed a dialog.
		dismissLoading();
		if (isSuccess) {
			switch (requestCode) {
				case 1:
					GoodDetailBean bean = (GoodDetailBean) object;
					if (bean.getCode() == 200) {
						setViewData(bean.getResult());
					}
					break;
				case 2:
					GoodLikeListBean likeListBean = (GoodLikeListBean) object;
					if (likeListBean.getCode() == 200) {
						adapter.setNewData(likeListBean.getResult());
					}
					break;
			}
		} else if (requestCode == 1) {
			toastMsg("网络不稳定,请稍后重试");
		}
	}

	@OnClick({R.id.ivBack, R.id.rlQuan, R.id.tvShare, R.id.tvSharePrice, R.id.tvBuy})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ivBack:
				finish();
				break;
			case R.id.rlQuan:
			case R.id.tvBuy:
				// IS_ALI_LOGIN is set by tbLogin's success callback. Once it is set, later taps go
				// straight to the confirm dialog without a new login.
				boolean isLogin = mSPManager.getBoolean("IS_ALI_LOGIN");
				if (isLogin) {
					setVouDialog(coupon_money);
				} else {
					tbLogin(coupon_url);
				}
				break;

			case R.id.tvSharePrice:
				// The share builder shows the goods, so it opens once the detail has arrived.
				if (detail == null) {
					break;
				}
				Intent intent = new Intent(GoodVideoDetailsActivity.this, ShareActivity.class);
				intent.putExtra("info", detail);
				intent.putExtra("goods_type", goods_type);
				startActivity(intent);
				break;
			case R.id.tvShare:
				// The popup's buttons call back into weixin, qq, zone and pengyou below.
				mPopupwindow.showAtLocation(llAll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
		}
	}

	SelfVouDialog vouDialog;
	String shareTitle = "淘时代";
	/**
	 * Filled with the item title in setViewData and used as the QQ and Qzone summary.
	 */
	String shareSummary = "";
	private ArrayList<String> listShare = new ArrayList<>();
	private String userID = "";
	private ShareUrlPopupWindow mPopupwindow;
	private String shareUrl;
	/**
	 * Null until the detail reply is applied; the share-price button checks this before opening
	 * ShareActivity.
	 */
	private GoodDetailBean.ResultBean detail;


	/**
	 * 淘宝授权登录，成功且有优惠券链接时弹出抵用券对话框
	 *
	 * @param coupon_url 优惠券链接
	 */
	public void tbLogin(final String coupon_url) {
		AliManage.aliLogin(new AlibcLoginCallback() {
			@Override
			public void onSuccess(int i, String s, String s1) {
				// Records the login so the next tap skips it, and saves the Taobao session's
				// access token. The dialog opens only when the coupon link passed in is non-empty.
				GoodVideoDetailsActivity.this.mSPManager.putBoolean("IS_ALI_LOGIN", true);
				SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
				if (!TextUtils.isEmpty(coupon_url)) {
					setVouDialog(coupon_money);
				}
			}

			@Override
			public void onFailure(int i, String s) {
				Logger.e("AliLogin", "----淘宝-----失败-----");
			}
		});
	}

	@Override
	public void weixin() {
		// Scene value 1 here and 0 in pengyou; both share shareUrl, which stays null until the
		// detail arrives.
		WXShare.getInstance(this).shareWX(1, shareUrl);

	}

	@Override
	public void qq() {
		// Uses a fixed logo image and the fixed shareTitle, together with the item title as the
		// summary.
		QQShare.getInstance(this).onClickShare(shareUrl, "http://share.example/public/logo.png", shareTitle, shareSummary);
	}

	@Override
	public void wb() {
	}

	@Override
	public void zone() {
		// Qzone takes the image list filled in initData in place of a single image link.
		QQShare.getInstance(this).shareToQzone(shareUrl, listShare, shareTitle, shareSummary);

	}

	@Override
	public void pengyou() {
		WXShare.getInstance(this).shareWX(0, shareUrl);
	}
}
