package com.veldelia.tonglg.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Shares a saved picture file toward QQ (0) or Qzone (1). The QQ SDK is not part of this build,
 * so the picture goes through the system share sheet (ACTION_SEND), where QQ appears when it is
 * installed. The file is handed over through the media store, as apps may not receive file://
 * links.
 */
public class QQShareSelf {

    private static QQShareSelf instance;

    private final Activity activity;

    private QQShareSelf(Activity activity) {
        this.activity = activity;
    }

    public static QQShareSelf getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new QQShareSelf(activity);
        }
        return instance;
    }

    public void onClickShare(String localPath, int type) {
        Bitmap bitmap = BitmapFactory.decodeFile(localPath);
        if (bitmap == null) {
            return;
        }
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                new File(localPath).getName(), null);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, type == 1 ? "分享到QQ空间" : "分享到QQ"));
    }
}
