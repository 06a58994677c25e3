/*
 * Base for the app's fragments: onCreateView takes the activity as context, asks the subclass for
 * its root view through initView, fetches the shared managers and binds views. onViewCreated then
 * calls initData, and onActivityCreated builds this fragment's own loading dialog. Runtime
 * permissions go through requestPermission, which remembers the request code and reports through
 * the overridable permissionSuccess and permissionFail hooks, either at once or from
 * onRequestPermissionsResult. Helpers cover toasts, Snackbars, progress dialogs, Gson parsing and
 * opening activities.
 */
package com.veldelia.tonglg.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bridador.base.http.HttpManager;
import com.bridador.base.manager.SharedPreferencesManager;
import com.bridador.base.utils.PermissionUtils;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.dialog.CustomDialog;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    public Context context;
    Unbinder unbinder;
    /**
     * Each fragment has its own loading dialog, unlike the single static one shared in
     * BaseActivity.
     */
    private CustomDialog dialog;
    protected SharedPreferencesManager mSPManager;
    protected HttpManager sHttpManager;
    protected Gson gsonParser;
    private ProgressDialog mProgressDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If building the dialog throws, the trace is printed and dialog stays null, so
        // showLoading and dismissLoading do nothing.
        try {
            CustomDialog.DialogBuilder configBuilder = new CustomDialog.DialogBuilder(getActivity());
            View customView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_loading,null);
            dialog = configBuilder.setView(customView)
                    .create().clickDisappear(false);
            ImageView imageView = findView(R.id.ivLoading,customView);
            Glide.with(context).load("file:///android_asset/loading.gif").into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // initView must return the inflated root; ButterKnife binds to that view, and unbinder
        // releases it in onDestroyView.
        view = initView();
        // 初始化sharePreferences
        mSPManager = SharedPreferencesManager.getInstance(getActivity());
        // 初始化Http请求
        sHttpManager = HttpManager.getInstance();
        // 初始化Gson
        gsonParser = new Gson();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs here, before onActivityCreated, so on first creation the loading dialog
        // does not exist yet and a showLoading call from initData does nothing.
        initData();
    }

    public abstract View initView();

    public abstract void initData();

    public <T extends View> T findView(int id,View view) {
        return view.findViewById(id);
    }


    public void toastMsg(String msg) {
        if (msg != null && !"".equals(msg) && msg.length() > 0) {
            Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void toastMsg(View view,String msg) {
        if (msg != null && !"".equals(msg) && msg.length() > 0) {
            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        // Skips the call when the dialog is already showing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.showView();
        }
    }

    public void openActivity(Class<?> pClass) {
        startActivity(new Intent(getActivity(), pClass));
    }

    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismissView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Holds only the code of the latest request; a second request before the first answer
     * overwrites it, so the earlier result no longer matches and neither hook runs for it.
     */
    private int REQUEST_CODE_PERMISSION ;
    public void requestPermission(String[] mPermissions,int requestCode){
        REQUEST_CODE_PERMISSION = requestCode;
        // When every permission is already granted, permissionSuccess runs synchronously and no
        // system dialog appears.
        if (PermissionUtils.checkPermissions(getActivity(), mPermissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            // 请求权限方法
            List<String> needPermissions = PermissionUtils.getDeniedPermissions(getActivity(), mPermissions);//从申请的权限中筛选出未授权的权限
            // 申请权限 (through the fragment, so that the answer comes back to onRequestPermissionsResult below)
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * Both hooks do nothing by default; subclasses override the ones they need.
     */
    protected  void permissionSuccess(int requestCode){

    }
    protected  void permissionFail(int requestCode){

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are passed to super only.
        if(requestCode == REQUEST_CODE_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
            }
        }
    }

    /**
     * The dialog keeps the msg and progressStyle from the first call until hideProgressDialog clears it.
     */
    protected void showProgressDialog(String msg, int progressStyle) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity(), msg, progressStyle);
        }

        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }
    /**
     * Typed variant of BaseActivity.gson: the result is already of type T.
     */
    protected <T> T gson(Object object, Class<T> clas){
        return gsonParser.fromJson(String.valueOf(object), clas);
    }
    protected void goTo(Class<?> clas) {
        startActivity(new Intent(getActivity(), clas));
        // Applies the slide-from-right transition to the activity start just issued; getActivity()
        // must be non-null, so the fragment has to be attached.
        getActivity().overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }
}
