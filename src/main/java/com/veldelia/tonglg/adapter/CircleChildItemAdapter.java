/*
 * Shows the pictures of one circle entry as a grid of image cells. A type string fixed at
 * construction chooses what a cell shows and what a tap does. With type "1", each cell shows a
 * price and a tap opens a shop detail screen for that item. With any other type, the price is
 * hidden and a tap opens a picture browser at the tapped image, given the URLs of every picture.
 * The URL list is built once in the constructor, so later changes to the picture list do not reach
 * what the browser receives.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.AppShopDetailActivity;
import com.veldelia.tonglg.activity.PicBrowseActivity;
import com.veldelia.tonglg.bean.CircleListBean;
import com.veldelia.tonglg.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CircleChildItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<CircleListBean.ResultBean.DataBean.PictBean> mList;
    private String type;
    /**
     * Holds the picture URLs in the same order as mList, so the position sent to the browser
     * selects the same picture that was tapped.
     */
    ArrayList<String> listAll;

    public CircleChildItemAdapter(Context activity, List<CircleListBean.ResultBean.DataBean.PictBean> mList, String type) {
        this.mContext = activity;
        this.mList = mList;
        this.type = type;
        listAll = new ArrayList<>();
        // A null list leaves listAll empty and getCount returns 0, so the grid shows no cells.
        if (mList != null) {
            for (int i = 0; i < this.mList.size(); i++) {
                listAll.add(this.mList.get(i).getPict_url());
            }
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cricle_child, null);
            holder.sdvPic = convertView
                    .findViewById(R.id.sdvPic);
            holder.tvPrice = convertView
                    .findViewById(R.id.tvPrice);

            // Price visibility is set only when a view is first inflated. This holds for recycled
            // views too, because type never changes for one adapter.
            if(type.equals("1")){
                holder.tvPrice.setVisibility(View.VISIBLE);
            }else{
                holder.tvPrice.setVisibility(View.GONE);
            }

            // Caches the holder on the view, so a recycled convertView reuses its lookups instead
            // of calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CircleListBean.ResultBean.DataBean.PictBean info = mList.get(position);

        AdapterUtil.setImg(((SimpleDraweeView) holder.sdvPic),info.getPict_url());
        Logger.e("jrq", "----图片---"+info.getPict_url());

        // The price is written for every type, but it is only seen when the label was made visible
        // at inflation.
        holder.tvPrice.setText("¥"+info.getPrice());

        holder.sdvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" opens the shop detail with the item's title and id. Any other type
                // opens the browser at this position; for example, tapping the third cell passes
                // num 2 along with all the URLs.
                if ("1".equals(type)) {
                    AppShopDetailActivity.openMain(mContext, info.getTitle(), info.getNum_iid(), "1");
                } else {
                    Intent intent = new Intent(mContext, PicBrowseActivity.class);
                    intent.putExtra("num", position);
                    intent.putStringArrayListExtra("list", listAll);
                    mContext.startActivity(intent);
                }

            }
        });


        return convertView;

    }

    class ViewHolder {
        ImageView sdvPic;
        TextView tvPrice;
    }
}
