/*
 * Invite-friend poster screen: initData sets up a horizontal poster list and fetches share data,
 * and httpResponse turns the result into two QR bitmaps, one for the WX link and one for the QQ
 * link, plus a list of poster backgrounds with the first one preselected as currBean. The adapter
 * and selImg draw the selected poster, its caption and a QR code into the preview views, and
 * option picks which QR bitmap selImg uses. Each share callback from ShareUrlPopupWindow sets
 * option, redraws, then captures the preview as a bitmap: the WX targets pass it on directly,
 * while the QQ targets first write it to a file and pass its path. llSave inserts the preview into
 * the gallery instead.
 */
package com.veldelia.tonglg.activity.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.SharePosterListAdapter;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.ShareNewPosterBean;
import com.veldelia.tonglg.bean.SharePoster1Bean;
import com.veldelia.tonglg.dialog.LoadDialog;
import com.veldelia.tonglg.dialog.ShareUrlPopupWindow;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.BitmapUtil;
import com.veldelia.tonglg.utils.CodeUtils;
import com.veldelia.tonglg.utils.Logger;
import com.veldelia.tonglg.utils.QQShareSelf;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.StringUtils;
import com.veldelia.tonglg.utils.WXShare;
import com.uuzuche.lib_zxing.DisplayUtil;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ShareNewPosterActivity extends BaseActivity implements HttpRxListener, ShareUrlPopupWindow.OnShareClickListener {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private String type = "1";
    ImageView img_qrcode;
    private String url = "";
    private String urlQQ = "";
    private String id = "";
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.llWX)
    LinearLayout llWX;
    @BindView(R.id.pen)
    ImageView pen;
    @BindView(R.id.llCircle)
    LinearLayout llCircle;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    ImageView ivBG;
    @BindView(R.id.llAll_share)
    RelativeLayout llAll_share;
    private ShareUrlPopupWindow mPopupwindow;
    private String inviteCode;

    /**
     * QR bitmaps for the WX and QQ links, built in httpResponse and null until then.
     */
    private Bitmap bitmapWX;
    private Bitmap bitmapQQ;
    @BindView(R.id.ll_share_pict)
    LinearLayout ll_share_pict;

    /**
     * The permission list that setPermission checks and requests.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Path of the last file saveBitmap wrote, or null after a failed write; the QQ share callbacks
     * pass it on.
     */
    private String filePath;
    private File mFile;

    private LoadDialog dialog;

    private BroadcastReceiver bordcastReceiver;
    /**
     * Set by selImg to the first rlBG view found in the window; the share callbacks capture it, so
     * selImg must run before they read it.
     */
    private View selectedView;
    /**
     * Each onResume deletes every Uri in this list through the content resolver.
     */
    ArrayList<Uri> list = new ArrayList<>();
    @Override
    protected void onResume() {
        super.onResume();
        // An exception ends the deletion loop and is ignored.
        try {
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    getContentResolver().delete(list.get(i), null, null);
                }

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initView() {
        // Inflates the layout, then reads the stored id, which is logged here.
        setContentView(R.layout.activity_share_poster);

        id = SPUtils.getID();
        Logger.e("jrq","--------SPUtils---"+id);
    }

    private void getNet() {
        // Shows the loading dialog, which httpResponse dismisses; passing this as the listener
        // with tag 1 routes the result to httpResponse's case 1.
        showLoading();
        BaseParameter bp = BaseParameter.getHashMap();
        Observable<SharePoster1Bean> observable = RtRxOkHttp.getApiService().getShareFriendNet(bp);
        bp.put("token",SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);

    }

    /**
     * Binds each poster row with the fixed caption, the WX QR bitmap and the poster picture; the
     * selected row's item is also drawn into the preview through selImg. Tapping a row's select
     * icon moves the selection from currBean to that row's item.
     */
    private BaseQuickAdapter adapter = new BaseQuickAdapter<ShareNewPosterBean.ResultBean, BaseViewHolder>(R.layout.item_new_share_poster) {
        @Override
        protected void convert(BaseViewHolder helper, final ShareNewPosterBean.ResultBean item, int position) {
            // The shared img_qrcode field is overwritten with this row's view on every bind, and
            // selImg reassigns it as well.
            img_qrcode = helper.getView(R.id.img_qrcode);
            ImageView ivBG = helper.getView(R.id.ivBG);
            ImageView ivSelect = helper.getView(R.id.ivSelect);

            //绑定数据
            helper.setText(R.id.text_code, codeText);
            img_qrcode.setImageBitmap(bitmapWX);
            Glide.with(context).load(item.getPic()).into(ivBG);

            if (item.getSelect()) {
                ivSelect.setImageResource(R.mipmap.poster_choose_on);
                selImg(item);
            } else {
                ivSelect.setImageResource(R.mipmap.poster_choose_off);
            }
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // currBean is non-null here, because rows come only from httpResponse, which
                    // makes the first poster currBean.
                    currBean.setSelect(false);
                    item.setSelect(true);
                    currBean = item;
                    selImg(item);
                    // Rebinds every row, so the previously selected row's icon switches to the off
                    // image.
                    notifyDataSetChanged();
                }
            });


        }
    };

    /**
     * desc 显示选中的海报背景，二维码按当前分享方式选择
     * param: [item:用哪个数据（背景）]
     */
    void selImg(ShareNewPosterBean.ResultBean item) {
        // findViewById on the activity returns the first view in the layout with each id, so these
        // lookups reach the first matching rlBG, img_qrcode, text_code and ivBG views.
        selectedView = findViewById(R.id.rlBG);
        img_qrcode =  findViewById(R.id.img_qrcode);
        TextView text_code =  findViewById(R.id.text_code);
        text_code.setText(codeText);
        ivBG =  findViewById(R.id.ivBG);
        // option 0 picks the QQ-link bitmap and 1 picks the WX-link bitmap; any other value leaves
        // the QR image unchanged.
        switch (option) {

            case 0:
                img_qrcode.setImageBitmap(bitmapQQ);

                break;
            case 1:
                img_qrcode.setImageBitmap(bitmapWX);

                break;

        }
        Glide.with(context).load(item.getPic()).into(ivBG);


    }

    @Override
    public void initData() {
        tvTitle.setText("邀请好友");
        ivBack.setVisibility(View.VISIBLE);
        mPopupwindow = new ShareUrlPopupWindow(this, this, false);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(llm);
        recycle.setAdapter(adapter);

        getNet();
    }


    /**
     * 缩放
     */
    class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

        /**
         * Smallest scale, reached when an item is a full step away from the centre.
         */
        private static final float DEFAULT_MIN_SCALE = 0.7f;

        @Override
        public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
            // Pivot at the centre, so an item shrinks toward its middle rather than toward its
            // top-left corner.
            item.setPivotX(item.getWidth() / 2.0f);
            item.setPivotY(item.getHeight() / 2.0f);
            // Scale falls linearly with distance: fraction 0 gives 1.0, 0.5 gives 1 - 0.3 × 0.5 =
            // 0.85, and ±1 gives 0.7; abs makes both sides shrink alike.
            float scale = 1 - (1 - DEFAULT_MIN_SCALE) * Math.abs(fraction);
            item.setScaleX(scale);
            item.setScaleY(scale);
        }
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick({R.id.ivBack, R.id.tv_share, R.id.tv_sharecopy, R.id.llSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_share:
                // The popup reports the chosen target back through the OnShareClickListener
                // methods below. It opens only once a poster is selected, since they share it.
                if (currBean != null) {
                    mPopupwindow.showAtLocation(llAll_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            // Copies url, which is the WX link once a response has arrived and empty before then.
            case R.id.tv_sharecopy:
                StringUtils.setCopy(url, this);
                break;
            case R.id.llSave:
                // Saves the poster preview as it is shown.
                saveImg(findViewById(R.id.rlBG));
                break;
        }
    }


    /**
     * 把view保存为图片到相册
     */
    private void saveImg(View v) {
        // Renders the view to a bitmap and inserts it into MediaStore under a name made of the
        // current milliseconds; insertImage returns null on failure, which shows a toast and
        // stops. If storage is not mounted, the thrown exception only prints its trace, so no
        // toast appears.
        Bitmap bitmap = CodeUtils.viewSaveToImage(v);
        try {
            String url = "";
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String saveImgName = System.currentTimeMillis() + ".png";
                url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, saveImgName, null);//直接生成在相册里
                if (url == null) {
                    Toast.makeText(this, "保存失败，请确认是否打开访问读写权限",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(url)));
                sendBroadcast(intent);
                Toast.makeText(this, "保存成功",
                        Toast.LENGTH_SHORT).show();

            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private SharePosterListAdapter shareListAdapter;
    /**
     * Backing list handed to the adapter; it is rebuilt on each successful response.
     */
    private List<ShareNewPosterBean.ResultBean> listData = new ArrayList<>();
    /**
     * The selected poster; the preview and every share action draw from it.
     */
    private ShareNewPosterBean.ResultBean currBean;
    /**
     * Caption set on every row and on the preview.
     */
    String codeText = "我的专属二维码";
    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // Dismissed first, so the dialog closes on both success and failure; failures and non-200
        // codes change nothing else.
        dismissLoading();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    // requestCode 1 is the tag passed with the request in getNet.
                    final SharePoster1Bean shareBean = (SharePoster1Bean) response;
                    if (shareBean.getCode() == 200) {
                        inviteCode = shareBean.getResult().getMe_url();

                        // Both QR codes are sized to 90dp converted to pixels for this device.
                        bitmapWX = CodeUtils.create2Code(shareBean.getResult().getWx_me_url(), DisplayUtil.dip2px(getApplicationContext(), 90));

                        bitmapQQ = CodeUtils.create2Code(shareBean.getResult().getQq_me_url(), DisplayUtil.dip2px(getApplicationContext(), 90));
                        url = shareBean.getResult().getWx_me_url();

                        // Clearing first makes a repeated response replace the list rather than
                        // append to it. If fen is empty, no poster is selected and currBean keeps
                        // its old value, null on first load, so tv_share opens nothing.
                        listData.clear();
                        for (int i = 0; i < shareBean.getResult().getFen().size(); i++) {
                            ShareNewPosterBean.ResultBean poster = new ShareNewPosterBean.ResultBean();
                            poster.setPic(shareBean.getResult().getFen().get(i).getPic());


                            poster.setCodeBitmap(bitmapWX);
                            if (i == 0) {
                                poster.setSelect(true);
                                currBean = poster;
                            }
                            listData.add(poster);
                        }
                        adapter.setNewData(listData);

                    }
                    break;
            }


        }

    }

    /**
     * No action for this share target.
     */
    @Override
    public void wb() {
    }


    /**
     * Selects the QR bitmap that selImg shows: 0 for the QQ link, 1 for the WX link; each share
     * callback sets it before redrawing.
     */
    int option = 0;

    @Override
    public void weixin() {
        // option is set before selImg so the captured preview carries the WX QR code, and selImg
        // also refreshes selectedView, which the capture reads; weixin and pengyou differ only in
        // the first argument passed to shareWX.
        option = 1;
        selImg(currBean);
        Bitmap bitmap = CodeUtils.viewSaveToImage(selectedView);
        WXShare.getInstance(this).shareWX(1, bitmap, 750, 1000);
    }

    @Override
    public void pengyou() {
        option = 1;
        selImg(currBean);
        Bitmap bitmap = CodeUtils.viewSaveToImage(selectedView);
        WXShare.getInstance(this).shareWX(0, bitmap, 750, 1000);
    }

    @Override
    public void qq() {
        // Switches the preview to the QQ QR code, then needs storage permission to write it to a
        // file. Without permission a request is started and the share is skipped, so the user must
        // tap again after granting it; qq and zone differ only in the last argument to
        // onClickShare.
        option = 0;
        selImg(currBean);

        if (setPermission()) {
            saveBitmap(selectedView);
            if (!TextUtils.isEmpty(filePath)) {
                QQShareSelf.getInstance(this).onClickShare(filePath, 0);
            }
        } else {
            Toast.makeText(this, "请确认是否打开访问读写权限", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void zone() {

        option = 0;
        selImg(currBean);
        if (setPermission()) {
            saveBitmap(selectedView);
            if (!TextUtils.isEmpty(filePath)) {
                QQShareSelf.getInstance(this).onClickShare(filePath, 1);
            }
        } else {
            Toast.makeText(this, "请确认是否打开访问读写权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only if every listed permission is already granted; at the first missing one it
     * requests the whole list with code 321 and returns false at once.
     */
    private boolean setPermission() {
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
            if (ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 321);
                return false;
            }
        }
        return true;
    }


    /**
     * Writes the view's rendering to a new file in the external storage root, named from the
     * current milliseconds plus "S", and stores it in mFile and filePath. It then broadcasts a
     * media scan so the gallery picks up the file.
     */
    public void saveBitmap(View view) {

        Bitmap bm = BitmapUtil.viewSaveToImage(view);

        try {

            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {

                File sdCardDir = Environment.getExternalStorageDirectory();
                String time = System.currentTimeMillis() + "S";
                mFile = new File(sdCardDir, time + ".jpg");
                filePath = mFile.getAbsolutePath();
                FileOutputStream out = new FileOutputStream(mFile);


                bm.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
                //这是通知刷新相册
                Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intentBc.setData(Uri.fromFile(mFile));
                context.sendBroadcast(intentBc);
            } else {
                throw new Exception("创建文件失败!");
            }

        } catch (Exception e) {
            // Nothing to share: the callers share only a non-empty filePath.
            filePath = null;
            e.printStackTrace();
        }
        // The bitmap is recycled after the write, so it must not be used after this call; only the
        // file remains.
        bm.recycle();

    }
}
