/*
 * Shared constants: list-loading states, integer request codes for screen results and runtime
 * permission requests, the base HTTP address, SharedPreferences keys, and groups of Android
 * permissions. Each permission array is meant to be passed with a request code to
 * requestPermission(String[], int) in BaseActivity or BaseFragment. That method asks only for the
 * permissions not yet granted and hands the same code back to permissionSuccess or permissionFail.
 */
package com.bridador.base;

import android.Manifest;

public class AppConstant {
    /**
     * 列表加载:加载中
     */
    public static final int LOAD_LOADING = 0;
    /**
     * 列表加载:加载成功
     */
    public static final int LOAD_SUCCESS = 1;
    /**
     * 列表加载:加载失败
     */
    public static final int LOAD_FAIL = 2;

    /**
     * Negative, so it cannot be equal to any of the non-negative codes declared in this class.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 地图定位
     */
    public static final int GD_MAP_CODE = 10001;

    /**
     * 相机
     */
    public static final int CAMERA_CODE = 10002;

    /**
     * 裁剪图片
     */
    public static final int CUT_PHOTO_CODE = 10005;

    /**
     * 请求访问相机,录像的权限
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 10001;

    /**
     * 请求访问相册的权限
     */
    public static final int PHOTO_PERMISSION_REQUEST_CODE = 10002;

    /**
     * 请求录音的权限
     */
    public static final int RECORD_PERMISSION_REQUEST_CODE = 10003;

    /**
     * 请求直接拨打电话权限
     */
    public static final int CALL_PERMISSION_REQUEST_CODE = 10044;

    /**
     * Plain codes in the hundreds, apart from the 10000-range codes above.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    public static final String BASE_HTTP = "http://203.0.113.1/";

    /** SharedPreferences的常量key **/
    public static final String TOKEN = "APP-TOKEN";
    /**
     * Key of the boolean that BaseActivity.isLogin() reads. The TOKEN key above is read once into
     * BaseActivity.TOKEN in onCreate and into BaseFragment.token in onCreateView.
     */
    public static final String IS_LOGIN = "APP-LOGIN";
    public static final String IS_ALI_LOGIN = "IS_ALI_LOGIN";
    public static final String CALL_PERMISSION = "CALL_PERMISSION";
    /**
     * 地图定位
     */
    public static final String[] GD_MAP = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 相机录制视频的权限
     */
    public static final String[] CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 打开相机,拍照
     */
    public static final String[] CAMERA_REQUEST_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 调用相册
     */
    public static final String[] PHOTO_REQUEST_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 录音的权限
     */
    public static final String[] RECORD_REQUEST_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 访问通话记录和拨打电话
     */
    public static final String[] CALL_REQUEST_PERMISSIONS = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG
    };

    /**
     * 写存储的权限
     */
    public static final String[] WRITE_REQUEST_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

}
