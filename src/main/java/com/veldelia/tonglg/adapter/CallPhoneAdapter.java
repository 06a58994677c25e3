/*
 * Binds Contact entries to rows that show a display name and the contact's date text.
 */
package com.veldelia.tonglg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.Contact;

import java.util.List;

public class CallPhoneAdapter extends BaseListAdapter<Contact> {
    public CallPhoneAdapter(Context context, List<Contact> mList, int layoutId) {
        super(context, mList, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, Contact contact, int position) {
        // Uses the mobile number when the first name is null or empty, so every row still gets a
        // label. For example, an empty first name with mobile 5550100 shows 5550100.
        String name = TextUtils.isEmpty(contact.getFirstName()) ? contact.getMobile() : contact.getFirstName();
        TextView lname = holder.getView(R.id.name);
        TextView ltime = holder.getView(R.id.time);

        lname.setText(name);
        ltime.setText(contact.getDate());

    }

}
