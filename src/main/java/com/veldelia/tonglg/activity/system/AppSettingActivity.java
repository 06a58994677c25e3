/*
 * Shows the user's profile settings and lets the user change them. initData loads the user info,
 * and setInfo fills the account, avatar and nickname rows from it. The avatar row opens a bottom
 * popup offering the camera or the album. A picker result is compressed with LuBanUtils and
 * uploaded from image(). A CUT_PHOTO_CODE result is written to a file and uploaded directly. Both
 * uploads reply under the "avatar" tag. One instance receives every callback: view and dialog
 * clicks, HTTP replies, compression results and Alibc login results, which come in through the two
 * onSuccess/onFailure pairs of the implemented interfaces.
 */
package com.veldelia.tonglg.activity.system;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.LuBanListener;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.AppVersionUtils;
import com.bridador.base.utils.LuBanUtils;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.AppSystemItem;
import com.bridador.base.widget.CircleImageView;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.mine.AppChangeNameActivity;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.ResUpImageBean;
import com.veldelia.tonglg.bean.ResUserInfoBean;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.StringUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The two onClick overloads are told apart by parameter type. onClick(View) handles the rows and
 * the popup buttons, and onClick(DialogInterface, int) handles the logout dialog buttons.
 */
@Bind(layoutId = R.layout.app_setting_activity)
public class AppSettingActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack, LuBanListener, DialogInterface.OnClickListener, AlibcLoginCallback {
    @BindView(R.id.sVersion)
    AppSystemItem sVersion;

    @BindView(R.id.sAuthorize)
    AppSystemItem sAuthorize;

    @BindView(R.id.sLogout)
    TextView sLogout;

    @BindView(R.id.sAliNum)
    AppSystemItem sAliNum;

    @BindView(R.id.sAvatar)
    CircleImageView sAvatar;

    @BindView(R.id.sNickName)
    AppSystemItem sNickName;

    @BindView(R.id.sChangePwd)
    AppSystemItem sChangePwd;

    @BindView(R.id.sAvatarLayout)
    LinearLayout sAvatarLayout;
    /**
     * The popup content is inflated in initView. It must exist before initListener runs, because
     * that method looks up the camera, photo and cancel buttons inside it.
     */
    private View pop;
    private PopupWindow popupWindow;
    /**
     * Holds the single path handed to LuBanUtils.compress. It is created once and cleared before
     * each new pick.
     */
    private List<String> imagePaths;
    /**
     * Handed to AppUtils.goCamera on each camera request.
     */
    private List<ImageInfoBean> selImageList;

