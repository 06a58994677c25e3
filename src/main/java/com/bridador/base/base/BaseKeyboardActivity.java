/*
 * Builds a shared screen shell for subclasses: a refresh layout holding a keyboard panel, a
 * toolbar with back and right buttons, and a frame that receives the subclass's own layout.
 * onCreate runs a fixed order: it reads the shared singletons and the stored token, finds the
 * shell views, inflates the layout named by the subclass's Bind annotation, turns off refresh and
 * load-more, then calls initView, initListener and initData. Helpers cover slide-animated
 * navigation, sticky EventBus posts, toasts, image loading, JSON parsing and a permission flow
 * whose result reaches subclasses through permissionSuccess or permissionFail. onDestroy
 * unregisters EventBus, releases ImmersionBar and unbinds ButterKnife.
 */
package com.bridador.base.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.bumptech.glide.Glide;
import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.manager.ActivityManager;
import com.bridador.base.manager.SharedPreferencesManager;
import com.bridador.base.utils.PermissionUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseKeyboardActivity extends AppCompatActivity {

    /**
     * Request code from the latest requestPermission call; onRequestPermissionsResult ignores
     * results carrying any other code, so only one outstanding request code is tracked at a time.
     */
    private int REQUEST_CODE_PERMISSION;
    /**
     * Empty until onCreate replaces it with the value stored under "APP-TOKEN"; it is read once,
     * so a token saved later is not seen by this instance.
     */
    protected String TOKEN = "";
    protected HttpManager sHttpManager;
    protected SharedPreferencesManager mSPManager;
    protected Bundle mSavedInstanceState;
    private AppListener.OnRightButtonClickListener onRightButtonClickListener;
    private Unbinder binder;
    protected ActivityManager mActivityManager;
    protected Gson gsonParser;
    private Toolbar mToolBar;
    protected KPSwitchPanelLinearLayout sKeyboardLayout;
    protected FrameLayout mBack;
    protected FrameLayout mRight;
    protected TextView mTitleText;
    protected TextView mRightText;
    protected FrameLayout mBaseFrameLayout;
    protected View mTitleBarLine;
    protected SmartRefreshLayout mRefreshLayout;

    public void setOnRightButtonClickListener(AppListener.OnRightButtonClickListener onRightButtonClickListener) {
        this.onRightButtonClickListener = onRightButtonClickListener;
    }

    /**
     * setStatusBarColor exists only from Lollipop, hence the TargetApi marker.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        getWindow().setStatusBarColor(Color.WHITE);
        // Must come before initBaseView, because every findViewById there looks inside this shell
        // layout.
        setContentView(R.layout.app_base_activity);
        sHttpManager = HttpManager.getInstance();
        mSPManager = SharedPreferencesManager.getInstance(this);
        mActivityManager = ActivityManager.getInstance();
        mActivityManager.addActivity(this);
        TOKEN = mSPManager.getString("APP-TOKEN");
        gsonParser = new Gson();
        // Shell views and the subclass layout must exist before initBaseData touches
        // mRefreshLayout and before the subclass hooks use bound views.
        initBaseView();
        initBaseData();
        initView();
        initListener();
        initData();
    }

    /**
     * Looks up the shell views, sends back-button clicks to onBackPressed and right-button clicks
     * to the optional listener, then inflates the subclass content.
     */
    private void initBaseView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        sKeyboardLayout = findViewById(R.id.sKeyboardLayout);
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
                onBackPressed();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener means right-button clicks are ignored; the listener can be set
                // at any point before the click.
                if (onRightButtonClickListener != null)
                    onRightButtonClickListener.onRightButtonClick(v);
            }
        });
        bindView();
    }

    /**
     * Refresh, load-more and auto load-more start off; a subclass that wants them re-enables them
     * on mRefreshLayout.
     */
    private void initBaseData() {
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Reads Bind from the runtime class; with no annotation nothing is inflated into the frame and
     * binder stays null.
     */
    private void bindView() {
        Bind bindAnnotation = this.getClass().getAnnotation(Bind.class);
        if (bindAnnotation != null) {
            addContentView(bindAnnotation.layoutId());
            // Binding comes after inflation so that ButterKnife finds the subclass views.
            if (bindAnnotation.bindToButterKnife())
                binder = ButterKnife.bind(this);
        }
    }

    private void addContentView(int layoutId) {
        // Inflating with a null parent drops the root layout params from the XML, so match-parent
        // params are supplied here.
        mBaseFrameLayout.addView(getLayoutInflater().inflate(layoutId, null), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    protected void setTitleText(String titleText) {
        mTitleText.setText(titleText);
    }

    protected void setRightText(String rightText) {
        // Setting right text also makes the right button container visible.
        mRight.setVisibility(View.VISIBLE);
        mRightText.setText(rightText);
    }

    protected void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    protected void hideTitleText() {
        mTitleText.setVisibility(View.GONE);
    }

    protected void hideTitleBar() {
        mToolBar.setVisibility(View.GONE);
        hideTitleBarLine();
    }

    protected void hideTitleBarLine() {
        mTitleBarLine.setVisibility(View.GONE);
    }

    /**
     * Registers the given object, which need not be this activity; onDestroy only unregisters
     * this.
     */
    protected void initEventBus(Context context) {
        EventBus.getDefault().register(context);
    }

    @SuppressLint("LongLogTag")
    protected void showLog(String message) {
        Log.e("----------com.bridador.base--------", message);
    }

    protected boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Wraps the object in an EventBean; being sticky, the last post is still delivered to
     * subscribers that register afterwards.
     */
    protected void postSticky(Object eventObject) {
        EventBus.getDefault().postSticky(new EventBean(eventObject));
    }

    protected void postSticky(Object eventObject, String tag) {
        EventBus.getDefault().postSticky(new EventBean(eventObject, tag));
    }

    protected void postSticky(Object eventObject, String tag, String subTag) {
        EventBus.getDefault().postSticky(new EventBean(eventObject, tag, subTag));
    }

    protected void goTo(Class targetClass) {
        startActivity(new Intent(this, targetClass));
        overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    protected void goTo(Class targetClass, int data) {
        Intent intent = new Intent(this, targetClass);
        // The int is passed under the key "data" for the target to read.
        intent.putExtra("data", data);
        startActivity(intent);
        overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    /**
     * Starts the target with the reverse slide and finishes this activity, so it leaves the back
     * stack.
     */
    protected void backTo(Class targetClass) {
        startActivity(new Intent(this, targetClass));
        overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out);
        finish();
    }

    protected void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void supportToolBar(Toolbar mToolBar) {
        ImmersionBar.setTitleBar(this, mToolBar);
    }

    protected void glide(String url, ImageView mImage) {
        Glide.with(this).load(url).into(mImage);
    }

    protected Object gson(Object jsonObject, Class clz) {
        // String.valueOf turns the argument into the JSON text through its toString, so a JSON
        // object or a raw string both work.
        return gsonParser.fromJson(String.valueOf(jsonObject), clz);
    }

    protected void finishFreshOrLoad(SmartRefreshLayout refreshLayout) {
        refreshLayout.closeHeaderOrFooter();
    }


    /**
     * When every permission is already granted, permissionSuccess runs at once; otherwise only the
     * denied ones are requested, e.g. asking for camera and storage with camera already granted
     * requests only storage.
     */
    public void requestPermission(String[] requestPermissions, int REQUEST_CODE_PERMISSION) {
        this.REQUEST_CODE_PERMISSION = REQUEST_CODE_PERMISSION;
        if (PermissionUtils.checkPermissions(this, requestPermissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions = PermissionUtils.getDeniedPermissions(this, requestPermissions);
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for a different request code are dropped.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                // The subclass hook runs first, then the dialog points the user to the settings
                // page.
                permissionFail(REQUEST_CODE_PERMISSION);
                showTipsDialog();
            }
        }
    }

    /**
     * Cancel only closes the dialog; confirm opens this app's system details screen, addressed by
     * a "package:" URI built from getPackageName.
     */
    private void showTipsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }).show();
    }

    protected void permissionSuccess(int requestCode) {

    }

    protected void permissionFail(int requestCode) {

    }

    /**
     * EditText is a TextView subclass, so it is tested inside the TextView check; either way the
     * text comes back trimmed, and any other view gives "".
     */
    protected String getText(View v) {
        if (v instanceof TextView) {
            if (v instanceof EditText) {
                return ((EditText) v).getText().toString().trim();
            } else {
                return ((TextView) v).getText().toString().trim();
            }
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registration check lets activities that never called initEventBus pass through.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    /**
     * Called last in onCreate, after initView and initListener.
     */
    protected abstract void initData();

    /**
     * Called after initView, so listeners can be attached to views set up there.
     */
    protected abstract void initListener();

    /**
     * First subclass hook; the shell and the annotated layout are already in place.
     */
    protected abstract void initView();

}
