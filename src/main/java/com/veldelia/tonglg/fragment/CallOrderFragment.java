/*
 * Lists the device call log and places a relayed call to the number the user taps. A tap stores
 * that row's Contact, then a chain of requests runs. First comes a phone-account check
 * ("phone_account" via sHttpManager, answered in response). Next are a time-allowance request
 * (code 2) and the call request (code 5), signed with md5call. Last, the order id is reported
 * (code 3 and "phone_add"). Each step starts the next only on a success code, and each path that
 * ends the chain hides the progress dialog shown at the start.
 */
package com.veldelia.tonglg.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.MyCallToActivity;
import com.veldelia.tonglg.adapter.CallPhoneAdapter;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.CallBean;
import com.veldelia.tonglg.bean.Contact;
import com.veldelia.tonglg.bean.ResPhoneAccountBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.ActUtils;
import com.veldelia.tonglg.utils.JsonUtil;
import com.veldelia.tonglg.utils.MyJsonUtil;
import com.veldelia.tonglg.utils.MyUtils;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 电话呼叫
 */

public class CallOrderFragment extends BaseFragment implements HttpRxListener, RxJavaCallBack {

    @BindView(R.id.list)
    ListView list;
    CallPhoneAdapter callLogAdapter;
    private List<Contact> contacts;
    Map<String, Contact> contactInfo = new HashMap<>();
    /**
     * Row chosen by the last tap; every later request in the call chain reads its mobile number,
     * so it must stay set until the chain ends.
     */
    private Contact contact;
    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.home_clall_order, null);
    }

    @Override
    public void initData() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index contacts directly, which matches the rows because the adapter is
                // built from this same list in getContentCallLog.
                contact = contacts.get(position);

                getPhoneAccount();
            }
        });
    }

    private void getPhoneAccount() {
        // This dialog stays up across all the chained requests and is closed by whichever step
        // ends the chain.
        showProgressDialog("转接中..",0);
        sHttpManager.getPhoneAccount(getActivity(), SPUtils.getPhone(), "phone_account", this);
    }

    private void getTakeTime() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<Object> observable = RtRxOkHttp.getApiService().takeTime(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        // Request code 2 routes the reply to the time-allowance case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 2);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume rebuilds the list from the current call log, so calls made in
        // the meantime appear at the top.
        getContentCallLog();
    }





    @Override
    public void response(Object data, String type) {
        switch (type)
        {
            case "phone_account":
                // Any code other than the string 200 ends the chain with a hint dialog that shows
                // the server message.
                ResPhoneAccountBean  bean=gson(data,ResPhoneAccountBean .class);
                if (!bean.getCode().equals("200")){
                    hideProgressDialog();
                    Utils.hintDialog(getActivity(), bean.getMsg(),2);
                    return;
                }
                getTakeTime();
            break;
        }
    }

    @Override
    public void error(String msg) {
        hideProgressDialog();
        toastMsg(msg);
    }

    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        // dismissLoading runs for every reply; the separate progress dialog is hidden only in the
        // branches that end the chain.
        dismissLoading();
        if (success) {
            switch (requestCode) {
                case 5:
                    hideProgressDialog();
                    // A log entry for the dialled number is written as soon as the call reply
                    // arrives successfully, before its code is checked.
                    MyUtils.insertCallLog(getActivity(), contact.getMobile(), "1", "2", "0");
                    try {
                        // This reply uses the numeric code 1 for success, unlike the string 200
                        // used by the other steps.
                        if (MyJsonUtil.fromInt(MyJsonUtil.BeanToJson(response), "code") == 1) {
                            if (contactInfo != null) {
                                CallBean bean = JsonUtil.jsonToObj(MyJsonUtil.BeanToJson(response), CallBean.class);
                                // The order id is reported twice: through upOrderId as request 3,
                                // whose case does nothing, and through sHttpManager.phoneAdd with
                                // type phone_add.
                                upOrderId(bean.getData().getOrderid());
                                sHttpManager.phoneAdd(getActivity(), SPUtils.getPhone(), contact.getMobile(), bean.getData().getOrderid(), "phone_add", this);
                                ActUtils.ToActivity(getActivity(), MyCallToActivity.class, "未知", contact.getMobile(), "呼叫成功，您将收到一个专线来电，请放心接听");
                            }
                        } else {
                            // Parsing errors in this block are only printed, so a malformed reply
                            // leaves the screen unchanged.
                            ToastUtils.toast(getActivity(), MyJsonUtil.fromString(MyJsonUtil.BeanToJson(response), "msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3: //发送orderid服务器反馈

                    break;
                case 2: //电话接口数据
                    BaseParameter baseParameter = BaseParameter.getHashMap();
                    Observable<Object> observable = RtRxOkHttp.getApiService().PCall(baseParameter);
                    // The allowance in result is sent both as max and into the signature, so the
                    // two values always agree.
                    if (MyJsonUtil.fromString(MyJsonUtil.BeanToJson(response), "code").equals("200")) {
                        baseParameter.put("appid", "YOUR_APP_ID");
                        baseParameter.put("mynumber", SPUtils.getPhone());
                        baseParameter.put("callnumber", contact.getMobile());
                        baseParameter.put("return_url", "http://callback.example/app/Telephonesystem/phoneapi");
                        baseParameter.put("max", MyJsonUtil.fromString(MyJsonUtil.BeanToJson(response), "result"));
                        baseParameter.put("params", "123");
                        // md5call takes the callee number, the allowance and the caller number, in
                        // that order.
                        baseParameter.put("sign", MyUtils.md5call(contact.getMobile(), MyJsonUtil.fromString(MyJsonUtil.BeanToJson(response), "result"), SPUtils.getPhone()));
                        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 5);
                    } else {
                        hideProgressDialog();
                        Utils.hintDialog(getActivity(), MyJsonUtil.fromString(MyJsonUtil.BeanToJson(response), "msg"), 2);
                    }
                    break;
            }
        } else {
            // A transport failure at any step ends the chain the same way, with a generic
            // server-error dialog.
            hideProgressDialog();
            Utils.hintDialog(getActivity(), "服务器异常, 请稍后重试", 2);
        }
    }

    /**
     * Unlike the other builders, this one fills the map before creating the observable; the reply
     * is tagged with code 3.
     */
    private void upOrderId(String orderId) {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        baseParameter.put("token", SPUtils.getToken());
        baseParameter.put("orderid", orderId);
        baseParameter.put("mynumber", SPUtils.getPhone());
        baseParameter.put("callnumber", contact.getMobile());
        Observable<Object> observable = RtRxOkHttp.getApiService().phoneAdd(baseParameter);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 3);
    }



    // 读取通话记录并显示
    private void getContentCallLog() {
        // Without READ_CALL_LOG the method returns before it touches contacts or the adapter; no
        // permission is requested here.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        // Sorting by date DESC puts the newest calls first, so position 0 is the latest call.
        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                null, null, null,
                "date DESC");
        contacts = new ArrayList<>();
        while (cursor.moveToNext()) {
            // CACHED_NAME can be null for numbers that have no saved contact.
            String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
            String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)); // 电话号码
            long callDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)); // 通话时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = new Date(callDate);
            String time = format.format(d1);

            SimpleDateFormat format_date = new SimpleDateFormat("HH:mm");
            Date date = new Date(callDate);
            String time_1 = format_date.format(date);
            Contact contact = new Contact();
            contact.setFirstName(name);
            contact.setMobile(number);
            // Only the yyyy-MM-dd date is stored on each Contact.
            contact.setDate(time);
            contacts.add(contact);
        }
        // The cursor is closed after every row has been copied into the Contact list.
        cursor.close();
        // A new adapter replaces the old one on each reload, so the list always shows the latest
        // query.
        callLogAdapter = new CallPhoneAdapter(getActivity(), contacts, R.layout.callorder_item);
        list.setAdapter(callLogAdapter);
    }


}