    @Override
    protected void initView() {
        setTitleText("个人资料");
        // Inflated with no parent, so the size comes from the PopupWindow: full width and content
        // height.
        pop = LayoutInflater.from(this).inflate(R.layout.bottom_update_icon_layout, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        imagePaths = new ArrayList<>();
        selImageList = new ArrayList<>();

        // The instance is given to initEventBus. Its info() method is a sticky subscriber, so an
        // EventBean posted earlier can still reach it.
        initEventBus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the row follows IS_ALI_LOGIN, which onSuccess sets to true
        // and the logout path sets to false.
        sAuthorize.setTitleContent(mSPManager.getBoolean("IS_ALI_LOGIN") ? "已授权" : "未授权");
    }

    @Override
    protected void initListener() {
        sAvatarLayout.setOnClickListener(this);
        sVersion.setOnClickListener(this);
        sAuthorize.setOnClickListener(this);
        sAliNum.setOnClickListener(this);
        sLogout.setOnClickListener(this);
        sChangePwd.setOnClickListener(this);
        sNickName.setOnClickListener(this);

        pop.findViewById(R.id.camera).setOnClickListener(this);
        pop.findViewById(R.id.photo).setOnClickListener(this);
        pop.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The "ali-info" tag routes the reply in response() to setInfo. info() sends the same
        // request again on an "ali_fresh" event.
        sHttpManager.userInfo(this, SPUtils.getToken(), "ali-info", this);
    }

    @Override
    public void onClick(View view) {
        // Ids from both the activity layout and the popup layout arrive here, because initListener
        // registers this instance for both.
        switch (view.getId()) {
            case R.id.sAvatarLayout:
                // 上传头像
                if (!popupWindow.isShowing()) {
                    // The isShowing check keeps a second tap from showing the popup again while it
                    // is already open.
                    AppUtils.showPopWindow(this, view, popupWindow);
                }

                break;
            case R.id.sVersion:
                // 版本号
                version();
                break;
            case R.id.sNickName:
                goTo(AppChangeNameActivity.class);
                break;
            case R.id.sAuthorize:
                // When already authorized, a hint is shown instead of opening the Alibc login a
                // second time.
                if (mSPManager.getBoolean("IS_ALI_LOGIN")) {
                    Utils.hintDialog(AppSettingActivity.this, "已授权", 2);
                    return;
                }

                // The result comes back to this activity's onSuccess(int, String, String) or
                // onFailure(int, String).
                AlibcLogin.getInstance().showLogin(this);
                break;
            case R.id.sAliNum:
                goTo(AppBindPayActivity.class);
                break;
            case R.id.sChangePwd:
                // Opens AppBindPhoneActivity with the extra "state" set to 5.
                goTo(AppBindPhoneActivity.class, "state", 5);
                break;
            case R.id.sLogout:
                logout();
                break;
            case R.id.camera:
                // The camera or album opens only from permissionSuccess, once the request with
                // this code is granted.
                requestPermission(AppConstant.CAMERA_REQUEST_PERMISSIONS, AppConstant.CAMERA_PERMISSION_REQUEST_CODE);
                break;
            case R.id.photo:
                requestPermission(AppConstant.PHOTO_REQUEST_PERMISSIONS, AppConstant.PHOTO_PERMISSION_REQUEST_CODE);
                break;
            case R.id.cancel:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Both buttons use this activity as their listener, so the choice arrives in
     * onClick(DialogInterface, int).
     */
    private void logout() {
        SystemDialog dialog = new SystemDialog.Builder(this)
                .setMessage("确定要退出登录吗?")
                .setNegativeButton("取消", this)
                .setPositiveButton("退出", this)
                .create();
        dialog.show();
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case AppConstant.CAMERA_PERMISSION_REQUEST_CODE:
                // 启动相机
                AppUtils.goCamera(this, 1, selImageList);
                break;
            case AppConstant.PHOTO_PERMISSION_REQUEST_CODE:
                // 启动图库
                AppUtils.getAvatarFormAlbum(this);
                break;
        }
        // The popup is dismissed after any granted request, including codes that match neither
        // case above.
        popupWindow.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold. A cancelled pick or another request code skips this
        // block, and the checks below still run because there is no else.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == AppConstant.REQUEST_CODE_SELECT) {
            // The picker returns its selection as a Serializable list under "extra_result_items",
            // and only the first item is used.
            List<ImageInfoBean> images = (List<ImageInfoBean>) data.getSerializableExtra("extra_result_items");
            if (images == null) {
                return;
            } else {
                // The local file shows at once as a preview. After a successful upload, response()
                // replaces it with the server's avatar URL.
                glide(images.get(0).getPath(), sAvatar);
                // Only this pick is compressed and uploaded, not those of earlier changes.
                imagePaths.clear();
                imagePaths.add(images.get(0).getPath());
                // This progress dialog is closed in image() when compression delivers its result
                // list.
                showProgressDialog("压缩图片..", 0);
                LuBanUtils.compress(this, imagePaths, this);
            }
        }

        // 启动相册
        if (requestCode == AppConstant.CAMERA_CODE && data != null) {
            // The returned Uri is handed to startPhotoZoom, and a result carrying CUT_PHOTO_CODE
            // is read by the next block.
            AppUtils.startPhotoZoom(this, data.getData());
        }

        // 裁剪图片
        if (requestCode == AppConstant.CUT_PHOTO_CODE && data != null) {
            Bitmap bitmap = AppUtils.resCutImg(this, data);
            if (bitmap != null) {
                // 转成文件
                sAvatar.setImageBitmap(bitmap);
                // The bitmap is written to a file, and the upload is skipped when that file does
                // not exist.
                File bitmapFile = StringUtils.compressImage(bitmap);
                if (bitmapFile.exists()) {
                    // 上传到服务器
                    sHttpManager.uploadImages(this, SPUtils.getToken(), bitmapFile, "avatar", this);
                }
            }
        }
    }

    @Override
    public void response(Object result, String tag) {
        // Tags match those sent with each request: "ali-info" from initData and info(), "avatar"
        // from both upload paths. Any other tag is ignored.
        switch (tag) {
            case "ali-info":
                setInfo(result);
                break;
            case "avatar":
                // 上传头像
                ResUpImageBean upImageBean = (ResUpImageBean) gson(result, ResUpImageBean.class);
                // The code is compared as the string "200", not as a number. On any other code the
                // local preview stays on the avatar.
                if (!upImageBean.getCode().equals("200")) {
                    Utils.hintDialog(AppSettingActivity.this, "头像修改失败", 2);
                    return;
                }

                glide(upImageBean.getResult().getAvatar(), sAvatar);
                Utils.hintDialog(AppSettingActivity.this, "头像修改成功", 1);
                break;
        }
    }

    /**
     * 设置个人信息
     *
     * @param result
     */
    private void setInfo(Object result) {
        // The reply is first parsed into a ResUserInfoBean.
        ResUserInfoBean infoBean = (ResUserInfoBean) gson(result, ResUserInfoBean.class);
        ResUserInfoBean.ResultBean resultBean = infoBean.getResult();
        // On a code other than "200", all rows keep their current contents.
        if (!infoBean.getCode().equals("200")) {
            toast("信息获取失败");
            return;
        }

        String aliAccount = resultBean.getAli_account();

        // An unbound account leaves the row clickable, so a tap opens AppBindPayActivity. Once an
        // account is bound, the row shows it and taps are disabled.
        if (isEmpty(aliAccount)) {
            sAliNum.setClickable(true);
            sAliNum.setTitleContent("未绑定");
        } else {
            sAliNum.setClickable(false);
            sAliNum.setTitleContent(aliAccount);
        }

        if (!isEmpty(resultBean.getAvatar())) {
            glide(resultBean.getAvatar(), sAvatar);
        }

        if (!isEmpty(resultBean.getNick_name())) {
            sNickName.setTitleContent(resultBean.getNick_name());
        } else {
            // Falls back to the phone number when no nickname is set.
            sNickName.setTitleContent(resultBean.getPhone());
        }
    }

    @Override
    public void error(String s) {
        toast(s);
    }

    @Override
    public void image(List<String> list) {
        // Called by LuBanUtils with the compressed paths. imagePaths held one entry, so
        // list.get(0) is that file, and the reply reaches response() under "avatar".
        hideProgressDialog();
        // 发送到服务器
        sHttpManager.uploadImages(this, SPUtils.getToken(), list.get(0), "avatar", this);
    }

    /**
     * Any non-empty tag is written into the nickname row. The tag "ali_fresh" also reloads the
     * user info, and setInfo then rewrites the account and nickname rows.
     */
    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        if (!isEmpty(eventBean.getTag())) {
            sNickName.setTitleContent(eventBean.getTag());
        }

        if ("ali_fresh".equals(eventBean.getTag())) {
            sHttpManager.userInfo(this, SPUtils.getToken(), "ali-info", this);
        }
    }

