package com.veldelia.tonglg.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.ShareNewPosterBean;

/**
 * Poster choices of the invite screen: each row shows its background picture and whether it is
 * the chosen one.
 */
public class SharePosterListAdapter extends BaseQuickAdapter<ShareNewPosterBean.ResultBean, BaseViewHolder> {

    public SharePosterListAdapter() {
        super(R.layout.item_new_share_poster);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareNewPosterBean.ResultBean item, int position) {
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.ivBG));
        helper.setImageResource(R.id.ivSelect, item.getSelect() ? R.mipmap.poster_choose_on : R.mipmap.poster_choose_off);
    }
}
