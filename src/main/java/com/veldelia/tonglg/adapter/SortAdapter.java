package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.view.sortABCListView.SortModel;

import java.util.List;

/**
 * Contacts sorted by letter. The first row of each letter shows the letter as a header above the
 * name and number. The list must already be sorted by letter.
 */
public class SortAdapter extends BaseAdapter {

    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Shows a new (filtered) list.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort_contact, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = convertView.findViewById(R.id.catalog);
            holder.tvName = convertView.findViewById(R.id.title);
            holder.tvPhone = convertView.findViewById(R.id.phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        // The header shows on the first row of a letter only.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(model.getName());
        String mobile = model.getContact() == null ? null : model.getContact().getMobile();
        holder.tvPhone.setText(mobile);
        holder.tvPhone.setVisibility(TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * The letter (as a char value) of the row at this position.
     */
    private int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * The first position whose letter is this one, or -1 when no row has it.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView tvPhone;
    }
}