    /**
     * Shows the running version name from AppVersionUtils in a dialog with one button.
     */
    private void version() {
        SystemDialog dialog = new SystemDialog.Builder(this)
                .setMessage("当前版本: " + AppVersionUtils.getVerName(this))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive and negative buttons are handled, and any other value does nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // 确定退出
                showProgressDialog("正在退出..", 0);
                // Local login state is cleared only after Alibc logout succeeds. On failure the
                // progress closes, a dialog is shown and every flag stays as it was.
                AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int code, String message, String topAddress) {
                        // Clears both login flags, the saved access token and MyApp.isPhone. It
                        // then calls AppExit, opens AppMainActivity and finishes this screen.
                        mSPManager.putBoolean("IS_ALI_LOGIN", false);
                        mSPManager.putBoolean("APP-LOGIN", false);
                        SPUtils.saveAccessToken("");
                        toast("退出成功");
                        MyApp.getInstance().AppExit(AppSettingActivity.this, true);
                        MyApp.isPhone = false;
                        goTo(AppMainActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        hideProgressDialog();
                        Utils.hintDialog(AppSettingActivity.this, "退出失败", 2);
                    }
                });
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // 取消
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onSuccess(int code, String openId, String nick) {
        // The Alibc session's topAccessToken replaces the saved access token. IS_ALI_LOGIN set to
        // true makes onResume and a tap on sAuthorize show the authorized state.
        sAuthorize.setTitleContent("已授权");
        mSPManager.putBoolean("IS_ALI_LOGIN", true);
        SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
        Utils.hintDialog(AppSettingActivity.this, "授权成功", 1);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Shows the Alibc failure message and leaves IS_ALI_LOGIN unchanged.
        toast(msg);
    }
}
