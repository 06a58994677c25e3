/*
 * Base for the app's activities: onCreate styles the status bar, fetches the shared preference and
 * HTTP managers and registers swipe-back. It then calls the subclass hook initView, binds views,
 * records the screen size in MyApp, builds the loading dialog, and calls initData and addActivity,
 * in that order. A static dialog reference lets the static showLoading and dismissLoading reach
 * the loading dialog of the activity most recently created or resumed, while each instance keeps
 * its own, and lifecycle callbacks hand that reference over and drop it. mStateEnable follows the
 * lifecycle, and smaller helpers cover toasts, Fresco images, the storage permission and Gson
 * parsing.
 */
package com.veldelia.tonglg.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bridador.base.http.HttpManager;
import com.bridador.base.manager.SharedPreferencesManager;
import com.bridador.base.widget.ProgressDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.dialog.CustomDialog;
import com.parfoismeng.slidebacklib.SlideBack;
import com.parfoismeng.slidebacklib.callback.SlideBackCallBack;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseActivity extends FragmentActivity {
    public Context context;

    /**
     * True from onStart and onResume until onSaveInstanceState or onStop sets it false, so
     * subclasses can check whether the activity is currently between those points.
     */
    public boolean mStateEnable;
    private Gson gsonParser;

    /**
     * Static, so showLoading and dismissLoading act on one dialog: that of the activity that last
     * ran initDialog or onResume, and none once that activity is destroyed. Each activity keeps its
     * own in ownDialog.
     */
    private static CustomDialog customdialog;
    private CustomDialog ownDialog;
    /**
     * The av_loading view of whichever dialog customdialog holds; it is reassigned with that
     * dialog in initDialog and onResume and cleared with it in onDestroy.
     */
    public static AVLoadingIndicatorView loadingView;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};


    protected SharedPreferencesManager mSPManager;
    protected HttpManager sHttpManager;
    private ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);

        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        context = this;
        mSPManager = SharedPreferencesManager.getInstance(this);
        sHttpManager = HttpManager.getInstance();
        gsonParser = new Gson();
        ImmersionBar.with(this).init();
        slideBack();
        // initView runs before ButterKnife.bind, so a subclass must set its content view there,
        // because binding looks up views in the layout already set.
        initView();
        ButterKnife.bind(this);
        WindowManager wm = this.getWindowManager();
        // Each created activity overwrites the app-wide screen size with the default display's
        // width and height in pixels.
        MyApp.width = wm.getDefaultDisplay().getWidth();
        MyApp.height = wm.getDefaultDisplay().getHeight();
        // The dialog is built before initData, so initData can already call showLoading and reach
        // this activity's dialog.
        initDialog();
        initData();
        addActivity();
    }

    private void slideBack() {
        SlideBack.with(this).haveScroll(true).callBack(new SlideBackCallBack() {
            @Override
            public void onSlideBack() {
                // The swipe gesture goes through onBackPressed, so a subclass that overrides back
                // handling gets the same behaviour for swipes.
                onBackPressed();
            }
        }).register();
    }

    public abstract void initView();//添加布局

    public abstract void addActivity();//添加activity

    public abstract void initData();//初始化数据

    /**
     * Rebuilds the shared static dialog for this activity and replaces any dialog from a previous
     * activity; onResume puts this activity's back.
     */
    public void initDialog() {
        CustomDialog.DialogBuilder configBuilder = new CustomDialog.DialogBuilder(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_loading,null);
        customdialog = ownDialog = configBuilder.setView(customView)
                .create().clickDisappear(false);
        loadingView  = customView.findViewById(R.id.av_loading);
        ImageView imageView = findView(R.id.ivLoading,customView);
        Glide.with(context).load("file:///android_asset/loading.gif").into(imageView);
    }

    /*
    Android6。0权限申请
     */
    public boolean setPermission(View view) {
        // Returns false at the first permission not yet granted, after asking for the whole list
        // with request code 321 and showing a Snackbar on view. It returns true only when every
        // permission is granted at the time of the call, so after the user answers, the caller has
        // to check again.
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
            if (ContextCompat.checkSelfPermission(MyApp.getInstance(), PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(BaseActivity.this, PERMISSIONS_STORAGE, 321);
                toastMsg(view,"请手动开启访问权限");
                return false;
            }
        }
        return true;
    }

    /**
     * 显示Loading
     */
    public static void showLoading() {
        if (customdialog != null) {
            customdialog.showView();
        }
    }

    /**
     * 关闭Loading
     */
    public static void dismissLoading() {
        if (customdialog != null) {
            customdialog.dismissView();
        }
    }


    /**
     * The return type is inferred from the caller's variable, so a view of another type fails with
     * ClassCastException at the assignment.
     */
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public <T extends View> T findView(int id, View view) {
        return view.findViewById(id);
    }

    public void toastMsg(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public void toastMsg(String msg) {
        if (msg != null && !"".equals(msg) && msg.length() > 0) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void setImg(SimpleDraweeView imageView, String imgUrl) {
        Uri uri = Uri.parse(imgUrl);
        // Decodes at most 600 by 600 pixels to bound memory; setOldController lets Fresco reuse
        // the view's existing controller, which matters when views are recycled in lists.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(
                        600, //图片显示的宽度
                        600  //图片显示的高度
                )).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setControllerListener(new BaseControllerListener())
                .setImageRequest(imageRequest)
                .build();
        imageView.setController(controller);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStateEnable = true;
    }

    @Override
    protected void onResume() {
        mStateEnable = true;
        // Reinstalls this activity's dialog as the shared one. Example: A is created (shared = A),
        // B is created (shared = B), B is destroyed (shared = null because it was B's), then A
        // resumes (shared = A again).
        customdialog = ownDialog;
        loadingView = ownDialog.findViewById(R.id.av_loading);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cleared only while the shared dialog is still this activity's, so destroying a
        // background activity leaves the front activity's dialog in place.
        if (customdialog == ownDialog) {
            customdialog = null;
            loadingView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mStateEnable = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        mStateEnable = false;
        super.onStop();
    }

    /**
     * The dialog keeps the msg and progressStyle from the first call until hideProgressDialog clears it.
     */
    protected void showProgressDialog(String msg, int progressStyle) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, msg, progressStyle);
        }

        mProgressDialog.show();
    }
    protected void hideProgressDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
        // Dropping the instance makes the next showProgressDialog build a new dialog with the new
        // msg and style.
        mProgressDialog = null;
    }
    protected Object gson(Object object, Class clas){
        // String.valueOf lets callers pass a JSON string or any object whose toString gives JSON;
        // the result is an untyped Object that the caller casts to clas.
        return gsonParser.fromJson(String.valueOf(object), clas);
    }
}
