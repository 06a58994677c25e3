/*
 * Shows a paged, pull-to-refresh list of posts of one type, and shares a post's pictures to chat
 * and social apps. initData builds the share card, popup and loading dialog, then requests page 1;
 * httpResponse passes results to setDataAll and setDataList, which replace or append rows and end
 * or fail load-more. A share tap fills listShare, starts prefetching its pictures through
 * setInitPic's latch, and asks for write permission; permissionSuccess then opens the popup, whose
 * channel callbacks set mOption and run goShares. goShares waits on the latch off the main thread,
 * turns each picture into a bitmap through mTargetDay, and createImg writes them to storage and
 * hands the URIs to the chosen channel.
 */
package com.veldelia.tonglg.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.widget.PullRefreshLayout;
import com.bridador.base.AppConstant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.AppShopDetailActivity;
import com.veldelia.tonglg.activity.PicBrowseActivity;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.adapter.CircleChildItemAdapter;
import com.veldelia.tonglg.adapter.CircleChildItemAdapter2;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.CircleListBean;
import com.veldelia.tonglg.dialog.LoadDialog;
import com.veldelia.tonglg.dialog.ShareUrlPopupWindow;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.QQShare;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.StringUtils;
import com.veldelia.tonglg.utils.WXShare;
import com.veldelia.tonglg.view.MyGridView;
import com.veldelia.tonglg.utils.EncodingHandler;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.Observable;

/**
 * Serves as the pull layout's refresh listener, the HTTP callback for getNet's requests (request
 * code 1) and the share popup's channel listener.
 */
public class CircleFragment extends BaseFragment implements PullRefreshLayout.OnRefreshListener, HttpRxListener, ShareUrlPopupWindow.OnShareClickListener {

    @BindView(R.id.recyc)
    RecyclerView recyc;
    /**
     * Page of the last request; 1 means the next response replaces the list, higher values append.
     * onLoadMoreRequested raises it before asking, and httpResponse lowers it again when a later
     * page fails.
     */
    private int page = 1;
    /**
     * Read from the arguments in initData; "1" selects the product layout (detail link, small
     * images, drawn share card with QR code), any other value shows plain pictures.
     */
    private String type = "1";
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    /**
     * Poster name and avatar from the last successful response; rows bound after that response
     * show them.
     */
    private String share_name = "";
    private String share_avatar = "";
    /**
     * Copy command of the post whose share button was tapped last; createImg passes it as text to
     * share channels 2, 3 and 4.
     */
    String copy = "";

    @BindView(R.id.floBtn)
    ImageView floBtn;
    @BindView(R.id.llAll)
    LinearLayout llAll;

    /**
     * Pictures of the post being shared; rebuilt on every share tap, then read by setInitPic for
     * prefetching and by goShares for drawing.
     */
    private List<CircleListBean.ResultBean.DataBean.PictBean> listShare = new ArrayList<>();
    /**
     * Starts at a count of zero, so an await before any share tap returns at once; setInitPic
     * replaces it on each share.
     */
    private CountDownLatch picsFetched = new CountDownLatch(0);

