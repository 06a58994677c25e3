/*
 * Asks the server whether the running version needs an update, then moves on to the main screen or
 * the login screen. initData sends the version name. On code 200, response() moves on after two
 * seconds. Otherwise it shows an optional update dialog or one that cannot be cancelled, chosen by
 * getQianggeng(). The optional dialog's cancel button moves on at once. A request error also moves
 * on. After either update button opens the download link, the splash stays open.
 */
package com.veldelia.tonglg.activity.system;

import android.content.DialogInterface;
import android.os.Handler;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.AppVersionUtils;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.ResVersionBean;

@Bind(layoutId = R.layout.activity_splash)
public class AppSplashActivity extends BaseActivity implements RxJavaCallBack {

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        String verName = AppVersionUtils.getVerName(this);
        // The reply arrives in response() or error() of this instance.
        sHttpManager.getVersion(this, verName, "", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void response(Object result, String tag) {
        // Declared final so the anonymous button listeners below can read the download link.
        final ResVersionBean versionBean = (ResVersionBean) gson(result, ResVersionBean.class);
        // 是否弹窗
        if (versionBean.getCode() == 200) {
            // 无需弹窗
            goToNext();
        } else {
            // 需要弹窗更新
            if (versionBean.getQianggeng() == 0) {
                // 选择更新
                SystemDialog dialog = new SystemDialog.Builder(this)
                        .setMessage(versionBean.getQianggeng_info())
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // isLogin() decides the destination: AppMainActivity when logged
                                // in, otherwise AppLoginActivity opened with goToFromBottom.
                                if (isLogin()){
                                    goTo(AppMainActivity.class);
                                }else{
                                    goToFromBottom(AppLoginActivity.class);
                                }
                                // Finishing removes the splash, so Back does not return to it.
                                finish();
                            }
                        })
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Opens the download link without finishing, so the splash stays
                                // behind the browser.
                                AppUtils.openBrowser(AppSplashActivity.this, versionBean.getDown_link());
                            }
                        })
                        .create();

                dialog.show();
            } else {
                // 强制更新
                SystemDialog dialog = new SystemDialog.Builder(this)
                        .setCancel(false)
                        .setMessage(versionBean.getQianggeng_info())
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // This is the dialog's only button, so this branch never moves on
                                // to the main or login screen.
                                AppUtils.openBrowser(AppSplashActivity.this, versionBean.getDown_link());
                            }
                        })
                        .create();

                dialog.show();
            }
        }
    }

    /**
     * 直接进入程序
     */
    private void goToNext() {
        // The 2000 ms delay keeps the splash visible for two seconds. The choice that follows is
        // the same isLogin() decision the cancel button makes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLogin()){
                    goTo(AppMainActivity.class);
                }else{
                    goToFromBottom(AppLoginActivity.class);
                }
                finish();
            }
        }, 2000);
    }

    @Override
    public void error(String s) {
        // On a request error the toast is shown and the app goes on as when no update is needed.
        toast(s);
        goToNext();
    }
}
