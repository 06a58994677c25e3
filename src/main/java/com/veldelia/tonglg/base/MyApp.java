/*
 * Application class: a static initializer sets the default pull-to-refresh header. onCreate stores
 * the instance and context, configures Fresco with downsampling and a custom bitmap cache
 * supplier, starts the Alibaba trade and Kepler SDKs asynchronously, initializes JPush and saves
 * its registration id, and sets up the image picker. It also keeps app-wide static state such as
 * login flags, screen size and the home type list. It holds a stack of activities with lookup and
 * finish helpers, and methods that save or clear user data through SPUtils.
 */
package com.veldelia.tonglg.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.veldelia.tonglg.bean.HomeTypeBean;
import com.veldelia.tonglg.utils.MyBitmapMemoryCacheParamsSupplier;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.view.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Stack;

public class MyApp extends MultiDexApplication {
    public static boolean isTBLogin = false;//淘宝是否登录

	public static String unionId = "";// 用户uid

	public static boolean isPhone = false;//是否绑定手机

	public static String phone = "";//绑定手机
	public static String captcha = "";//验证码

	public static String wxUserInfo;

    /**
     * Written by every BaseActivity.onCreate from the default display, in pixels; 0 until the
     * first activity is created.
     */
    public static int width;

	public static int height;

	private String rid = "";

	public static Context context;

	public static List<HomeTypeBean.ResultBean> listType;

    /**
     * Static and created lazily on the first addActivity; the top of the stack is the most
     * recently added activity.
     */
    private static Stack<Activity> activityStack;
    public static MyApp instance;

    static {
        // Runs when the class is loaded, before any activity exists, so every SmartRefreshLayout
        // without its own header gets a WaterDropHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new WaterDropHeader(context);
            }
        });
    }

    public static Typeface fontFace;
	@Override
	public void onCreate() {
		super.onCreate();
        // Stored first, so getInstance and context are usable in the init steps that follow.
        instance = this;
		context = this;
        ActivityManager mActivityMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ImagePipelineConfig pipelineConfig = ImagePipelineConfig.newBuilder(this)
				.setDownsampleEnabled(true)
				.setBitmapMemoryCacheParamsSupplier(new MyBitmapMemoryCacheParamsSupplier(mActivityMgr))
				.build();
		// Fresco has to be initialized before any SimpleDraweeView is inflated;
		// BaseActivity.setImg depends on this.
		Fresco.initialize(this, pipelineConfig);
		initAliBc();
		initJD();
        JPushInterface.init(context);
        rid = JPushInterface.getRegistrationID(context);
        // The registration id is saved again on every launch.
        SPUtils.saveRid(rid);

        // 选择图片初始化
        initImagePicker();
	}

	private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(6);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

	private void initJD() {
		// The outcome is only logged; nothing in onCreate waits for it.
		KeplerApiManager.asyncInitSdk(this, "YOUR_KEPLER_APP_KEY", "YOUR_KEPLER_APP_SECRET",//appkey 和appSecret
				new AsyncInitListener() {

					public void onSuccess() {
						Log.e("jrq", "------" + "京东" + "-------Kepler asyncInitSdk onSuccess ");
					}

					public void onFailure() {
						Log.e("jrq", "-----" + "京东" + "---Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
					}
				});
	}

	private void initAliBc() {
		AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.e("jrq","----"+"淘宝"+"-----初始化成功");
                // These trade settings are applied only after initialization succeeds.
                AlibcTradeSDK.setShouldUseAlipay(true);
                AlibcTradeSDK.setSyncForTaoke(true);
            }
            @Override
            public void onFailure(int code, String msg) {
                Log.e("jrq","----"+"淘宝"+"-----初始化失败 ");
            }
        });

	}

    public static MyApp getInstance() {
        // Normally returns the object set in onCreate; only a call made before onCreate reaches
        // the branch that builds a plain MyApp.
        if (instance == null){
            instance = new MyApp();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // An activity already on the stack is not added a second time.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public static boolean getIsLogin(){
	    // Logged in means SPUtils holds a non-empty token.
	    return !TextUtils.isEmpty(SPUtils.getToken());
    }

    /**
     * 获取当前Activity
     */
    public Activity currentActivity() {
        // Null while no activity is in the stack.
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }
    /**
     * 结束当前Activity
     */
    public void finishActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }
        // Removes the activity from the stack only, without calling finish on it; a null or
        // unknown activity is ignored.
        if (activity != null) {
            if (activityStack.contains(activity)) {
                activityStack.remove(activity);
            }
        }
    }
    /**
     * 结束所有Activity任务栈
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // Finishes every non-null entry from bottom to top, then empties the stack.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * APP退出
     */
    public void AppExit(Context context, boolean bClearUserInfo) {
        // Steps run in order: optional clearing of user data, finishing all activities,
        // restartPackage, then System.exit(0). An exception in any step is swallowed, and the
        // remaining steps, including the exit, are skipped.
        try {
            if (bClearUserInfo)
                clearUserInfo();
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {

        }
    }

	/**
	 * 保存用户信息
	 */
	public static void saveUserInfo(String userId,String token,String level,String phone,String alipayId,String aliPayName,String nickName,String headImg) {
		SPUtils.saveToken(token);
		// A null or empty level is stored as "1", the same default clearUserInfo writes.
		if(TextUtils.isEmpty(level))
			SPUtils.saveLevel("1");
		else
			SPUtils.saveLevel(level);
		SPUtils.savePhone(phone);
		SPUtils.saveAlipay(alipayId);
		SPUtils.saveAliName(aliPayName);
		SPUtils.saveNickName(nickName);
		SPUtils.saveHeadUrl(headImg);
		SPUtils.saveID(userId);
	}

	/**
	 * 清除用户信息
	 */
	public static void clearUserInfo() {
		SPUtils.saveToken("");
		SPUtils.saveLevel("1");
		SPUtils.savePhone("");
		SPUtils.saveAlipay("");
		SPUtils.saveAliName("");
		SPUtils.saveHeadUrl("");
		SPUtils.saveNickName("");
		SPUtils.saveID("");
		// Also resets the "isLing" flag, which saveUserInfo does not set.
		SPUtils.saveBoolean("isLing",false);
	}
	public static void setImage(Context context, String imgUrl, ImageView imageView){
		Glide.with(context).load(imgUrl).into(imageView);
	}
}
