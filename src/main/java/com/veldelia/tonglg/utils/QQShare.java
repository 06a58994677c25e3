package com.veldelia.tonglg.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Sharing meant for QQ and Qzone. The QQ SDK is not part of this build, so each share goes
 * through the system share sheet (ACTION_SEND), where QQ appears when it is installed.
 */
public class QQShare {

    private static QQShare instance;

    private final Activity activity;

    private QQShare(Activity activity) {
        this.activity = activity;
    }

    /**
     * The sharer for this screen (a new one when the screen changes).
     */
    public static QQShare getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new QQShare(activity);
        }
        return instance;
    }

    /**
     * Shares a link to a QQ chat: title, summary and link as text. imageUrl is the picture QQ would
     * show with the link; a text share carries none.
     */
    public void onClickShare(String url, String imageUrl, String title, String summary) {
        share(title, summary, url, "分享到QQ");
    }

    /**
     * Shares a link to Qzone: title, summary and link as text. imageUrls are the pictures Qzone
     * would show with the link; a text share carries none.
     */
    public void shareToQzone(String url, ArrayList<String> imageUrls, String title, String summary) {
        share(title, summary, url, "分享到QQ空间");
    }

    private void share(String title, String summary, String url, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + summary + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    /**
     * Several pictures with a text, for a QQ chat.
     */
    public static void shareImagesQQ(Activity activity, ArrayList<Uri> uris, String text) {
        shareImages(activity, uris, text, "分享到QQ");
    }

    /**
     * Several pictures with a text, to any app the user picks.
     */
    public static void shareImagesSys(Activity activity, ArrayList<Uri> uris, String text) {
        shareImages(activity, uris, text, "分享");
    }

    private static void shareImages(Activity activity, ArrayList<Uri> uris, String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