    /**
     * Puts the type into the arguments that initData reads back; a fragment made without this
     * method has no arguments, and getArguments returns null there.
     */
    public static CircleFragment bind(String type) {
        CircleFragment tabFragment = new CircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_circle, null);
    }

    @Override
    public void initData() {
        type = getArguments().getString("type");

        // The card is inflated without a parent or window; loadBitmapFromView measures and lays it
        // out itself before drawing it.
        shareCard = View.inflate(getActivity(), R.layout.select_share, null);
        mPopupwindow = new ShareUrlPopupWindow(getActivity(), this, true);
        mPopupwindow.hideCircle();

        // Besides showing progress, this dialog drives sharing: goShares starts its work from the
        // dialog's show listener and createImg dismisses it.
        dialog = new LoadDialog(getActivity());

        // Must follow the card's inflation above, since it looks up views inside shareCard.
        initFirstPic();
        initRecyc();

        // The user id goes into the QR link that setDataShare draws on each card.
        userID = SPUtils.getID();
        getNet(true);
    }

    /**
     * 分享弹窗
     */
    private ShareUrlPopupWindow mPopupwindow;



    /**
     * Called with code 10010 once the write permission asked for on a share tap is held; the popup
     * then opens at the bottom of the whole layout. Other codes are ignored.
     */
    @Override
    protected void permissionSuccess(int requestCode) {
        switch (requestCode) {
            case 10010:
                mPopupwindow.showAtLocation(llAll,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    //初始化本地图
    private void setInitPic() {
        // Counted down as each picture comes or fails; the share waits for all of them.
        final CountDownLatch fetched = new CountDownLatch(listShare.size());
        // Published to the field so goShares waits on this share's latch and not on an earlier
        // one.
        picsFetched = fetched;
        for (CircleListBean.ResultBean.DataBean.PictBean bean : listShare) {
            // fetch only downloads into Picasso's cache, with no target; an empty listShare gives
            // a latch of zero, which is open from the start.
            Picasso.with(getActivity()).load(bean.getPict_url()).fetch(new Callback() {
                @Override
                public void onSuccess() {
                    fetched.countDown();
                }

                @Override
                public void onError() {
                    fetched.countDown();
                }
            });
        }

    }

    /**
     * Binds one post per row; the layout branches on type and on the number of picts. Listeners
     * are set again on every bind, so they act on the post the row shows now.
     */
    private BaseQuickAdapter<CircleListBean.ResultBean.DataBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<CircleListBean.ResultBean.DataBean, BaseViewHolder>(R.layout.item_cricle) {
                @Override
                protected void convert(BaseViewHolder holder, final CircleListBean.ResultBean.DataBean o, int position) {

                    TextView tvContent = holder.getTextView(R.id.tvContent);
                    if ("1".equals(type)) {
                        String strIntro = o.getIntro();
                        if (o.getPicts().size() == 1) {
                            // The span covers the last four characters, the link text after the
                            // dots; for example, a 10-character intro gives an 18-character string
                            // coloured from 14 to 18.
                            SpannableString ss = new SpannableString(strIntro + "... 查看详情");
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#feb04c"));
                            ss.setSpan(span, ss.length() - 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvContent.setText(ss);

                            //点击进详情=》单个商品
                            final CircleListBean.ResultBean.DataBean.PictBean bean = o.getPicts().get(0);
                            // Only a single-pict post links to its product page from the text.
                            holder.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    AppShopDetailActivity.openMain(mContext, bean.getTitle(), bean.getNum_iid(), "1");

                                }
                            });

                        } else {
                            tvContent.setText(strIntro);
                            // A reused row drops the detail link of the post it showed before.
                            tvContent.setOnClickListener(null);
                        }

                        // ll1 is shown only for type "1".
                        holder.getView(R.id.ll1).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.ll1).setVisibility(View.GONE);
                        tvContent.setText(o.getIntro());
                    }
                    holder.setText(R.id.tvName, share_name);
                    AdapterUtil.setImg((SimpleDraweeView) holder.getView(R.id.sdvPic), share_avatar);


                    // This grid adapter over all picts is set first; the single-pict branches
                    // below either replace it with the small-images adapter or hide the grid.
                    CircleChildItemAdapter adapter = new CircleChildItemAdapter(getActivity(), o.getPicts(), type);
                    MyGridView mgv = holder.getView(R.id.mgv);
                    mgv.setAdapter(adapter);

                    if (o.getPicts() != null) {
                        if (o.getPicts().size() == 1) {//单张

                            if ("1".equals(type)) {
                                mgv.setVisibility(View.VISIBLE);
                                holder.getView(R.id.img).setVisibility(View.GONE);


                                // For type "1" the grid lists the one product's small images
                                // rather than the pict itself.
                                CircleChildItemAdapter2 adapter2 = new CircleChildItemAdapter2(getActivity(), o.getPicts().get(0).getSmall_images(), type);

                                // Four small images are laid out two by two; a pict may come without any.
                                if (o.getPicts().get(0).getSmall_images() != null && o.getPicts().get(0).getSmall_images().size() == 4) {
                                    mgv.setNumColumns(2);
                                }
                                mgv.setAdapter(adapter2);
                            } else {
                                mgv.setVisibility(View.GONE);
                                holder.getView(R.id.img).setVisibility(View.VISIBLE);
                                // The single picture stands alone at half the screen width; for
                                // example, 1080 gives 540.
                                AdapterUtil.setControllerListener((SimpleDraweeView) holder.getView(R.id.img), o.getPicts().get(0).getPict_url(), (int) (MyApp.width * 0.5));
                                holder.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CircleListBean.ResultBean.DataBean.PictBean bean = o.getPicts().get(0);
                                        ArrayList<String> list = new ArrayList<>();
                                        list.add(o.getPicts().get(0).getPict_url());
                                        if ("1".equals(type)) {
                                            AppShopDetailActivity.openMain(mContext, bean.getTitle(), bean.getNum_iid(), "1");
                                        } else {
                                            // The browser gets the picture as a one-item list
                                            // under "list" and the start position 0 under "num".
                                            Intent intent = new Intent(mContext, PicBrowseActivity.class);
                                            intent.putExtra("num", 0);
                                            intent.putStringArrayListExtra("list", list);
                                            mContext.startActivity(intent);
                                        }

                                    }
                                });
                            }


                        } else {

                            //四张图,两列两行
                            if (o.getPicts().size() == 4) {
                                mgv.setNumColumns(2);
                            }
                            mgv.setVisibility(View.VISIBLE);
                            holder.getView(R.id.img).setVisibility(View.GONE);

                        }
                    }

                    // Copies this post's copy command through StringUtils.
                    holder.getView(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringUtils.setCopy(o.getCopy_command(), getActivity());
                        }
                    });
                    holder.getView(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // listShare is rebuilt from this row's post: for a type "1"
                            // single-pict post, the pict first and then one entry per small image,
                            // each copying the product's id, title, prices and user type so
                            // setDataShare can draw a full card for it; otherwise all picts as
                            // they are. For example, a pict with three small images gives four
                            // entries.
                            listShare.clear();
                            copy = o.getCopy_command();
                            if ("1".equals(type) && o.getPicts().size() == 1) {
                                CircleListBean.ResultBean.DataBean.PictBean bean = o.getPicts().get(0);
                                listShare.add(o.getPicts().get(0));

                                ArrayList<String> list = o.getPicts().get(0).getSmall_images();
                                if (list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        CircleListBean.ResultBean.DataBean.PictBean bean2 = new CircleListBean.ResultBean.DataBean.PictBean();
                                        bean2.setPict_url(list.get(i));
                                        bean2.setNum_iid(bean.getNum_iid());
                                        bean2.setTitle(bean.getTitle());
                                        bean2.setPrice(bean.getPrice());
                                        bean2.setCoupon_price(bean.getCoupon_price());
                                        bean2.setCoupon_money(bean.getCoupon_money());
                                        bean2.setUser_type(bean.getUser_type());
                                        listShare.add(bean2);
                                    }
                                }

                            } else {
                                if (o.getPicts() != null) {
                                    listShare.addAll(o.getPicts());
                                }

                            }
                            // Prefetching begins before permission is asked, so pictures download
                            // while the popup is shown.
                            setInitPic();
                            // The popup opens only from permissionSuccess once the permission is
                            // granted; getImageUri3 writes to external storage.
                            requestPermission(AppConstant.WRITE_REQUEST_PERMISSIONS, 10010);
                        }
                    });
                }
            };


    /**
     * 上拉加载监听
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        // Asks for the next page without the loading dialog; a failure takes the page back in
        // httpResponse.
        @Override
        public void onLoadMoreRequested() {
            page++;
            getNet(false);
        }
    };


    private void initRecyc() {

        pullRefreshLayout.setRefreshStyle(PullRefreshLayout.STYLE_SMARTISAN);

        //下拉刷新监听
        pullRefreshLayout.setOnRefreshListener(this);

        // The adapter calls loadMoreListener when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(loadMoreListener);

        recyc.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyc.setAdapter(adapter);
        recyc.setFocusable(false);
        getNet(true);
    }


    /**
     * Requests the current page and type with request code 1, which httpResponse matches; show
     * only decides whether the loading dialog appears.
     */
    private void getNet(boolean show) {
        if (show) {
            showLoading();
        }
        BaseParameter p = BaseParameter.getHashMap();
        Observable<CircleListBean> o = RtRxOkHttp.getApiService().getCircleListNet(p);
        // Values go as strings; page 3 becomes "3".
        p.put("page", page + "");
        p.put("type", type);
        p.put("plateform", "1");
        RtRxOkHttp.getInstance().createRtRx(getActivity(), o, this, 1);
    }


    @Override
    public void onRefresh() {
        // Restarts from page 1, so the response replaces every row.
        page = 1;
        getNet(false);
    }


    /**
     * The type parameter is the request code and hides the field type inside this method.
     */
    @Override
    public void httpResponse(Object response, boolean isOk, int type) {
        dismissLoading();
        if (isOk) {
            switch (type) {
                case 1:
                    CircleListBean bean = (CircleListBean) response;
                    setDataAll(bean);
                    break;
            }
        } else {
            // A failed first page stops the pull indicator; a failed later page is taken back, so
            // the retry asks for it again.
            if (page == 1) {
                // On page 1, stopping the pull indicator here keeps it from spinning after a
                // failed refresh.
                pullRefreshLayout.setRefreshing(false);
            } else {
                page--;
            }
            if (null != adapter) {
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * A non-200 code ends load-more, and on page 1 the adapter's setNull is called first; a 200
     * code updates the poster and passes the rows on.
     */
    private void setDataAll(CircleListBean bean) {
        if (page == 1) {
            pullRefreshLayout.setRefreshing(false);
        }
        if (bean.getCode() == 200) {
            share_name = bean.getResult().getShare_name();
            share_avatar = bean.getResult().getShare_avatar();
            setDataList(bean.getResult().getData());
        } else {
            if (page == 1) {
                adapter.setNull();
            }
            adapter.loadMoreEnd();
        }
    }

    /**
     * A null list only ends load-more. Page 1 replaces the rows and later pages append; an empty
     * page ends load-more, a non-empty one lets the next scroll ask for more.
     */
    private void setDataList(List<CircleListBean.ResultBean.DataBean> list) {

        if (list == null) {
            adapter.loadMoreEnd();
            return;
        }

        if (null != adapter) {
            if (page == 1) { //第一次刷新

                adapter.setNewData(list);
            } else {

                adapter.addAll(list);
            }

            // For example, page 3 with no rows stops further load-more requests, and page 1 with
            // no rows leaves the list empty.
            if (list.size() < 1) {

                adapter.loadMoreEnd();
            } else {

                adapter.loadMoreComplete();
            }
        }
    }

    //===========微信分享图片

    /**
     * 当前分享渠道---->1是微信会话,2是朋友圈，3是QQ,4是空间
     */
    private int mOption = 1;

    /**
     * Each channel callback only records its code in mOption and starts goShares; createImg reads
     * that code once the files are written.
     */
    @Override
    public void weixin() {
        mOption = 1;
        goShares();
    }

    @Override
    public void qq() {
        mOption = 3;
        goShares();
    }

    @Override
    public void zone() {
        mOption = 4;
        goShares();
    }

    @Override
    public void pengyou() {
        mOption = 2;
        goShares();
    }

    /**
     * No share is started from wb.
     */
    @Override
    public void wb() {

    }

    @Override
    public void onMove(boolean isMoving) {
    }

    /**
     * Previous URIs are dropped. For type "1", each entry is drawn onto the share card through
     * setDataShare and mTargetDay; other types queue the raw downloaded bitmaps. Both, then
     * createImg, run from the dialog's show listener once setInitPic's pictures have come.
     */
    private void goShares() {
        // Without this, URIs from the previous share would be sent again.
        shareListUriDay.clear();
        // The snapshots, QR codes and file names of earlier shares are not needed any more.
        viewBitMap.clear();
        codeBitMap.clear();
        pathList.clear();

        // The work starts only when the dialog is showing, so the progress view stays up while
        // cards are drawn and written.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // A plain thread does the waiting so the main thread never blocks on the latch;
                // drawing returns to the UI thread because it touches views.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Once the pictures fetched on the share tap have all come, each load below
                        // is answered at once from memory, so every card is made before createImg.
                        try {
                            picsFetched.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For type "1" each entry fills the card's texts and QR code and
                                // then loads its picture, which makes mTargetDay snapshot the
                                // card; for other types the picture itself is queued.
                                for (CircleListBean.ResultBean.DataBean.PictBean bean : listShare) {
                                    if (type.equals("1")) {
                                        setDataShare(bean);
                                    } else {
                                        Picasso.with(getActivity()).load(bean.getPict_url()).into(mTargetDay);
                                    }

                                }
                                // Called after the loop, so createImg writes only the bitmaps
                                // mTargetDay has already queued in bitList.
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
     * Fills the card for one product: a QR code of its share link, a badge picked by user_type 0
     * to 3 (other values keep the previous badge), the title, prices and coupon. Loading the
     * picture last into mTargetDay triggers the snapshot, so the card holds this product's data
     * when drawn.
     */
    private void setDataShare(CircleListBean.ResultBean.DataBean.PictBean bean2) {
        // The link carries the product's num_iid, the user id and user_type as goods_type.
        create2Code("http://203.0.113.10//App/team/share?num_iid=" + bean2.getNum_iid() + "&id=" + userID + "&goods_type=" + bean2.getUser_type(), ivCode2);
        String state = bean2.getUser_type() + "";
        switch (state) {
            case "0":
                ivState2.setImageResource(R.mipmap.tb21);
                break;
            case "1":
                ivState2.setImageResource(R.mipmap.icon_tm2);
                break;
            case "2":
                ivState2.setImageResource(R.mipmap.icon_pdd2);
                break;
            case "3":
                ivState2.setImageResource(R.mipmap.icon_jd2);
                break;
        }
        tvPicName2.setText("       " + bean2.getTitle());
        // The numbers become text by string concatenation.
        tvPrice2.setText(bean2.getCoupon_price() + "");
        tvOldPrice2.setText(bean2.getPrice() + "");
        tvQuan2.setText(bean2.getCoupon_money() + "");

        Picasso.with(getActivity()).load(bean2.getPict_url()).into(mTargetDay);

    }


    //单图分享
    private View shareCard;
    /**
     * URIs handed to the share call; goShares clears it and createImg fills it.
     */
    ArrayList<Uri> shareListUriDay = new ArrayList<>();//单图的分享list

    /**
     * These views live inside shareCard; initFirstPic finds them once and setDataShare refills
     * them for each product.
     */
    private ImageView ivFirstPic;
    private ImageView ivState2;
    private ImageView ivCode2;
    private LinearLayout llAllPic;
    private TextView tvPicName2;
    private TextView tvPrice2;
    private TextView tvOldPrice2;
    private TextView tvQuan2;
    private LoadDialog dialog;

    /**
     * File written last by getImageUri3; its name is also the MediaStore title.
     */
    private File mFile;
    /**
     * Bitmaps waiting to be written, in share order; mTargetDay and viewSaveToImage3 fill it on
     * the UI thread, and createImg empties it after writing.
     */
    ArrayList<ViewBit> bitList = new ArrayList<>();

    /**
     * Finds the card's views and sizes the title, and the square first picture, to 80% of the
     * screen width.
     */
    private void initFirstPic() {
        ivFirstPic = findView(R.id.ivFirstPic, shareCard);
        ivState2 = findView(R.id.ivState2, shareCard);//状态图
        ivCode2 = findView(R.id.ivCode2, shareCard);
        llAllPic = findView(R.id.llAllPic, shareCard);

        tvPicName2 = findView(R.id.tvPicName2, shareCard);//标题
        tvPrice2 = findView(R.id.tvPrice2, shareCard);//现价
        tvOldPrice2 = findView(R.id.tvOldPrice2, shareCard);//原价
        tvQuan2 = findView(R.id.tvQuan2, shareCard);
        setParamWidth(tvPicName2, false);
        setParamWidth(ivFirstPic, true);

        ivFirstPic.setScaleType(ImageView.ScaleType.FIT_XY);
        ivFirstPic.setAdjustViewBounds(true);
    }


    /**
     * For example, a screen width of 1080 gives 864 pixels wide, and 864 high as well when
     * isHeight is true.
     */
    private void setParamWidth(View view, boolean isHeight) {
        int width = MyApp.width;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int length = (int) (width * 0.8);
        lp.width = length;
        if (isHeight) {
            lp.height = length;
        }
        view.setLayoutParams(lp);
    }

    //二维码尺寸
    int qrCodeSize = 800;

    /**
     * Receives each loaded share picture on the main thread. For type "1" it puts the picture into
     * the card and snapshots the whole card; other types queue the picture itself. A failed load
     * adds nothing, so that picture is missing from the share. Held in a field, so Picasso's weak
     * reference to it stays reachable.
     */
    private Target mTargetDay = new Target() {

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (type.equals("1")) {
                ivFirstPic.setImageBitmap(bitmap);
                // Every card is queued under the same name; getImageUri3 keeps the files apart
                // with its time prefix.
                viewSaveToImage3("sahre1", llAllPic);
            } else {
                bitList.add(new ViewBit("sahre1", bitmap));
            }

        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    //保存和分享图片dialog
    private void createImg() {
        // Writing runs off the main thread and starts after goShares' loop has queued the bitmaps
        // in bitList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < bitList.size(); i++) {
                    // One URI per queued bitmap, in queue order; a product with three small images
                    // gives four URIs.
                    shareListUriDay.add(getImageUri3(bitList.get(i)));
                }


                dialog.dismiss();
                bitList.clear();

                // mOption picks the channel: 1 and 2 go to the WXShare calls, 2 with the copy
                // text; 3 and 4 go to the QQShare calls with the copy text. Any other value shares
                // nothing.
                switch (mOption) {
                    case 1:
                        WXShare.shareImages(getActivity(), shareListUriDay);
                        break;
                    case 2:
                        WXShare.shareImagesMoments(getActivity(), shareListUriDay, copy);
                        break;
                    case 3:
                        QQShare.getInstance(getActivity());
                        QQShare.shareImagesQQ(getActivity(), shareListUriDay, copy);
                        break;
                    case 4:
                        QQShare.getInstance(getActivity());
                        QQShare.shareImagesSys(getActivity(), shareListUriDay, copy);
                        break;
                }
            }
        }).start();
    }

    /**
     * Pairs a bitmap with the name that getImageUri3 puts into its file name.
     */
    class ViewBit {
        Bitmap bitmap;
        String name;

        public ViewBit(String name, Bitmap bitmap) {
            this.name = name;
            this.bitmap = bitmap;
        }
    }

    /**
     * codeBitMap and viewBitMap collect the QR codes and card snapshots of the current share, and
     * pathList the written file names; goShares empties all three.
     */
    private ArrayList<Bitmap> codeBitMap = new ArrayList<>();
    private ArrayList<Bitmap> viewBitMap = new ArrayList<>();
    private ArrayList<String> pathList = new ArrayList<>();

    /**
     * 单图
     * 截取ll生产一张图
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void viewSaveToImage3(String name, View view) {
        // loadBitmapFromView draws onto a bitmap of its own, so the card's current content,
        // picture included, is copied now and later products cannot change it.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap c = loadBitmapFromView(view);
        view.destroyDrawingCache();
        viewBitMap.add(c);
        bitList.add(new ViewBit(name, c));
    }

    /**
     * Measures with no size limit, so the bitmap takes the card's natural size; a card measuring
     * 864 by 1200 gives an 864 by 1200 ARGB bitmap on white. A zero width or height makes
     * createBitmap throw.
     */
    private Bitmap loadBitmapFromView(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int height = v.getMeasuredHeight();
        final int width = v.getMeasuredWidth();
        final Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        // The card is never attached to a window, so it gets its size and child positions only
        // from this layout call before drawing.
        v.layout(0, 0, width, height);
        v.draw(canvas);
        return bmp;
    }


    /**
     * Writes the bitmap as a PNG at the external storage root and returns a URI for sharing; write
     * errors are only printed.
     */
    public Uri getImageUri3(ViewBit bit) {


        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                // The name is the millisecond clock, then the ViewBit name, then ".png".
                String storeFileName = System.currentTimeMillis() + bit.name + ".png";
                mFile = new File(sdcardDir, storeFileName);
                pathList.add(storeFileName);
                FileOutputStream outputStream = new FileOutputStream(mFile);

                // PNG is lossless, so the quality value 90 has no effect.
                bit.bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.flush();
                outputStream.close();
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // On newer SDK levels the picture is copied into MediaStore and a content URI is returned
        // instead of a file URI (a file path in the insert is refused from Android 10 on).
        if (Build.VERSION.SDK_INT > 24) {
            return Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                    bit.bitmap, mFile.getName(), null));
        } else {
            // SDK 24 and below share the written file's URI directly.
            return Uri.fromFile(mFile);
        }

    }

    /**
     * Builds a QR bitmap of size qrCodeSize (800) for the text, shows it in the given view and
     * keeps it in codeBitMap. On failure the error is printed and null is returned, and the view
     * keeps its old image.
     */
    private Bitmap create2Code(String s, ImageView imageView) {

        Bitmap bt = null;
        try {
            bt = EncodingHandler.create2Code(s,qrCodeSize);

            imageView.setImageBitmap(bt);
            codeBitMap.add(bt);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt;
    }

    /**
     * Read from SPUtils in initData and sent as id in the QR link; empty until then.
     */
    private String userID = "";
}
