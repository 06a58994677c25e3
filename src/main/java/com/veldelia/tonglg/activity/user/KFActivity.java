/*
 * Shows customer-service contact details fetched by one request and lets the user copy the contact
 * text or save the llAll area as an image. httpResponse puts the image from the response into
 * ivCode and stores the contact string in copy. The copy buttons hand that string to
 * StringUtils.setCopy. The save button renders llAll into a bitmap through loadBitmapFromView,
 * redraws it with createWatermarkBitmap, writes a PNG to external storage and broadcasts a media
 * scan for the new file.
 */
package com.veldelia.tonglg.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.KFBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.Logger;
import com.veldelia.tonglg.utils.StringUtils;
import com.veldelia.tonglg.utils.EncodingHandler;

import java.io.File;
import java.io.FileOutputStream;

import rx.Observable;

public class KFActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivCode)
    SimpleDraweeView ivCode;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    @BindView(R.id.llAll)
    LinearLayout llAll;

    /**
     * mFile and filePath hold the most recently saved file; each save replaces both.
     */
    private File mFile;
    private String filePath;
    /**
     * mW and mH keep the size of the most recently rendered view.
     */
    private int mW;
    private int mH;
    /**
     * Stays empty until a response with code 200 sets it, so copying before then passes an empty
     * string.
     */
    private String copy = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_kf);
    }

    @Override
    public void initData() {
        tvTitle.setText("联系客服");
        ivBack.setVisibility(View.VISIBLE);
        getNet();
    }

    /**
     * Request code 1 tells httpResponse to cast the result to KFBean. Only the parameters from
     * BaseParameter.getHashMap are sent; no token is added here.
     */
    private void getNet() {
        showLoading();
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<KFBean> observable = RtRxOkHttp.getApiService().getKFNet(parameter);
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    /**
     * tvCopy and tvCopy2 copy the same string; tvCopy2 is bound only for clicks and has no field.
     */
    @OnClick({R.id.ivBack, R.id.tvCopy, R.id.tvSave, R.id.tvCopy2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCopy:
            case R.id.tvCopy2:
                StringUtils.setCopy(copy, this);
                break;
            case R.id.tvSave:
                // When setPermission returns false, nothing is saved and the toast asks the user
                // to grant the permission by hand.
                if (setPermission(llAll)) {
                    viewSaveToImage(llAll);
                } else {
                    toastMsg("请手动开启权限");
                }
                break;
        }
    }

    /**
     * Side length passed to EncodingHandler.create2Code for the encoded image.
     */
    int width = 400;

    /**
     * 生成并显示二维码
     */
    private Bitmap create2Code(String s) {
        Bitmap bitmap = null;
        Logger.d("ffff", "dddd key==" + s);
        try {
            // If encoding throws, the stack trace is printed, ivCode is left as it was and null is
            // returned.
            bitmap = EncodingHandler.create2Code(s, width);
            ivCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * view 保存为图片
     */
    public void viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        // 把一个View转换成图片
        Bitmap cachebmp = loadBitmapFromView(view);
        // createBitmap(Bitmap) returns an immutable bitmap with the watermarked pixels; that
        // bitmap b is what gets written and recycled.
        Bitmap b = Bitmap.createBitmap(createWatermarkBitmap(cachebmp, ""));
        try {
            String storageState = Environment.getExternalStorageState();
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                File file = Environment.getExternalStorageDirectory();
                // The current time in milliseconds prefixes the name, so each save creates a new
                // file in the storage root instead of overwriting an earlier one.
                mFile = new File(file,  System.currentTimeMillis() + "示例商城.png");
                filePath = mFile.getAbsolutePath();
            } else {
                // Caught below, so when storage is not mounted nothing is written and a failure
                // toast appears.
                throw new Exception("创建文件失败!");
            }
            FileOutputStream fos = new FileOutputStream(mFile);
            // PNG is lossless, so compress ignores the quality value of 90.
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            //加发送广播，告知系统有新的图片加入了。
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(mFile));
            // The scanner broadcast asks the system to index the new file so it shows up among the
            // device's media.
            context.sendBroadcast(intent);
            toastMsg("保存成功");
        } catch (Exception e) {
            toastMsg("保存失败");
            e.printStackTrace();
        }
        // Runs after both success and failure, freeing the drawing cache and the bitmap that was
        // written.
        view.destroyDrawingCache();
        b.recycle();
    }

    // 把一个View转换成图片
    private Bitmap loadBitmapFromView(View view) {
        mW = view.getWidth();
        mH = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(mW, mH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Lays the view out at the origin with its current size, so draw places it at the bitmap's
        // top-left corner.
        view.layout(0, 0, mW, mH);
        //把view画在bitmap上.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws src onto a new bitmap of the same size, then draws watermark in red at size 16 with
     * its baseline starting at the centre. For a 720 by 1280 source, the text starts at (360,
     * 640).
     */
    private Bitmap createWatermarkBitmap(Bitmap src, String watermark) {
        int w = src.getWidth();
        int h = src.getHeight();
        //创建和原图一样大小的空白图片。
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(newb);
        //这里设置画笔的相关参数。
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(16);
        paint.setAntiAlias(true);
        //画原图
        canvas.drawBitmap(src, 0, 0, paint);
        //画水印。
        canvas.drawText(watermark, w / 2, h / 2, paint);
        canvas.save();
        canvas.restore();
        return newb;
    }


    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // A non-200 code shows the server's msg. A failed request does nothing here, not even a
        // toast.
        if (isSuccess) {
            dismissLoading();
            if (requestCode == 1) {
                final KFBean kfBean = (KFBean) response;
                if (kfBean.getCode() == 200) {
                    // The image address from the response is handed to AdapterUtil.setImg, which
                    // fills ivCode.
                    AdapterUtil.setImg(ivCode,kfBean.getResult().getCs_scode());
                    copy = kfBean.getResult().getCs_phone();
                    tvCopy.setText("专属客服微信:" + copy);
                } else {
                    toastMsg(kfBean.getMsg());
                }
            }
        }
    }

}
