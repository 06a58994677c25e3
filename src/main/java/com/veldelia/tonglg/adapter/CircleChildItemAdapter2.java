/*
 * Shows a grid of pictures from a list of image URLs passed in directly. Tapping a cell opens a
 * picture browser on the tapped picture. The caller's list is kept by reference, and it serves
 * both as the grid's data and as the list handed to the browser.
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
import com.veldelia.tonglg.activity.PicBrowseActivity;
import com.veldelia.tonglg.utils.Logger;

import java.util.ArrayList;

public class CircleChildItemAdapter2 extends BaseAdapter {

    private Context mContext;
    ArrayList<String> listAll;
    private String type;


    public CircleChildItemAdapter2(Context activity,  ArrayList<String> listAll, String type) {
        this.mContext = activity;
        this.listAll = listAll;
        this.type = type;
    }

    @Override
    public int getCount() {
        return listAll == null ? 0 : listAll.size();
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

            // No price is bound in this adapter, so the price view keeps whatever the shared
            // layout gives it.
            holder.tvPrice = convertView
                    .findViewById(R.id.tvPrice);

            // Caches the holder on the view, so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdapterUtil.setImg(((SimpleDraweeView) holder.sdvPic),listAll.get(position));
        Logger.e("jrq", "----图片---"+listAll.get(position));

        // A new listener is attached on every bind and replaces the one from the view's previous
        // position. A recycled cell therefore opens the browser at its current position.
        holder.sdvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PicBrowseActivity.class);
                // num is the zero-based index into list; for example, the first cell sends 0.
                intent.putExtra("num",position);
                intent.putStringArrayListExtra("list",listAll);
                mContext.startActivity(intent);
            }
        });


        return convertView;

    }

    class ViewHolder {
        ImageView sdvPic;
        TextView tvPrice;
    }
}
