package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.veldelia.tonglg.bean.HomeBanner;

/**
 * Banner page holder for the home banner entries: each page shows the entry's banner picture,
 * stretched over the page.
 */
public class ImageHolder implements Holder<HomeBanner.DataBean> {

    private ImageView imageView;

    @Override
    public ImageView createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeBanner.DataBean data) {
        Glide.with(context).load(data.getBanner()).into(imageView);
    }
}
