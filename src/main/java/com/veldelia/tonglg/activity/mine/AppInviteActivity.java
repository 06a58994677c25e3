/*
 * Shows invite cards in a horizontal list and shares the chosen one to WeChat. initData() requests
 * the invite pictures. response() encodes the returned url into a QR bitmap and hands it, with the
 * card list, to InviteCodeAdapter, marking the first card selected. Item clicks from the adapter
 * record the tapped view and position and move the selection flag. The wechat and wxcircle buttons
 * render the current card's sImage view to a bitmap and pass it to WXShare.
 */
package com.veldelia.tonglg.activity.mine;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.d.lib.xrv.adapter.CommonHolder;
import com.google.zxing.WriterException;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.InviteCodeAdapter;
import com.veldelia.tonglg.bean.ResInvitePicBean;
import com.veldelia.tonglg.utils.EncodingHandler;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.WXShare;

import java.io.UnsupportedEncodingException;
import java.util.List;

@Bind(layoutId = R.layout.app_invite_activity)
public class AppInviteActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack, InviteCodeAdapter.OnAppItemClickListener {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.wechat)
    LinearLayout wechat;
    @BindView(R.id.wxcircle)
    LinearLayout wxcircle;

    /**
     * Null until a card is tapped or shared; while null, sharing falls back to the card at adapter
     * position 0.
     */
    private View selectedCard;
    private InviteCodeAdapter adapter;
    /**
     * Adapter position of the last tapped card; it is only read once selectedCard is set, so its
     * default 0 matches the fallback.
     */
    private int position;
    /**
     * Card list from the last response; its select flags decide which card the adapter highlights.
     */
    private List<ResInvitePicBean.ResultBean.FenBean> pics;

    @Override
    protected void initView() {
        setTitleText("我的邀请码");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListener() {
        wechat.setOnClickListener(this);
        wxcircle.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getInvitePic(this, SPUtils.getToken(), "", this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                CommonHolder holder;
                // Example: before any tap selectedCard is null, so position 0 is shared; after
                // tapping the third card, position 2 is used.
                if (selectedCard == null) {
                    holder = (CommonHolder) recycle.findViewHolderForAdapterPosition(0);
                } else {
                    holder = (CommonHolder) recycle.findViewHolderForAdapterPosition(position);
                }
                // No holder before the cards have loaded or while the chosen card is off screen.
                if (holder == null) {
                    break;
                }
                // The freshly looked-up holder's view replaces any earlier reference, so the
                // bitmap comes from the currently bound view.
                selectedCard = holder.getView(R.id.sImage);
                // The first argument 1 here, against 0 in the wxcircle branch, is the only
                // difference between the two share paths.
                WXShare.getInstance(this).shareWX(1, EncodingHandler.viewSaveToImage(selectedCard));
                break;
            case R.id.wxcircle:
                CommonHolder holder1;
                if (selectedCard==null) {
                    holder1 = (CommonHolder) recycle.findViewHolderForAdapterPosition(0);
                } else {
                    holder1 = (CommonHolder) recycle.findViewHolderForAdapterPosition(position);
                }
                if (holder1 == null) {
                    break;
                }
                selectedCard = holder1.getView(R.id.sImage);
                WXShare.getInstance(this).shareWX(0, EncodingHandler.viewSaveToImage(selectedCard));
                break;
        }
    }

    @Override
    public void response(Object obj, String tag) {
        ResInvitePicBean resInvitePicBean = (ResInvitePicBean) gson(obj, ResInvitePicBean.class);
        // The adapter is set only when a QR url and at least one card exist; otherwise the list
        // stays empty. A refused request (e.g. an expired login) carries no result.
        if (resInvitePicBean.getResult() != null && !isEmpty(resInvitePicBean.getResult().getWx_me_url())) {
            try {
                // Either encoding exception skips the adapter setup, leaving the list empty.
                Bitmap bitmap = EncodingHandler.create2Code(resInvitePicBean.getResult().getWx_me_url(), 160);
                pics = resInvitePicBean.getResult().getFen();
                if (pics != null && pics.size() > 0) {
                    // Pre-selects the first card to match the share fallback to position 0.
                    pics.get(0).setSelect(true);
                    adapter = new InviteCodeAdapter(this, pics, R.layout.app_invite_item_layout, bitmap);
                    recycle.setAdapter(adapter);
                    adapter.setOnAppItemClickListener(this);
                }
            } catch (WriterException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void error(String tag) {
        toast(tag);
    }

    @Override
    public void onAppItemClick(RelativeLayout sImage, int position) {
        selectedCard = sImage;
        this.position = position;
        // Every flag is cleared before one is set, so exactly one card is highlighted;
        // notifyDataSetChanged then rebinds all items.
        for (int i = 0; i < pics.size(); i++) {
            pics.get(i).setSelect(false);
        }
        pics.get(position).setSelect(true);
        adapter.notifyDataSetChanged();
    }
}
