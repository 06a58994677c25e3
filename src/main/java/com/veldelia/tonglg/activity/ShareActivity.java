/*
 * Builds a share screen for one product. It fills the page and an offscreen poster view from the
 * GoodDetailBean it is given, draws a QR code of a share link into both, and lists the product's
 * other pictures in a two-column grid where each one can be ticked. Pressing the share card
 * gathers the poster (if ticked) and the ticked pictures into selectList, and a popup then offers
 * the targets through the OnShareClickListener callbacks. Each callback sets mOption and passes
 * the permission check to reach goShares. goShares loads every picture with Picasso and counts the
 * loads down on a latch; a background thread then writes the bitmaps as URIs and hands them to
 * WXShare or QQShare. onResume deletes the URIs from the last share.
 */
package com.veldelia.tonglg.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.GoodDetailBean;
import com.veldelia.tonglg.bean.ShareBean;
import com.veldelia.tonglg.dialog.LoadDialog;
import com.veldelia.tonglg.dialog.ShareUrlPopupWindow;
import com.veldelia.tonglg.utils.Logger;
import com.veldelia.tonglg.utils.QQShare;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.StringUtils;
import com.veldelia.tonglg.utils.WXShare;
import com.veldelia.tonglg.utils.EncodingHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Implements ShareUrlPopupWindow.OnShareClickListener. Its weixin, pengyou, qq, zone and wb
 * methods are the share targets offered once setSelectData shows the popup.
 */
public class ShareActivity extends BaseActivity implements ShareUrlPopupWindow.OnShareClickListener {


