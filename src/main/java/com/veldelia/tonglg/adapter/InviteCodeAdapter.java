/*
 * Shows invite poster items, each with its background picture, the same QR code bitmap drawn over
 * it, and a fixed caption. A selection mark reflects each item's isSelect flag. A tap on an item
 * reports that item's image container and its position to an optional listener.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.adapter.CommonHolder;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.ResInvitePicBean;

import java.util.List;

public class InviteCodeAdapter extends CommonAdapter<ResInvitePicBean.ResultBean.FenBean> {
    private Context context;
    /**
     * One bitmap is shared by every item. It is given once at construction and not replaced
     * afterwards.
     */
    private Bitmap mQRCode;
    private RelativeLayout sImage;
    private OnAppItemClickListener onAppItemClickListener;

    public void setOnAppItemClickListener(OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    public InviteCodeAdapter(Context context, List<ResInvitePicBean.ResultBean.FenBean> data, int layoutId, Bitmap qrCode) {
        super(context, data, layoutId);
        this.context = context;
        mQRCode = qrCode;
    }

    @Override
    public void convert(final int position, final CommonHolder holder, final ResInvitePicBean.ResultBean.FenBean item) {
        RelativeLayout sItem = (RelativeLayout) holder.getView(R.id.sItem);
        final RelativeLayout sImage = (RelativeLayout) holder.getView(R.id.sImage);
        ImageView img_qrcode = (ImageView) holder.getView(R.id.img_qrcode);
        ImageView ivBG = (ImageView) holder.getView(R.id.ivBG);
        ImageView ivSelect = (ImageView) holder.getView(R.id.ivSelect);
        TextView tvCode = (TextView) holder.getView(R.id.text_code);
        tvCode.setText("我的专属二维码");
        Glide.with(context).load(item.getPic())
                .into(ivBG);
        // The download icon is set as the background, and the QR bitmap is drawn on top of it as
        // the image.
        img_qrcode.setBackgroundResource(R.drawable.icon_download_code);
        img_qrcode.setImageBitmap(mQRCode);

       // Both branches set the mark, so a recycled holder never keeps the previous item's state. A
       // change of selection shows only after the isSelect flag changes and the item is bound
       // again.
       if(item.isSelect()){
           ivSelect.setBackgroundResource(R.drawable.icon_wancheng);
       }else{
           ivSelect.setBackgroundResource(R.drawable.icon_weiwancheng);
       }
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAppItemClickListener!=null){
                    // sImage is the container looked up from this holder at bind time, so the
                    // listener receives the view of the tapped item.
                    onAppItemClickListener.onAppItemClick(sImage,position);
                }
            }
        });
    }

    /**
     * A callback of its own, so the receiver gets the image container as well as the position.
     */
    public interface OnAppItemClickListener {
        void onAppItemClick(RelativeLayout sImage, int position);
    }
}
