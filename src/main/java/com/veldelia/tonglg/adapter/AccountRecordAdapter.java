/*
 * Fills one row of an account-record list from a ResAccountRecordBean.ResultBean. The record's
 * type chooses the label, the sign and the colour: types 1 and 2 are grey debits shown with a
 * leading minus, and type 3 is a red top-up shown with a plus. The date is set on every row. For a
 * type other than 1 to 3, only the date and the hidden title are set.
 */
package com.veldelia.tonglg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.ResAccountRecordBean;

import java.util.List;

public class AccountRecordAdapter extends BaseListAdapter<ResAccountRecordBean.ResultBean> {
    public AccountRecordAdapter(Context context, List<ResAccountRecordBean.ResultBean> datas, int itemId) {
        super(context, datas, itemId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResAccountRecordBean.ResultBean itemData, int position) {
        TextView sType = holder.getView(R.id.sType);
        TextView tvTitle=holder.getView(R.id.sTitle);
        TextView sDate = holder.getView(R.id.sDate);
        TextView sMoney = holder.getView(R.id.sMoney);

        int type = itemData.getType();
        // Hidden first, as the row may be a reused one that showed another record's title.
        tvTitle.setVisibility(View.GONE);
        switch (type) {
            case 1:
                sType.setText("商品优惠劵抵扣");
              // The title view is made visible only when a title is present.
              if (!TextUtils.isEmpty(itemData.getTitle())){
                tvTitle.setText(itemData.getTitle());
                tvTitle.setVisibility(View.VISIBLE);
              }
                // For example, a money value of 5 displays as "-5".
                sMoney.setText("-" + itemData.getMoney());
                sMoney.setTextColor(Color.GRAY);
                break;
            case 2:
                // Type 2 uses the record's own title as its label instead of a fixed text, and
                // leaves the separate title view hidden.
                sType.setText(itemData.getTitle());
                sMoney.setText("-" + itemData.getMoney());
                sMoney.setTextColor(Color.GRAY);
                break;
            case 3:
                sType.setText("充值");
                sMoney.setText("+" + itemData.getMoney());
                sMoney.setTextColor(Color.RED);
                break;
        }
        sDate.setText(itemData.getTime());
    }
}