    @BindView(R.id.cdSharePic)
    CardView cdSharePic;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.sdvMaxPic)
    SimpleDraweeView sdvMaxPic;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvPicName)
    TextView tvPicName;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvQuan)
    TextView tvQuan;
    @BindView(R.id.rcycSelect)
    RecyclerView rcycSelect;
    @BindView(R.id.rlName)
    LinearLayout rlName;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;

    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvYJ)
    TextView tvYJ;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;

    @BindView(R.id.tvView)
    TextView tvView;
    @BindView(R.id.cdCopyTKL)
    CardView cdCopyTKL;
    /**
     * Text for the copy card, and the caption for moments, QQ and system shares. It is built in
     * setViewData and stays empty until then.
     */
    private String copy = "";
    private String urlPic;
    /**
     * URLs of pictures 1 onward, in the same order as picList, so an adapter position is also an
     * index into this list for PicBrowseActivity.
     */
    private ArrayList<String> listAll = new ArrayList<>();
    /**
     * Grid items, one per picture after the first. Each bean's select flag is the tick state that
     * setSelectData reads.
     */
    private ArrayList<ShareBean.SelectPicBean> picList = new ArrayList<>();
    /**
     * URIs written by the latest share. A new list replaces it in each goShares, and onResume
     * deletes its entries.
     */
    ArrayList<Uri> shareListUri = new ArrayList<>();
    /**
     * Bitmaps waiting to be written. Load callbacks fill it on the main thread, and the thread in
     * createImg drains it after the latch opens.
     */
    List<ViewBit> bitList = new ArrayList<>();
    private GoodDetailBean.ResultBean info;
    private ShareUrlPopupWindow mPopupwindow;
    /**
     * Share target read by createImg: 1 weixin, 2 pengyou, 3 qq, 4 zone. It defaults to 1.
     */
    private int mOption = 1;
    private List<String> pathList = new ArrayList<>();

    private LoadDialog dialog;
    private String userID = "";
    private String num_iid;

    /**
     * The selection lives on each bean rather than in the row view, so a recycled row shows the
     * right tick when convert runs again.
     */
    private BaseQuickAdapter adapter = new BaseQuickAdapter<ShareBean.SelectPicBean, BaseViewHolder>(R.layout.item_share) {
        @Override
        protected void convert(BaseViewHolder helper, final ShareBean.SelectPicBean item, final int position) {
            SimpleDraweeView view = helper.getView(R.id.sdvPic);
            final ImageView ivSelect = helper.getView(R.id.ivSelect);
            setImg(view, item.getPicUrl());
            if (item.getSelect()){
                ivSelect.setImageResource(R.mipmap.poster_choose_on);
            }else {
                ivSelect.setImageResource(R.mipmap.poster_choose_off);
            }
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the icon based on the current flag, then flips the flag, so icon and
                    // flag stay in step without rebinding the row.
                    if (item.getSelect()){
                        ivSelect.setImageResource(R.mipmap.poster_choose_off);
                    } else {
                        ivSelect.setImageResource(R.mipmap.poster_choose_on);
                    }
                    boolean select = item.getSelect();
                    item.setSelect(!select);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the bound adapter position. It matches listAll because both
                    // lists are built by the same loop in initPicData.
                    if (listAll != null && listAll.size() > 0){
                        Intent intent = new Intent(ShareActivity.this, PicBrowseActivity.class);
                        intent.putExtra("num", position);
                        intent.putStringArrayListExtra("list", listAll);
                        startActivity(intent);
                    }
                }
            });
            if (!TextUtils.isEmpty(item.getPicUrl())){
                Picasso.with(ShareActivity.this).load(item.getPicUrl()).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
            }

        }
    };


    @Override
    public void initView() {
        setContentView(R.layout.activity_share);
        // The "info" extra must be present, because its getters are called here and in initPicData
        // without a check.
        info = (GoodDetailBean.ResultBean) getIntent().getSerializableExtra("info");
        Logger.e("jrq", info +"--------info-------" + info.getNum_iid());
        goods_type = getIntent().getStringExtra("goods_type");
        mPopupwindow = new ShareUrlPopupWindow(this, this, true);
        dialog = new LoadDialog(this);
        // The poster layout is inflated with no parent and is not added to the screen.
        // loadBitmapFromView measures, lays out and draws it by hand.
        posterView = View.inflate(this, R.layout.select_share, null);

    }

    /**
     * Looks up the poster's views inside posterView. It must run before setViewData, which writes
     * to tvPicName2, tvPrice2, tvQuan2 and the other views found here.
     */
    private void initFirstPic() {
        ivFirstPic = findView(R.id.ivFirstPic, posterView);
        ivState2 = findView(R.id.ivState2, posterView);
        ivCode2 = findView(R.id.ivCode2, posterView);
        llAllPic = findView(R.id.llAllPic, posterView);
        tvPicName2 = findView(R.id.tvPicName2, posterView);
        tvPrice2 = findView(R.id.tvPrice2, posterView);
        tvOldPrice2 = findView(R.id.tvOldPrice2, posterView);
        tvQuan2 = findView(R.id.tvQuan2, posterView);
        // This sizes the activity's tvPicName, not the poster's tvPicName2.
        setParamWidth(tvPicName, false);
        // The poster's main image becomes a square whose side is 80% of the screen width.
        setParamWidth(ivFirstPic, true);
        ivFirstPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * The width is 80% of MyApp.width, truncated: 1080 gives 864. With square set the height gets
     * the same value; otherwise it keeps what the layout gave. The view must already have layout
     * params.
     */
    private void setParamWidth(View v,boolean square) {
        int width = MyApp.width;
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = (int) (width * 0.8);
        if (square)
            params.height = (int) (width * 0.8);
        v.setLayoutParams(params);
    }

    @Override
    public void initData() {
        tvTitle.setText("创建分享");
        // initFirstPic comes before initPicData because setViewData fills the poster views it
        // finds. initRcy attaches the adapter before setNewData feeds it.
        initFirstPic();
        ivBack.setVisibility(View.VISIBLE);

        initRcy();
        // userID must be read before initPicData builds the QR link with it.
        userID = SPUtils.getID();
        initPicData(info);
    }

    private void initRcy() {
        rcycSelect.setLayoutManager(new GridLayoutManager(this, 2));
        rcycSelect.setAdapter(adapter);
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    @OnClick({R.id.cdCopyTKL, R.id.cdSharePic, R.id.ivBack, R.id.ivSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cdCopyTKL:
                // Copies the text built in setViewData.
                StringUtils.setCopy(copy,this);
                break;
            case R.id.cdSharePic:
                setSelectData();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSelect:
                // isSelect decides whether the poster (firstUrl drawn into posterView) goes into
                // the next share. It starts as true.
                isSelect = !isSelect;
                if (isSelect){
                    ivSelect.setImageResource(R.mipmap.poster_choose_on);
                } else {
                    ivSelect.setImageResource(R.mipmap.poster_choose_off);
                }
                break;
        }
    }
    /**
     * URLs for the next share. When isSelect is set, the first entry is firstUrl, and goShares
     * treats it as the poster.
     */
    private LinkedList<String> selectList = new LinkedList<>();
    /**
     * Rebuilt on each press. With the poster and two grid pictures ticked it holds three URLs, the
     * poster first. With nothing ticked a toast asks for a picture and the popup stays hidden.
     */
    private void setSelectData() {
        selectList.clear();
        if(isSelect)
          selectList.addFirst(firstUrl);
        for (int i = 0; i < picList.size(); i++) {
            ShareBean.SelectPicBean bean = picList.get(i);
            if (bean.getSelect()) {
                selectList.add(bean.getPicUrl());
            }

        }
        if (selectList.size() <= 0) {
            toastMsg("请选择图片");
        } else {
            mPopupwindow.showAtLocation(llBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    private boolean isSelect = true;
    private String firstUrl = "";

    /**
     * Picture 0 of Pict_url is the poster's main image (firstUrl), and pictures 1 onward fill the
     * grid. With five URLs the grid gets four items and listAll four URLs.
     */
    private void initPicData(GoodDetailBean.ResultBean info) {
        setViewData(info);
        picList.clear();
        listAll.clear();
        firstUrl = "";
        // The QR code encodes this share link, built from the product id, userID and goods_type.
        String key = "http://203.0.113.10//App/team/share?num_iid=" + info.getNum_iid() + "&id=" + userID + "&goods_type=" + goods_type;
        create2Code(key);

        if (info.getPict_url() != null && info.getPict_url().size() > 0) {
            AdapterUtil.setImg(sdvMaxPic, info.getPict_url().get(0));
        }
        firstUrl = info.getPict_url().get(0);
        Picasso.with(this).load(firstUrl).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

        // Starts at 1 because index 0 is the poster image.
        for (int i = 1; i < info.getPict_url().size(); i++) {
            String url = info.getPict_url().get(i);
            ShareBean.SelectPicBean bean = new ShareBean.SelectPicBean();
            bean.setPicUrl(url);
            picList.add(bean);
            listAll.add(url);
        }
        // The grid shows picList's beans, so the select flags set by row clicks are the ones
        // setSelectData reads from picList.
        adapter.setNewData(picList);
    }



    /**
     * Fills the page and the poster with the same values. The "" + prefix turns each number into
     * text.
     */
    private void setViewData(GoodDetailBean.ResultBean info) {
        tvYJ.setText("奖励佣金预估:￥" + info.getFanli_money() + "元");
        tvContent1.setText(info.getTitle());
        // The title is padded with leading spaces on both the page and the poster.
        tvPicName.setText("       " + info.getTitle());
        tvPicName2.setText("       " + info.getTitle());
        tvPrice.setText("" + info.getCoupon_price());
        tvPrice2.setText("" + info.getCoupon_price());
        tvQuan2.setText("" + info.getCoupon_money());
        tvOldPrice.setText("" + info.getReserve_price());
        tvOldPrice2.setText("" + info.getReserve_price());
        tvQuan.setText("" + info.getCoupon_money());
        // Shows the list price and the coupon price on two lines, each ending in a newline.
        tvContent2.setText("【在售价】 " + info.getReserve_price() + "元" + '\n'
                + "【券后价】 " + info.getCoupon_price() + "元" + '\n');
        // copy puts the title first and adds a closing line after the two prices. The same text
        // goes to the clipboard and to the moments, QQ and system shares.
        copy = info.getTitle() + '\n' +
                "【在售价】 " + info.getReserve_price() + "元" + '\n'
                + "【券后价】 " + info.getCoupon_price() + "元" + '\n'
                + "长按识别图中二维码,然后识别即可领券下单!" + '\n';

        // user_type is turned into a string so it can be switched on. Each of 0 to 3 picks one
        // icon for both the page and the poster; any other value leaves both icons as the layout
        // set them.
        switch (info.getUser_type() + "") {
            case "0":
                ivState.setImageResource(

                        R.mipmap.tb21);
                ivState2.setImageResource(R.mipmap.tb21);
                break;
            case "1":
                ivState.setImageResource(

                        R.mipmap.icon_tm2);
                ivState2.setImageResource(R.mipmap.icon_tm2);
                break;
            case "2":
                ivState.setImageResource(

                        R.mipmap.icon_pdd2);
                ivState2.setImageResource(R.mipmap.icon_pdd2);
                break;
            case "3":
                ivState.setImageResource(

                        R.mipmap.icon_jd2);
                ivState2.setImageResource(R.mipmap.icon_jd2);
                break;
        }

    }

    /**
     * Passed to EncodingHandler.create2Code as the size of the code.
     */
    int qrSize = 400;

    /**
     * 生成二维码
     */
    private Bitmap create2Code(String key) {
        Logger.d("ffff", "dddd key==" + key);
        // On any exception the stack trace is printed and null is returned, and both code views
        // keep whatever they showed before.
        Bitmap bitmap = null;
        try {
            bitmap = EncodingHandler.create2Code(key, qrSize);
            // The same bitmap goes on the page and on the poster, so the poster snapshot carries
            // the code.
            ivCode.setImageBitmap(bitmap);
            ivCode2.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // Every option writes the pictures to storage first, so each asks for the write permission
    // where it is needed. If it still has to be requested (request code 15), the call does not
    // start sharing; the user shares again once it is granted.
    @Override
    public void weixin() {
        mOption = 1;
        requestWritePermission();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void qq() {
        requestWritePermission();
        mOption = 3;
    }

    @Override
    public void zone() {
        mOption = 4;
        requestWritePermission();
    }

    @Override
    public void pengyou() {
        mOption = 2;
        requestWritePermission();
    }

    @Override
    public void wb() {

    }

    private File mFile;
    private int mH;
    private int mW;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void viewSaveToImage(String name, View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        // loadBitmapFromView draws the view into a new bitmap itself; the drawing cache is
        // destroyed afterwards.
        Bitmap bitmap = loadBitmapFromView(view);
        view.destroyDrawingCache();
        bitList.add(new ViewBit(name, bitmap));
    }

    /**
     * The permission is asked for on 23 to 28 only: from 29 on the MediaStore insert of
     * getImageUri needs none (and from 33 on it is never granted).
     */
    private void requestWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            int checkWriteExternalStorage = ShareActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ShareActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        15);
            } else {
                goShares();
            }
        } else {
            goShares();
        }
    }

    /**
     * Pairs a bitmap with the suffix used for its file name in getImageUri.
     */
    class ViewBit {
        String name;
        Bitmap bitmap;

        public ViewBit(String name, Bitmap bitmap) {
            this.name = name;
            this.bitmap = bitmap;
        }
    }

    /**
     * 获得bitmap
     */
    private Bitmap loadBitmapFromView(View view) {
        // UNSPECIFIED with 0 lets the view take the size its content asks for, since posterView
        // has no parent to size it. For example, content measuring 864 by 1200 gives an 864 by
        // 1200 bitmap.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        mH = view.getMeasuredHeight();
        mW = view.getMeasuredWidth();
        // A measured width or height of zero makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(mW, mH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        // layout must follow measure and come before draw; otherwise the children have no
        // positions to draw at.
        view.layout(0, 0, mW, mH);
        view.draw(canvas);

        return bitmap;
    }

    private String goods_type;
    private ImageView ivFirstPic;
    private ImageView ivState2;
    private ImageView ivCode2;
    private LinearLayout llAllPic;
    private View posterView;
    private TextView tvPicName2;
    private TextView tvPrice2;
    private TextView tvOldPrice2;
    private TextView tvQuan2;

    @Override
    protected void onResume() {
        // Deletes the last share's URIs each time the activity resumes, for example on return from
        // the share app; on the first start the list is empty. The empty catch ignores any
        // failure. shareListUri is not cleared here.
        super.onResume();
        try {
            if (shareListUri != null) {
                for (int i = 0; i < shareListUri.size(); i++) {
                    getContentResolver().delete(shareListUri.get(i), null, null);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Bitmaps reach bitList only from the load callbacks, and createImg writes them once every
     * selected picture has been loaded or has failed (loads). A fresh shareListUri means onResume
     * deletes only the images from the latest share.
     */
    private void goShares() {
        // selectList must already be built by setSelectData. The latch count equals its size, so
        // each URL counts down once.
        shareListUri = new ArrayList<>();
        loads = new CountDownLatch(selectList.size());
        targets.clear();
        // With isSelect on, selectList's first entry is firstUrl. It loads into mTarget, which
        // draws the poster, so the loop starts at 1. Three URLs give mTarget plus two picture
        // targets, which is three countdowns.
        if (isSelect) {
            Picasso.with(this).load(firstUrl).into(mTarget);
            for (int i = 1; i < selectList.size(); i++) {
                Picasso.with(this).load(selectList.get(i)).into(keep(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The name is the current millis, so the file in getImageUri is named
                        // millis plus millis.
                        bitList.add(new ViewBit("" + System.currentTimeMillis(), bitmap));
                        loads.countDown();
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        loads.countDown();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                }));
            }
        } else {
            // Without the poster, every URL, index 0 included, is loaded as a plain picture.
            for (int i = 0; i < selectList.size(); i++) {
                Picasso.with(this).load(selectList.get(i)).into(keep(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        bitList.add(new ViewBit("" + System.currentTimeMillis(), bitmap));
                        loads.countDown();
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        loads.countDown();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                }));
            }
        }


        // The listener is set before show so that it fires. onShow starts a thread that only posts
        // createImg back to the main thread. createImg then moves the waiting onto a further
        // thread, because Picasso delivers callbacks on the main thread, and waiting there would
        // keep the count from ever reaching zero.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                createImg();
                            }
                        });
                    }
                }).start();
            }
        });
        dialog.show();
    }

    /**
     * Must run after goShares has set loads. The new thread blocks on loads, then writes the
     * pictures and shares them.
     */
    void createImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // await returns once every selected picture has counted down. The latch also
                    // makes the bitmaps added before each countDown visible to this thread.
                    loads.await();
                } catch (InterruptedException e) {
                    // On interrupt the flag is restored, and the thread goes on with whatever
                    // bitmaps are in bitList.
                    Thread.currentThread().interrupt();
                }
                // URIs are added in bitList order, which is the order the loads completed, not the
                // order they were selected. A picture that could not be written is left out.
                for (int i = 0; i < bitList.size(); i++) {
                    Uri uri = getImageUri(bitList.get(i));
                    if (uri != null) {
                        shareListUri.add(uri);
                    }
                }
                // Clearing bitList (before the dialog lets the next share start) makes the next
                // share start from an empty list.
                bitList.clear();
                dialog.dismiss();

                // Options 1 and 2 go to WXShare; 3 and 4 go to QQShare after getInstance. Options
                // 2 to 4 also pass copy as text. Any value outside 1 to 4 writes the images but
                // shares nothing.
                switch (mOption) {
                    case 1:
                        WXShare.shareImages(ShareActivity.this, shareListUri);
                        break;
                    case 2:
                        WXShare.shareImagesMoments(ShareActivity.this, shareListUri,copy);
                        break;
                    case 3:
                        QQShare.getInstance(ShareActivity.this);
                        QQShare.shareImagesQQ(ShareActivity.this, shareListUri, copy);
                        break;
                    case 4:
                        QQShare.getInstance(ShareActivity.this);
                        QQShare.shareImagesSys(ShareActivity.this, shareListUri, copy);
                        break;
                }

            }
        }).start();

    }

    /** Counts down once per selected picture, when it has been loaded or has failed. */
    private CountDownLatch loads;
    /** The picture targets of the current share, held here because Picasso holds targets weakly. */
    private List<Target> targets = new ArrayList<>();

    /**
     * Adds the target to targets and returns it, so the call can wrap the argument of into().
     * targets is cleared at the next goShares.
     */
    private Target keep(Target target) {
        targets.add(target);
        return target;
    }

    /**
     * Held as a field, so Picasso's weak reference to it stays live. The add to bitList inside
     * viewSaveToImage happens before countDown, so createImg sees the poster.
     */
    private Target mTarget = new Target() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            ivFirstPic.setImageBitmap(bitmap);
            viewSaveToImage("sahre", posterView);
            loads.countDown();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // On failure no poster is drawn, but the count still drops, so createImg is not left
            // blocked.
            loads.countDown();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Writes the bitmap as a PNG to the external storage root. The name is the current millis plus
     * bit.name, e.g. 123 and "sahre" give "123sahre.png". PNG ignores the quality value 90.
     * mFile is set only once this picture's file is written. Returns null if the picture could
     * not be stored.
     */
    public Uri getImageUri(ViewBit bit) {
        Logger.e("vvvvvvv", " viewSaveToImage3 " + bit.name);
        String fileName = System.currentTimeMillis() + bit.name + ".png";
        // Reset so that a failed write leaves mFile null rather than the previous picture's file.
        mFile = null;
        try {
            String sdcardState = Environment.getExternalStorageState();
            // If storage is not mounted, the thrown exception reaches the last catch and no file
            // is written. On Android 7 onward the MediaStore insert below still runs from the
            // bitmap.
            if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                File file = new File(sdcardDir, fileName);
                // Recorded before the write, so a name stays here even when the write fails.
                pathList.add(fileName);

                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bit.bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                mFile = file;
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        // From Android 7 on the picture is copied into MediaStore (a file URI handed to another
        // app is refused there, and a file path in the insert from Android 10 on).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // insertImage is given the bitmap, not the file, and yields null when the insert
            // fails; that null becomes a null URI.
            String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bit.bitmap, fileName, null);
            Logger.e("dddcccc", "getImageUri3 uri ==" + uri);
            return uri == null ? null : Uri.parse(uri);
        } else {
            return mFile == null ? null : Uri.fromFile(mFile);
        }
    }

}
