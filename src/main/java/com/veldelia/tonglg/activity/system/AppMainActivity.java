/*
 * Main screen with five tabs chosen through a RadioGroup, each tab backed by one fragment in
 * mBaseFragments at index 0 to 4. A check change sets position and adjusts the status bar.
 * switchFragment then hides the fragment in oldFragment and adds or shows the one at position. The
 * sCall tab differs: tapping it requests call permissions, and only permissionSuccess moves
 * position to 0, while permissionFail re-checks the id saved by onRadioButtonClick and shows the
 * settings dialog. Back needs two presses within two seconds to reach the default handling.
 */
package com.veldelia.tonglg.activity.system;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.widget.SystemDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.BaseBean;
import com.veldelia.tonglg.fragment.AppClassifyFragment;
import com.veldelia.tonglg.fragment.AppFindFragment;
import com.veldelia.tonglg.fragment.AppHomeFragment;
import com.veldelia.tonglg.fragment.AppMineFragment;
import com.veldelia.tonglg.fragment.HomeCallFragment;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.view.CustomRadioButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

@Bind(layoutId = R.layout.activity_main)
public class AppMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CustomRadioButton.OnRadioButtonClickListener {

    @BindView(R.id.sGroup)
    RadioGroup sGroup;
    /**
     * Index into mBaseFragments of the tab to show; only getFragment reads it.
     */
    private int position;
    private List<Fragment> mBaseFragments;
    /**
     * The fragment currently shown, or null before the first switch; only switchFragment assigns
     * it.
     */
    private Fragment oldFragment;
    @BindView(R.id.sCall)
    CustomRadioButton sCall;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            firstBackPress = true;
        }
    };
    private boolean firstBackPress = true;
    private SystemDialog dialog;

    @Override
    public void initView() {
        hideTitleBar();
        WindowManager wm = this.getWindowManager();
        // Screen size is stored in MyApp's static fields for other code to read.
        MyApp.width = wm.getDefaultDisplay().getWidth();
        MyApp.height = wm.getDefaultDisplay().getHeight();
        //初始化Fragment集合 添加到集合中
        mBaseFragments = new ArrayList<>();
        // Order matters because position values index this list: 0 is HomeCallFragment, 1
        // AppHomeFragment, 4 AppMineFragment.
        mBaseFragments.add(new HomeCallFragment());
        mBaseFragments.add(new AppHomeFragment());
        mBaseFragments.add(new AppClassifyFragment());
        mBaseFragments.add(new AppFindFragment());
        mBaseFragments.add(new AppMineFragment());

        // Built once and reused; both permissionFail and showPermissionDialog show it only when it
        // is not already visible.
        dialog = new SystemDialog.Builder(this)
                .setMessage("缺少必要权限。请手动前往[设置-->权限管理-->淘时代]，将电话、通讯录、通话记录等所有相关权限打开或者单击[确定]前往授权后使用该功能。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                        // Opens the system details page for this app's own package so permissions
                        // can be granted by hand.
                        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        mIntent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(mIntent);
                    }
                }).create();
    }

    @Override
    protected void initListener() {
        sCall.setOnRadioButtonClickListener(this);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        // Checking sCall runs onCheckedChanged, which leaves position unchanged, so position is
        // set to 0 here and the switch to HomeCallFragment is done explicitly after.
        sGroup.check(R.id.sCall);
        setPosition(0);
        ImmersionBar.with(this).
                statusBarDarkFont(true)
                .init();
         Fragment newFragment = getFragment();
        switchFragment(oldFragment, newFragment);
    }

    @Override
    protected void permissionFail(int requestCode) {
        // Re-checks the id recorded by onRadioButtonClick so the group goes back to the tab held
        // at the time of that click.
        sGroup.check(checkedRadioButtonId);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initData() {
        // The listener is set before the check, so the initial sHome check runs onCheckedChanged:
        // position becomes 1 and switchFragment(null, AppHomeFragment) adds it to sFrameLayout.
        sGroup.setOnCheckedChangeListener(this);
        sGroup.check(R.id.sHome);
    }
    /**
     * Checked tab id captured by onRadioButtonClick; it is 0 until the first capture.
     */
    private int checkedRadioButtonId;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.sCall:
                // Only logs, so position keeps its old value and the switch below gets the
                // fragment already shown and does nothing. From home at position 1, a tap here
                // leaves AppHomeFragment visible until permissionSuccess.
                showLog("当前选中id为:   sCall选中了..");
                break;

            case R.id.sClassify://分类
                setPosition(2);
                ImmersionBar.with(this).
                        statusBarColor(R.color.trans).
                        statusBarDarkFont(false)
                        .init();
                break;
            case R.id.sFind: //发现
                setPosition(3);
                ImmersionBar.with(this).
                        statusBarColor(R.color.trans).
                        statusBarDarkFont(true)
                        .init();
                break;
            case R.id.sHome:    //首页
                setPosition(1);
                ImmersionBar.with(this).
                        statusBarColor(R.color.trans).
                        statusBarDarkFont(false)
                        .init();
                break;
            case R.id.sMine: //我的
                // With a stored access token, a request with code 100 and no listener is sent
                // before the switch, so its reply is not handled here. Without a token, the tab
                // still opens.
                if (!isEmpty(SPUtils.getAccessToken())){
                    BaseParameter hashMap = BaseParameter.getHashMap();
                    Observable<BaseBean> baseBeanObservable = RtRxOkHttp.getApiService().updatetBorder(hashMap);
                    hashMap.put("token", SPUtils.getToken());
                    hashMap.put("sessionkey", SPUtils.getAccessToken());
                    RtRxOkHttp.getInstance().createRtRx(this, baseBeanObservable, null, 100);
                }
                setPosition(4);
                ImmersionBar.with(this).
                        statusBarColor(R.color.trans).
                        statusBarDarkFont(false)
                        .init();
                break;
        }
        Fragment newFragment = getFragment();
        switchFragment(oldFragment, newFragment);
    }

    private void setPosition(int position) {
        this.position = position;
    }

    private Fragment getFragment() {
        return mBaseFragments.get(position);
    }

    private void switchFragment(Fragment fromFragment, Fragment nextFragment) {
        // The same fragment means no transaction at all. Fragments are hidden, never removed, so
        // each keeps its views and state between tabs: the first visit adds one to sFrameLayout
        // and later visits only show it.
        if (fromFragment != nextFragment) {
            // Set before the commit so the next switch hides this fragment.
            this.oldFragment = nextFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //先判断是否被add过
            if (!nextFragment.isAdded()) {
                //隐藏当前的fragment，add下一个到Activity中
                if (fromFragment != null) {
                    transaction.hide(fromFragment);
                }

                transaction.add(R.id.sFrameLayout, nextFragment).commit();
            } else {
                //隐藏当前的fragment，显示下一个
                if (fromFragment != null) {
                    transaction.hide(fromFragment);//只是隐藏
                }

                transaction.show(nextFragment).commit();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A first back press shows a toast, clears firstBackPress and consumes the key, and the
        // handler resets the flag after 2000 ms. A second press before then falls through to
        // super.onKeyUp: presses at 0 s and 1.5 s exit, while presses at 0 s and 3 s both toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (firstBackPress) {
                toast("再点击一次, 退出当前应用");
                firstBackPress = false;
                mHandler.sendEmptyMessageDelayed(1, 2000);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick(R.id.sCall)
    public void onViewClicked() {
        showLog("当前选中id为: " + checkedRadioButtonId);
        // The call tab's fragment is shown only from permissionSuccess, never directly from this
        // tap.
        requestPermission(AppConstant.CALL_REQUEST_PERMISSIONS, AppConstant.CALL_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRadioButtonClick() {
        // Saves the group's checked id at click time for permissionFail to restore.
        checkedRadioButtonId = sGroup.getCheckedRadioButtonId();
    }

    /**
     * 回到首页
     */
    public void setHomeCheck() {
        // Goes through onCheckedChanged like a user tap, so position, status bar and fragment all
        // follow.
        sGroup.check(R.id.sHome);
    }

    /**
     * 权限不足  ...  手动设置打开
     */
    public void showPermissionDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
