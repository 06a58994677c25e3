/*
 * Base class for fragments. onCreateView inflates getLayoutId(), binds ButterKnife to that view
 * and prepares the shared helpers and token. It then calls initView, initListener and initData in
 * that order before returning the view. The helpers for navigation, sticky EventBus posts, the
 * progress dialog and runtime permissions follow BaseActivity. Permissions are asked through the
 * fragment itself, and any refusal also shows a dialog leading to the app's system settings.
 */
package com.bridador.base.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bridador.base.AppConstant;
import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.manager.SharedPreferencesManager;
import com.bridador.base.utils.PermissionUtils;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    protected HttpManager sHttpManager;
    protected SharedPreferencesManager mSPManager;
    protected ProgressDialog mProgressDialog;
    /**
     * Read from SharedPreferences each time the fragment's view is created.
     */
    protected String token;
    /**
     * Code of the latest requestPermission call; results carrying any other code are dropped.
     */
    private int REQUEST_CODE_PERMISSION;
    protected Gson gsonParser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the hooks, so ButterKnife fields are set when initView runs.
        ButterKnife.bind(this, view);
        sHttpManager = HttpManager.getInstance();
        gsonParser = new Gson();
        if (getActivity() != null) {
            mSPManager = SharedPreferencesManager.getInstance(getActivity());
        }
        token = mSPManager.getString(AppConstant.TOKEN);

        // The hooks run inside onCreateView, before the returned view is attached to its
        // container.
        initView();
        initListener();
        initData();
        return view;
    }

    protected abstract void initView();

    /**
     * Optional hook with an empty default; initView and initData must be written.
     */
    protected void initListener() {
    }

    protected abstract void initData();

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering here, when the view goes, stops events to a fragment that registered
        // itself, even while the fragment object lives on.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    protected void showLog(String msg) {
        Log.e("xxxxxx", msg);
    }

    /**
     * @param status true:全部加载完成,反之false
     * @apiNote 设置加载状态
     */
    protected void setRefresh(boolean status, SmartRefreshLayout mRefreshLayout) {
        // true means everything is loaded: load-more finishes and is blocked. false clears that
        // flag so load-more works again, for example after a refresh.
        if (status) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * 关闭刷新和加载
     *
     * @param mRefreshLayout
     */
    protected void finishFreshOrLoad(SmartRefreshLayout mRefreshLayout) {
        mRefreshLayout.closeHeaderOrFooter();
    }

    protected void postSticky(Object object) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventBean(object));
    }

    protected void postSticky(Object object, String key) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventBean(object, key));
    }

    protected void postSticky(Object object, String key, String data) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventBean(object, key, data));
    }

    protected void goTo(Class clazz) {
        // The transition is applied only while the fragment is attached to an activity.
        startActivity(new Intent(getActivity(), clazz));
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
        }
    }

    protected void goTo(Class clazz, String k, String v) {
        Intent intent = new Intent(getActivity(), clazz);
        // v goes in as a String extra under key k.
        intent.putExtra(k, v);
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
        }
    }

    protected void toast(String msg) {
        // Stays on screen longer than the BaseActivity toast, which uses LENGTH_SHORT.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    protected boolean isEmpty(String param) {
        return TextUtils.isEmpty(param);
    }

    protected void supportToolBar(Toolbar toolBar) {
        ImmersionBar.setTitleBar(getActivity(), toolBar);
    }

    protected void glide(String url, ImageView imageView) {
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(url).into(imageView);
    }

    protected Object gson(Object object, Class clazz) {
        return gsonParser.fromJson(String.valueOf(object), clazz);
    }

    //===========================权限的动态申请=======================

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
        this.REQUEST_CODE_PERMISSION = code;
        // 检测是否拥有权限
        if (PermissionUtils.checkPermissions(getActivity(), permission)) {
            // Everything is already granted: success is reported at once and no system dialog is
            // shown.
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needRequestPermissionList = PermissionUtils.getDeniedPermissions(getActivity(), permission);
            // 去申请权限 (through the fragment, so that the answer comes back to onRequestPermissionsResult below)
            requestPermissions(needRequestPermissionList.toArray(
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
        // On a refusal, permissionFail runs first and the settings tips dialog follows it.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
                showTipsDialog();
            }
        }
    }

    /**
     * 提示打开权限弹窗
     */
    protected void showTipsDialog() {
        // setCancelable(true) lets the back key close the dialog, which has the same effect as 取消.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // "package:" plus this app's package name opens the detail settings page of this
                // app.
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            }
        }).show();
    }

    /**
     * 显示ProgressDialog
     */
    protected void showProgressDialog(String msg, int progressStyle) {
        // Created once and reused, so msg and progressStyle only apply when no dialog exists yet.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity(), msg, progressStyle);
        }
        mProgressDialog.show();
    }

    /**
     * 隐藏ProgressDialog
     */
    protected void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Cleared so that the next showProgressDialog call builds a fresh dialog.
        mProgressDialog = null;
    }

}
