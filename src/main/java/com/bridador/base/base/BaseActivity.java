/*
 * Base class for the app's activities. onCreate first sets a shared shell layout: a toolbar with
 * back and right buttons, a refresh layout and a frame. When the concrete class carries a Bind
 * annotation, its own layout is inflated into that frame. The order is fixed: helpers and the
 * saved token are loaded, shell views are found and the subclass layout is added and optionally
 * bound, the refresh layout is switched off, and the status bar is set. Only then do the subclass
 * hooks initView, initListener and initData run. The class also offers slide-animated navigation,
 * sticky EventBus posts, one reusable progress dialog, and a permission flow that reports through
 * permissionSuccess and permissionFail.
 */
package com.bridador.base.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bridador.base.AppConstant;
import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.manager.ActivityManager;
import com.bridador.base.manager.SharedPreferencesManager;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.PermissionUtils;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.parfoismeng.slidebacklib.SlideBack;
import com.parfoismeng.slidebacklib.callback.SlideBackCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装了一些常用的方法
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Views of the shell layout, found in initBaseView; mBaseFrameLayout receives the subclass
     * layout.
     */
    protected FrameLayout mBaseFrameLayout, mBack, mRight;
    protected TextView mTitleText, mRightText;
    protected View mTitleBarLine;
    protected SmartRefreshLayout mRefreshLayout;
    protected HttpManager sHttpManager;
    protected EventBean bean;
    protected ProgressDialog mProgressDialog;
    protected SharedPreferencesManager mSPManager;
    private Unbinder binder;
    /**
     * Read once in onCreate; later changes to the stored token do not update this field.
     */
    protected String TOKEN = "";
    protected ActivityManager mActivityManager;
    /**
     * Code of the latest requestPermission call. onRequestPermissionsResult drops results carrying
     * any other code, so a second request made before the first is answered replaces it.
     */
    private int REQUEST_CODE_PERMISSION;
    protected Gson gsonParser;
    protected Bundle mSavedInstanceState;
    private Toolbar mToolBar;
    /**
     * Called by the right title button; while null, clicks on that button do nothing.
     */
    private AppListener.OnRightButtonClickListener onRightButtonClickListener;

    public void setOnRightButtonClickListener(AppListener.OnRightButtonClickListener onRightButtonClickListener) {
        this.onRightButtonClickListener = onRightButtonClickListener;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        // Must come before initBaseView, whose findViewById calls look inside this shell layout.
        setContentView(R.layout.app_base_activity);
        slideBack();
        sHttpManager = HttpManager.getInstance();
        mSPManager = SharedPreferencesManager.getInstance(this);
        mActivityManager = ActivityManager.getInstance();
        mActivityManager.addActivity(this);
        // Reads the value saved under the APP-TOKEN key.
        TOKEN = mSPManager.getString(AppConstant.TOKEN);
        gsonParser = new Gson();

        //1:init view
        initBaseView();
        //2:init data
        initBaseData();
        //3:init bar
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.trans)
                .navigationBarAlpha(0.1f)
                .fullScreen(false)
                .init();
        // Pads the toolbar found in initBaseView for the status bar, so it has to follow that
        // step.
        ImmersionBar.setTitleBar(this, mToolBar);

        //4:init view
        initView();
        //5:init listener
        initListener();
        //6:init data
        initData();
    }

    /**
     * 滑动返回
     */
    private void slideBack() {
        //首页不需要滑动返回
        if (!AppUtils.getActivityName(this).equals(getPackageName() + ".activity.system.AppMainActivity")) {
            // Only activities whose name differs from the package name plus the main-activity path
            // get the slide gesture. A slide calls onBackPressed, which plays the left-slide
            // animation and finishes the activity.
            SlideBack
                    .with(this)
                    .haveScroll(true)
                    .callBack(new SlideBackCallBack() {
                        @Override
                        public void onSlideBack() {
                            BaseActivity.this.onBackPressed();
                        }
                    }).register();
        }
    }

    /**
     * Finds the shell views and wires the back and right buttons. It ends with bindView, so the
     * subclass layout and its ButterKnife fields exist before initView is called.
     */
    private void initBaseView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mBack = findViewById(R.id.mBack);
        mRight = findViewById(R.id.mRight);
        mToolBar = findViewById(R.id.mToolBar);
        mTitleText = findViewById(R.id.mTitleText);
        mRightText = findViewById(R.id.mRightText);
        mTitleBarLine = findViewById(R.id.mTitleBarLine);
        mBaseFrameLayout = findViewById(R.id.mBaseFrameLayout);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.onBackPressed();
            }
        });

        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightButtonClickListener != null)
                    onRightButtonClickListener.onRightButtonClick(v);
            }
        });

        bindView();
    }

    /**
     * Pull refresh, load-more and auto load-more start off. This runs before the subclass hooks,
     * so a subclass that needs them must switch them on in initView or later.
     */
    private void initBaseData() {
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

    }

    /**
     * The annotation is read from the runtime class, that is the concrete subclass. Without it
     * nothing is added to the frame and ButterKnife is not bound. ButterKnife.bind runs after the
     * layout is added, so the views it looks up are already present.
     */
    private void bindView() {
        Bind bind = getClass().getAnnotation(Bind.class);
        if (bind != null) {
            addContentView(bind.layoutId());
            if (bind.bindToButterKnife()) binder = ButterKnife.bind(this);
        }
    }

    private void addContentView(int layoutId) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with a null parent ignores the layout params of the XML root. The added
        // MATCH_PARENT params make the content fill the frame instead.
        mBaseFrameLayout.addView(inflater.inflate(layoutId, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置标题
     *
     * @param title
     */
    protected void setTitleText(String title) {
        mTitleText.setText(title);
    }

    /**
     * 设置右边的文字
     *
     * @param title
     */
    protected void setRightText(String title) {
        // The right button is made visible together with its text.
        mRight.setVisibility(View.VISIBLE);
        mRightText.setText(title);
    }

    /**
     * 设置颜色
     *
     * @param color
     */
    protected void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    /**
     * 隐藏标题
     */
    protected void hideTitleText() {
        mTitleText.setVisibility(View.GONE);
    }

    /**
     * 隐藏toolbar
     */
    protected void hideTitleBar() {
        // Hiding the toolbar also hides the divider line under it.
        mToolBar.setVisibility(View.GONE);
        hideTitleBarLine();
    }

    /**
     * 隐藏分割线
     */
    protected void hideTitleBarLine() {
        mTitleBarLine.setVisibility(View.GONE);
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected void initEventBus(Context context) {
        // onDestroy unregisters this activity when it is registered, so registering this here
        // needs no matching unregister in subclasses.
        org.greenrobot.eventbus.EventBus.getDefault().register(context);
    }

    @SuppressLint("LongLogTag")
    protected void showLog(String msg) {
        Log.e("----------com.bridador.base--------", msg);
    }

    protected boolean isEmpty(String param) {
        return TextUtils.isEmpty(param);
    }

    protected void postSticky(Object object) {
        // The object is wrapped in an EventBean and posted as sticky. The default bus keeps only
        // the last sticky event of each class, so each post replaces the previous EventBean for
        // subscribers that register later.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventBean(object));
    }

    protected void postSticky(Object object, String key) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventBean(object, key));
    }

    protected void postSticky(Object object, String key, String data) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventBean(object, key, data));
    }

    protected void goTo(Class clazz) {
        // The current activity stays open, unlike backTo.
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    protected void goTo(Class clazz, String key, int data) {
        Intent intent = new Intent(this, clazz);
        // data goes in as an int extra under key.
        intent.putExtra(key, data);
        startActivity(intent);
        overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    /**
     * Opens clazz with the left-slide animation and finishes this activity.
     */
    protected void backTo(Class clazz) {
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out);
        finish();
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void supportToolBar(Toolbar toolBar) {
        ImmersionBar.setTitleBar(this, toolBar);
    }

    protected void glide(String url, ImageView imageView) {
        Glide.with(this).load(url).into(imageView);
    }

    protected Object gson(Object object, Class clazz) {
        // The object is turned into text with String.valueOf and parsed as clazz. A null object
        // becomes the text "null", which Gson parses to null.
        return gsonParser.fromJson(String.valueOf(object), clazz);
    }

    /**
     * 关闭刷新和加载
     *
     * @param mRefreshLayout
     */
    protected void finishFreshOrLoad(SmartRefreshLayout mRefreshLayout) {
        mRefreshLayout.closeHeaderOrFooter();
    }


    //============================权限的动态申请================================

    /**
     * 权限成功
     *
     * @param requestCode
     */
    protected void permissionSuccess(int requestCode) {
    }

    /**
     * 权限拒绝
     *
     * @param requestCode
     */
    protected void permissionFail(int requestCode) {
    }

    /**
     * 执行权限申请
     *
     * @param permission
     * @param code
     */
    public void requestPermission(String[] permission, int code) {
        // Stored before asking, so the result callback can match the answer to this request.
        this.REQUEST_CODE_PERMISSION = code;
        // 检测是否拥有权限
        if (PermissionUtils.checkPermissions(this, permission)) {
            // Everything is already granted: success is reported at once and no system dialog is
            // shown.
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            // Only the permissions still missing are requested, still under the same code.
            List<String> needRequestPermissionList = PermissionUtils.getDeniedPermissions(this, permission);
            // 去申请权限
            ActivityCompat.requestPermissions(this,
                    needRequestPermissionList.toArray(
                            new String[needRequestPermissionList.size()]),
                    REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 权限申请回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // verifyPermissions judges the whole grantResults array and decides between
        // permissionSuccess and permissionFail. A result with any other code is only passed to
        // super.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
            }
        }
    }

    /**
     * 提示打开权限弹窗
     */
    private void showTipsDialog() {
        // The positive button opens this app's page in system settings, where permissions can be
        // granted by hand; the negative button only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(android.net.Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }).show();
    }

    protected String getText(View view) {
        // EditText is a kind of TextView, so both branches read and trim the same text. A view
        // that is not a TextView gives an empty string.
        if (view instanceof TextView) {
            if (view instanceof EditText) {
                return ((EditText) view).getText().toString().trim();
            } else {
                return ((TextView) view).getText().toString().trim();
            }
        } else {
            return "";
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The left slide mirrors the right slide of goTo. The back button, the back icon and the
        // slide gesture all end here.
        overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check first leaves alone activities that never registered with the bus.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        ImmersionBar.with(this).destroy();
        // binder is set only when the Bind annotation asked for ButterKnife.
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    /**
     * 显示ProgressDialog
     */
    public void showProgressDialog(String msg, int progressStyle) {
        // The dialog is created once and reused. msg and progressStyle take effect only on
        // creation, so calling again while a dialog exists keeps the old message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, msg, progressStyle);
        }
        mProgressDialog.show();
    }

    /**
     * 隐藏ProgressDialog
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Cleared so that the next showProgressDialog builds a new dialog with its new message.
        mProgressDialog = null;
    }

    protected boolean isLogin() {
        // Reads the boolean stored under the APP-LOGIN key.
        return mSPManager.getBoolean(AppConstant.IS_LOGIN);
    }


    protected void goToFromBottom(Class clazz) {
        startActivity(new Intent(this, clazz));
        // Opens clazz with a bottom slide-in and keeps this activity open.
        overridePendingTransition(R.anim.from_bottom_in, R.anim.from_bottom_common);
    }
}
