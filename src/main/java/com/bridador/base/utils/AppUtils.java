package com.bridador.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.bridador.base.AppConstant;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageInfoBean;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Screen-level helpers of the base module: activity name, browser, bottom pop-up, and the avatar's
 * camera / album / crop steps.
 */
public class AppUtils {

    /**
     * The activity's fully qualified class name.
     */
    public static String getActivityName(Activity activity) {
        return activity.getClass().getName();
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows the pop-up at the bottom of the window the view is in; a touch outside or back closes
     * it.
     */
    public static void showPopWindow(Activity activity, View view, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the image picker for the avatar. max is how many pictures may be chosen in all, of
     * which selected are already chosen. The picture comes back to onActivityResult with request
     * code AppConstant.REQUEST_CODE_SELECT (100), result code 1004 and the list under
     * "extra_result_items".
     */
    public static void goCamera(Activity activity, int max, List<ImageInfoBean> selected) {
        ImagePicker.getInstance().setSelectLimit(max - selected.size());
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), AppConstant.REQUEST_CODE_SELECT);
    }

    /**
     * Opens the system album; the chosen picture comes back with request code 10002
     * (AppConstant.CAMERA_CODE).
     */
    public static void getAvatarFormAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, AppConstant.CAMERA_CODE);
    }

    /**
     * Opens the system crop on the picture, square, 300 x 300; the cropped bitmap comes back with
     * request code 10005 (AppConstant.CUT_PHOTO_CODE).
     */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, AppConstant.CUT_PHOTO_CODE);
    }

    /**
     * The bitmap of a crop result: the returned "data" bitmap, else the picture at the returned
     * uri; null when there is neither.
     */
    public static Bitmap resCutImg(Activity activity, Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null && extras.getParcelable("data") instanceof Bitmap) {
            return extras.getParcelable("data");
        }
        if (data.getData() != null) {
            InputStream in = null;
            try {
                in = activity.getContentResolver().openInputStream(data.getData());
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return null;
    }
}
