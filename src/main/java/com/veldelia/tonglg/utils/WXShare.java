package com.veldelia.tonglg.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldelia.tonglg.R;

import java.util.ArrayList;

/**
 * Sharing to WeChat through the WeChat SDK. flag 1 sends to a chat, 0 to Moments. When WeChat is
 * not installed the SDK sends nothing, and neither do the several-picture shares.
 */
public class WXShare {

    /** The app's WeChat AppID (registered with WeChat). */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    private static final int THUMB_SIZE = 150;

    private static WXShare instance;

    private final Context context;
    private final IWXAPI api;

    private WXShare(Context context) {
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static WXShare getInstance(Context context) {
        if (instance == null) {
            instance = new WXShare(context);
        }
        return instance;
    }

    /**
     * Shares a link, titled with the app's name and shown with its icon.
     */
    public void shareWX(int flag, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = context.getString(R.string.app_name);
        msg.description = url;
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true));
        send(flag, msg, "webpage");
    }

    /**
     * Shares a picture.
     */
    public void shareWX(int flag, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.setThumbImage(thumb(bitmap));
        send(flag, msg, "img");
    }

    /**
     * Shares a picture scaled to width x height.
     */
    public void shareWX(int flag, Bitmap bitmap, int width, int height) {
        shareWX(flag, Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    private Bitmap thumb(Bitmap bitmap) {
        int height = THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
    }

    private void send(int flag, WXMediaMessage msg, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Several pictures to a WeChat chat (the SDK takes one picture per message, so they go to
     * WeChat's own picture-share screen).
     */
    public static void shareImages(Activity activity, ArrayList<Uri> uris) {
        if (!getInstance(activity).api.isWXAppInstalled()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(intent);
    }

    /**
     * Several pictures with a text to WeChat Moments.
     */
    public static void shareImagesMoments(Activity activity, ArrayList<Uri> uris, String text) {
        if (!getInstance(activity).api.isWXAppInstalled()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putExtra("Kdescription", text);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(intent);
    }
}
