/*
 * Inflates the class layout, binds a ListView and can ask the API for all categories. getData
 * builds a new parameter map and hands the call to the shared request runner with business type 1.
 * The reply arrives in httpResponse.
 */
package com.veldelia.tonglg.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.HomeClassBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;

import rx.Observable;

public class ContactsFragment extends BaseFragment implements HttpRxListener {

    @BindView(R.id.class_left)
    ListView classLeft;
    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_class,null);
    }

    @Override
    public void initData() {

    }
    private void getData(){
        BaseParameter map = BaseParameter.getHashMap();
        Observable<HomeClassBean> observable =RtRxOkHttp.getApiService().AllCategory(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(),observable,this,1);

    }

    /**
     * The response and state are not examined, so success and failure both only hide the loading
     * indicator.
     */
    @Override
    public void httpResponse(Object response, boolean state, int buinessType) {
        dismissLoading();
    }


}
