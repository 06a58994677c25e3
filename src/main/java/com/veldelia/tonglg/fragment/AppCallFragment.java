/*
 * Drives a dialing screen with three parts: a banner carousel fed from the advertising reply, a
 * keypad that builds a number in call_num and filters device contacts as it changes, and a chained
 * call request. Pressing call or tapping a contact runs getPhoneAccount. Its "phone_account" reply
 * in response() leads to getTakeTime, whose code 2 reply in httpResponse sends the PCall request.
 * That code 5 reply logs the call, reports the order id and opens MyCallToActivity. The integer
 * passed to createRtRx selects the httpResponse branch, and currentPhone carries the dialed number
 * between these callbacks.
 */
package com.veldelia.tonglg.fragment;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.MyCallToActivity;
import com.veldelia.tonglg.activity.system.AppMainActivity;
import com.veldelia.tonglg.activity.system.AppWebActivity;
import com.veldelia.tonglg.adapter.HomeContactItemAdapter;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.CallBean;
import com.veldelia.tonglg.bean.Contact;
import com.veldelia.tonglg.bean.HomeBanner2;
import com.veldelia.tonglg.bean.ResPhoneAccountBean;
import com.veldelia.tonglg.bean.UserMessageBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.ActUtils;
import com.veldelia.tonglg.utils.GetContactsInfo;
import com.veldelia.tonglg.utils.JsonUtil;
import com.veldelia.tonglg.utils.MyJsonUtil;
import com.veldelia.tonglg.utils.MyUtils;
import com.veldelia.tonglg.utils.SPUtils;
import com.veldelia.tonglg.utils.ToastUtils;
import com.veldelia.tonglg.utils.Utility;
import com.veldelia.tonglg.view.AdvertHorizontalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class AppCallFragment extends BaseFragment implements HttpRxListener, RxJavaCallBack {

    /**
     * Banner entries from the last successful advertising reply. Entry i matches carousel page i,
     * because the pages are built from their getBanner() values in the same order.
     */
    List<HomeBanner2.ResultBean> bannerData;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.rv_point)
    RelativeLayout rv_point;
    @BindView(R.id.call_num)
    TextView call_num;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.call_list)
    View call_list;
    @BindView(R.id.top_m)
    View top_m;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.rl)
    View rl;
    @BindView(R.id.p1)
    RelativeLayout p1;
    @BindView(R.id.p2)
    RelativeLayout p2;
    @BindView(R.id.p3)
    RelativeLayout p3;
    @BindView(R.id.p4)
    RelativeLayout p4;
    @BindView(R.id.p5)
    RelativeLayout p5;
    @BindView(R.id.p6)
    RelativeLayout p6;
    @BindView(R.id.p7)
    RelativeLayout p7;
    @BindView(R.id.p8)
    RelativeLayout p8;
    @BindView(R.id.p9)
    RelativeLayout p9;
    @BindView(R.id.zhantie)
    RelativeLayout zhantie;
    @BindView(R.id.p0)
    RelativeLayout p0;
    @BindView(R.id.shanchu)
    RelativeLayout shanchu;

    /*存放数据*/
    ArrayList<Contact> contacts = new ArrayList<>();

    /**
     * Device contacts from GetContactsInfo. initData checks it for an "Exception" entry, setNum
     * filters it, and case 5 looks the dialed number up in it to find a name.
     */
    Map<String, Contact> contactInfo;
    GetContactsInfo getContactsInfo;

    /**
     * Built on the first banner list that reaches the carousel and reused afterwards. It stays
     * null until then, which onResume allows for.
     */
    private AdvertHorizontalUtil adUtil;


    @Override
    public View initView() {

        return View.inflate(getContext(), R.layout.fhomcall, null);
    }

    /**
     * Requests user info with reply code 1. Case 1 in httpResponse does nothing beyond the
     * dismissLoading every reply gets, so nothing from this reply is kept.
     */
    private void getMyInfo() {
        BaseParameter par = BaseParameter.getHashMap();
        Observable<UserMessageBean> messageNet = RtRxOkHttp.getApiService().getUserInfoNet(par);
        par.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(getActivity(), messageNet, this, 1);
    }

    /**
     * Requests the advertising list with reply code 3, which httpResponse turns into bannerData
     * and the carousel pages.
     */
    private void getBanner() {
        BaseParameter par = BaseParameter.getHashMap();
        Observable<Object> responseBodyObservable = RtRxOkHttp.getApiService().advertising(par);
        par.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(getActivity(), responseBodyObservable, this, 3);
    }

    @Override
    public void initData() {

        // The carousel and its frame are as wide as the screen minus Utility.dp22px(getActivity(),
        // 20) and half the screen width high. With MyApp.width 1080 the height is (int)(1080 *
        // 0.5) = 540.
        int w = MyApp.width;

        /*适配*/
        vpHome.getLayoutParams().width = MyApp.width - Utility.dp22px(getActivity(), 20);
        vpHome.getLayoutParams().height = (int) (w * 0.5);

        // top spans the full screen width at the same height. setNum hides it whenever call_num
        // holds any text.
        top.getLayoutParams().width = MyApp.width;
        top.getLayoutParams().height = (int) (w * 0.5);

        top_m.getLayoutParams().width = MyApp.width - Utility.dp22px(getActivity(), 20);
        top_m.getLayoutParams().height = (int) (w * 0.5);

        /*获取我的系统信息*/
        getMyInfo();
        getBanner();

        //获取联系人信息
        getContactsInfo = new GetContactsInfo(getActivity());
        contactInfo = getContactsInfo.getContactInfo();
        // A non-null "Exception" entry calls setHomeCheck and showPermissionDialog on the host.
        // The host must be an AppMainActivity, or the cast throws ClassCastException.
        if (contactInfo.get("Exception") != null) {
            AppMainActivity mainActivity = (AppMainActivity) getActivity();
            mainActivity.setHomeCheck();
            mainActivity.showPermissionDialog();
        }
        // The adapter is built on contacts, which starts empty and is refilled in place by setNum.
        homeContactItemAdapter = new HomeContactItemAdapter(getActivity(), R.layout.phone_item, contacts);
        list.setAdapter(homeContactItemAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped contact's mobile into call_num and starts the same chain as
                // the call button. Unlike typing, this leaves the list filter and call_num
                // visibility unchanged.
                Contact contact = (Contact) parent.getItemAtPosition(position);
                call_num.setText(contact.getMobile());
                String phone = call_num.getText().toString().trim();
                //查询账户后进入转接通道
                getPhoneAccount();
                // currentPhone is read only in later callbacks: the code 2 and code 5 branches and
                // upOrderId.
                currentPhone = phone;
            }
        });

        /*拨打*/
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = call_num.getText().toString().trim();
                // A blank number stops here with a hint dialog, before any progress dialog opens.
                if (TextUtils.isEmpty(phone)) {
                    Utils.hintDialog(getActivity(), "请输入号码", 2);
                    return;
                }
                //查询账户后进入转接通道
                getPhoneAccount();
                currentPhone = phone;
            }
        });
    }

    /**
     * The progress dialog opened here stays up across the whole chain. It closes only in error(),
     * a refused account, a failed wait-time code, case 5, or a failed http response.
     */
    private void getPhoneAccount() {
        showProgressDialog("转接中..", 0);
        sHttpManager.getPhoneAccount(getActivity(), SPUtils.getPhone(), "phone_account", this);
    }

    /**
     * Asks for the wait time with reply code 2. Its "result" value later becomes the "max"
     * parameter and part of the sign of the call request.
     */
    private void getTakeTime() {
        BaseParameter par = BaseParameter.getHashMap();
        Observable<Object> responseBodyObservable = RtRxOkHttp.getApiService().takeTime(par);
        par.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(getActivity(), responseBodyObservable, this, 2);
    }

    HomeContactItemAdapter homeContactItemAdapter;

    /**
     * @param num 追加的号码
     * @param flag:true:增加;false删除一个
     */
    public void setNum(String num, boolean flag) {

        // Works on the current call_num text. flag true appends num, so "138" plus "0" gives
        // "1380". flag false drops the last character, so "1" becomes "" and call_num is hidden;
        // an empty text stays empty.
        String s = call_num.getText().toString();

        if (flag) {
            s += num;

            call_num.setVisibility(View.VISIBLE);

        } else {

            s = (s.length() > 0) ? s.substring(0, s.length() - 1) : "";

            /*隐藏号码显示*/
            if (s.length() == 0) {
                call_num.setVisibility(View.GONE);
            }
        }
        call_num.setText(s);

        /*重新设置数据*/
        if (contactInfo != null) {
            // contacts is refilled in place, not reassigned, because the adapter was built on this
            // list. The step is skipped when no contact map was loaded.
            ArrayList<Contact> matches = getContactsInfo.selectData(s, contactInfo);
            contacts.clear();
            contacts.addAll(matches);
            homeContactItemAdapter.notifyDataSetChanged();
        }
        /*显示隐藏联系人*/
        if (call_num.length() > 0) {
            top.setVisibility(View.GONE);
            call_list.setVisibility(View.VISIBLE);
        } else {
            top.setVisibility(View.VISIBLE);
            call_list.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the order id of a successful call together with the caller's number and the dialed
     * number.
     */
    private void upOrderId(String orderId) {

        BaseParameter par = BaseParameter.getHashMap();
        par.put("token", SPUtils.getToken());
        par.put("orderid", orderId);
        par.put("mynumber", SPUtils.getPhone());
        par.put("callnumber", currentPhone);
        Observable<Object> observable = RtRxOkHttp.getApiService().phoneAdd(par);
        // Code 4 has no case in httpResponse, so the reply is not read as banner data (code 3).
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 4);
    }

    /**
     * 恢复广告轮播
     */
    @Override
    public void onResume() {
        super.onResume();
        // The carousel resumes only once it exists, that is after a banner reply has reached
        // showBannerImages.
        if (adUtil != null) {
            adUtil.continueTrans();
        }
    }

    private void showBannerImages(ArrayList imgs) {

        // An empty list gets one built-in drawable page so the carousel still has something to
        // show. Only a null list returns without touching the carousel.
        if (imgs != null && imgs.isEmpty()) {
            imgs.add("drawable://2131558548");
        }
        /*有数据的情况下才开启广告的轮播*/
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        // The first call builds and starts the carousel. Later calls only swap the image list,
        // keeping the click callback, which reads the current bannerData field.
        if (adUtil == null) {
            adUtil = new AdvertHorizontalUtil(getActivity(), vpHome, llPoint, imgs, 3000, new AdvertHorizontalUtil.AdvertisCallBack() {
                @Override
                public void AdvertisClick(int position, Bitmap icon) {
                    // The built-in placeholder page has no banner entry behind it.
                    if (position < bannerData.size()) {
                        AppWebActivity.openMain(context, bannerData.get(position).getSlide_name(), bannerData.get(position).getUrl());
                    }
                }

                @Override
                public void AdvertisChange(int position) {

                }
            });
            adUtil.startTrans();
        } else {
            adUtil.setList(imgs);
        }

    }

    String currentPhone = "";

    @Override
    public void httpResponse(Object result, boolean isResult, int nettype) {

        // Every reply closes the loading indicator first, whatever its code and whether it
        // succeeded.
        dismissLoading();

        if (isResult) {
            switch (nettype) {
                case 1://获取当前人的信息

                    break;

                case 2://提交等待时间
                    BaseParameter callParams = BaseParameter.getHashMap();
                    Observable<Object> callObservable = RtRxOkHttp.getApiService().PCall(callParams);
                    // Here "code" is compared as the string "200". callParams is filled and sent only on
                    // success.
                    if (MyJsonUtil.fromString(MyJsonUtil.BeanToJson(result), "code").equals("200")) {
                        callParams.put("appid", "YOUR_APP_ID");
                        callParams.put("mynumber", SPUtils.getPhone());
                        callParams.put("callnumber", currentPhone);
                        callParams.put("return_url", "http://callback.example/app/Telephonesystem/phoneapi");
                        callParams.put("max", MyJsonUtil.fromString(MyJsonUtil.BeanToJson(result), "result"));
                        callParams.put("params", "123");
                        // md5call gets the same three values sent as callnumber, max and mynumber:
                        // the dialed number, the wait-time "result" and the caller's phone.
                        callParams.put("sign", MyUtils.md5call(currentPhone, MyJsonUtil.fromString(MyJsonUtil.BeanToJson(result), "result"), SPUtils.getPhone()));
                        RtRxOkHttp.getInstance().createRtRx(getActivity(), callObservable, this, 5);
                    } else {
                        // Any other code ends the chain here: the dialog closes and the reply's
                        // "msg" is shown.
                        hideProgressDialog();
                        Utils.hintDialog(getActivity(), MyJsonUtil.fromString(MyJsonUtil.BeanToJson(result), "msg"), 2);

                    }
                    break;
                case 3:

                    // On "200" the image list is built in bannerData order, so a carousel position
                    // indexes straight into bannerData.
                    HomeBanner2 bar = JsonUtil.jsonToObj(MyJsonUtil.BeanToJson(result), HomeBanner2.class);
                    if (bar.getCode().equals("200")) {
                        bannerData = bar.getResult();
                        ArrayList imgs = new ArrayList();
                        for (HomeBanner2.ResultBean b : bannerData) {
                            imgs.add(b.getBanner());
                        }
                        showBannerImages(imgs);

                    } else {
                        ToastUtils.toast(getActivity(), bar.getMsg());
                    }
                    break;
                case 5:
                    // The chain's dialog closes, and the call log entry is written, before the
                    // code is checked, so both happen on failure too.
                    hideProgressDialog();
                    /*插入拨打记录*/
                    MyUtils.insertCallLog(getActivity(), currentPhone, "1", "2", "0");

                    try {
                        // Success here is the integer code 1, not the string "200" of the earlier
                        // steps. The number is then cleared, and setNum("", false) hides call_num,
                        // brings back the carousel and refilters contacts with an empty string.
                        if (MyJsonUtil.fromInt(MyJsonUtil.BeanToJson(result), "code") == 1) {
                            call_num.setText("");
                            setNum("", false);

                            // Reporting the order id and opening MyCallToActivity happen only when
                            // a contact map exists. The id goes out twice: once as reply code 4,
                            // and once via sHttpManager with tag "phone_add", whose reply
                            // response() drops.
                            if (contactInfo != null) {
                                CallBean callBean = JsonUtil.jsonToObj(MyJsonUtil.BeanToJson(result), CallBean.class);
                                upOrderId(callBean.getData().getOrderid());

                                sHttpManager.phoneAdd(getActivity(), SPUtils.getPhone(), currentPhone, callBean.getData().getOrderid(), "phone_add", this);
                                // The dialed number is the map key. Without a matching contact,
                                // the call screen gets "未知" in place of a first name.
                                Contact contact = contactInfo.get(currentPhone);
                                if (contact != null) {

                                    ActUtils.ToActivity(getActivity(), MyCallToActivity.class, contact.getFirstName(), currentPhone, "呼叫成功，您将收到一个专线来电，请放心接听");
                                } else {
                                    ActUtils.ToActivity(getActivity(), MyCallToActivity.class, "未知", currentPhone, "呼叫成功，您将收到一个专线来电，请放心接听");
                                }
                            }

                        } else {
                            ToastUtils.toast(getActivity(), MyJsonUtil.fromString(MyJsonUtil.BeanToJson(result), "msg"));
                        }

                    } catch (Exception e) {
                        // Any exception while reading this reply or starting the follow-ups is
                        // only printed. The dialog is already closed by this point.
                        e.printStackTrace();
                    }

                    break;
            }
        } else {
            // A failed reply for any code closes the progress dialog and shows a generic
            // server-error hint.
            hideProgressDialog();
            Utils.hintDialog(getActivity(), "服务器异常, 请稍后重试", 2);
        }
    }


    @OnClick({R.id.p1, R.id.p2, R.id.p3, R.id.p4, R.id.p5, R.id.p6, R.id.p7, R.id.p8, R.id.p9, R.id.zhantie, R.id.p0, R.id.shanchu})
    public void onViewClicked(View view) {
        // Each digit key appends its digit through setNum, and shanchu removes the last character.
        switch (view.getId()) {
            case R.id.p1:
                setNum("1", true);
                break;
            case R.id.p2:
                setNum("2", true);
                break;
            case R.id.p3:
                setNum("3", true);
                break;
            case R.id.p4:
                setNum("4", true);
                break;
            case R.id.p5:
                setNum("5", true);
                break;
            case R.id.p6:
                setNum("6", true);
                break;
            case R.id.p7:
                setNum("7", true);
                break;
            case R.id.p8:
                setNum("8", true);
                break;
            case R.id.p9:
                setNum("9", true);
                break;
            case R.id.p0:
                setNum("0", true);
                break;
            case R.id.zhantie:
                // Clipboard text is appended whole, and only when it is non-empty and
                // MyUtils.isNumeric accepts it. For example, "138" plus a pasted "0000" gives
                // "1380000".
                String s = MyUtils.getCopy(getActivity());
                if (!TextUtils.isEmpty(s)) {
                    if (MyUtils.isNumeric(s))
                        setNum("" + s, true);
                }

                break;
            case R.id.shanchu:
                setNum("", false);
                break;
        }
    }


    @Override
    public void response(Object data, String tag) {
        // Maps the tag to an index. Any other tag, "phone_add" included, leaves -1, matches no
        // case and is dropped.
        int tagIndex = -1;
        switch (tag) {
            case "phone_account":
                tagIndex = 0;
                break;
        }
        switch (tagIndex) {
            case 0://直接拨打
                // A code other than "200" closes the dialog, shows the reply's msg and ends the
                // chain. Otherwise the wait-time request follows.
                ResPhoneAccountBean bean = gson(data, ResPhoneAccountBean.class);
                if (!bean.getCode().equals("200")) {
                    hideProgressDialog();
                    Utils.hintDialog(getActivity(), bean.getMsg(), 2);
                    return;
                }
                getTakeTime();
                break;
        }
    }

    @Override
    public void error(String msg) {
        // Failure callback of the RxJavaCallBack passed to sHttpManager. It closes the call-chain
        // dialog and toasts msg.
        hideProgressDialog();
        toastMsg(msg);
    }

}
