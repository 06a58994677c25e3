/*
 * Shows a two-pane category browser: top-level categories go in the left list and the subclasses
 * of the selected one go in the right grid. initData starts an asynchronous request for all
 * categories, tagged as type 1, with this fragment as its listener. The reply arrives in
 * httpResponse, which builds both adapters. The boolean check flag on each category item carries
 * the selection between the left adapter and the click handlers. Tapping the search bar opens
 * SearchActivity, and tapping a subclass opens HomeTypeMenuActivity.
 */
package com.veldelia.tonglg.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.HomeTypeMenuActivity;
import com.veldelia.tonglg.activity.SearchActivity;
import com.veldelia.tonglg.adapter.LeftClassAdapter;
import com.veldelia.tonglg.adapter.RightAdapter;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.HomeClassBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;

import rx.Observable;

public class AppClassifyFragment extends BaseFragment implements HttpRxListener {


    @BindView(R.id.class_left)
    ListView classLeft;
    @BindView(R.id.class_right)
    GridView classRight;
    @BindView(R.id.lineLaySearch)
    LinearLayout lineLaySearch;

    @Override
    public View initView() {

        return View.inflate(getContext(), R.layout.fragment_class, null);
    }

    @Override
    public void initData() {
        // The request runs asynchronously, so the search click listener is in place before any
        // data comes back.
        getData();
        lineLaySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
    }

    private void getData() {
        final BaseParameter parameter = BaseParameter.getHashMap();
        Observable<HomeClassBean> observable = RtRxOkHttp.getApiService()
                .AllCategory(parameter);
        // The trailing 1 is the request tag that comes back as type in httpResponse, which only
        // handles tag 1.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable,
                this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int type) {
        // Runs for both successful and failed replies, so the loading indicator never stays up.
        dismissLoading();
        if (isSuccess && type == 1) {
            final HomeClassBean classBean = (HomeClassBean) data;
            // Only a "200" code rebuilds the two panes; any other code leaves both with whatever
            // adapters they already had.
            if (classBean.getCode().equals("200")) {
                // Marks index 0 as selected and shows its subclasses, and clears the flag on all
                // other items. For example, with three categories the flags become true, false,
                // false and the grid shows category 0. With an empty result the grid gets no
                // adapter and the left list gets an empty one.
                for (int x = 0; x < classBean.getResult().size(); x++) {
                    if (x == 0) {
                        classBean.getResult().get(0).setCheck(true);
                        RightAdapter adapter = new RightAdapter(getActivity(),
                                R.layout.home_class_item, classBean.getResult().get(0).getSubclass());
                        classRight.setAdapter(adapter);
                    } else {
                        classBean.getResult().get(x).setCheck(false);
                    }
                }
                final LeftClassAdapter homeClassAdapter = new LeftClassAdapter(getActivity(),
                        R.layout.class_left, classBean.getResult());
                classLeft.setAdapter(homeClassAdapter);
                classLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // Clears every flag and then sets only the tapped one, so exactly one row
                        // stays highlighted after notifyDataSetChanged redraws the left list. The
                        // grid gets a fresh adapter each time rather than having its data updated.
                        for (int x = 0; x < classBean.getResult().size(); x++) {
                            classBean.getResult().get(x).setCheck(false);
                        }
                        RightAdapter adapter = new RightAdapter(getActivity(),
                                R.layout.home_class_item, classBean.getResult().get(position).getSubclass());
                        classRight.setAdapter(adapter);
                        classBean.getResult().get(position).setCheck(true);
                        homeClassAdapter.notifyDataSetChanged();
                    }
                });
            }
            // Registered on any successful type 1 reply, even when the code was not "200".
            classRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read through the grid's current adapter, so it always belongs to
                    // the category selected at that moment.
                    HomeClassBean.ResultBean.SubclassBean subclassBean = (HomeClassBean.ResultBean.SubclassBean)
                            parent.getItemAtPosition(position);
                    // The id becomes a String through concatenation, and goods_type is always "1"
                    // from this screen.
                    startActivity(new Intent(getActivity(), HomeTypeMenuActivity.class)
                            .putExtra("cate_id", "" + subclassBean.getId())
                            .putExtra("keyword", subclassBean.getCategory_name())
                            .putExtra("goods_type", "1")
                    );
                }
            });
        }

    }


}
