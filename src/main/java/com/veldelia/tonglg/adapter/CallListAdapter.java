/*
 * Binds a list of Contact entries to rows that show the mobile number after a fixed label. Taps on
 * each row's call icon go to one optional listener as the row position. With no listener set, the
 * tap does nothing.
 */
package com.veldelia.tonglg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.AppListener;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.Contact;

import java.util.List;

public class CallListAdapter extends BaseListAdapter<Contact> {

    /**
     * The click handler reads this field when tapped, not when the row is bound, so a listener set
     * after binding still receives taps.
     */
    private AppListener.OnAppItemClickListener listener;
    public void setOnAppItemClickListener(AppListener.OnAppItemClickListener listener){
        this.listener = listener;
    }

    public CallListAdapter(Context context, List<Contact> mList, int layoutId) {
        super(context, mList, layoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, Contact item, final int position) {
        TextView phone = holder.getView(R.id.phone);
        ImageView goCall = holder.getView(R.id.goCall);

        phone.setText("电话号码: "+item.getMobile());

        goCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onAppItemClick(position);
                }
            }
        });


    }
}
