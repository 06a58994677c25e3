/*
 * Shows a contact list handed over through a sticky EventBus event. The info subscriber stores the
 * event, and initData reads its object as a list of Contact, puts the first contact's first name
 * in the header and fills the list view. Tapping a row passes that contact's name and mobile
 * number to MyCallActivity.
 */
package com.veldelia.tonglg.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.Bind;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.CallListAdapter;
import com.veldelia.tonglg.bean.Contact;
import com.veldelia.tonglg.utils.ActUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_my_call_activity)
public class AppMyCallActivity extends BaseActivity implements AppListener.OnAppItemClickListener {
    @BindView(R.id.tvs)
    TextView sTitle;
    @BindView(R.id.sList)
    ListView sList;

    private List<Contact> contacts;

    @Override
    protected void initView() {
        setTitleText("简介");
        // Registering here lets EventBus deliver the already-posted sticky event to info, which
        // fills bean for initData.
        initEventBus(this);
    }

    @Override
    protected void initData() {
        // The event's object must be a non-empty list of Contact, because get(0) on the next line
        // needs at least one entry.
        contacts = (List<Contact>) bean.getObject();
        sTitle.setText(contacts.get(0).getFirstName());
        CallListAdapter adapter = new CallListAdapter(this, contacts, R.layout.app_call_item_layout);
        sList.setAdapter(adapter);
        adapter.setOnAppItemClickListener(this);
    }

    /**
     * A row's call icon opens that number's card, which places the call.
     */
    @Override
    public void onAppItemClick(int position) {
        ActUtils.ToActivity(this, MyCallActivity.class, contacts.get(position).getFirstName(), contacts.get(position).getMobile(), "");
    }

    @Override
    protected void initListener() {

    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
