/*
 * Lists a product's detail pictures. initView sets the layout and reads the GoodDesInfo.ResultBean
 * from the "info" extra, and initData puts that bean's content strings into a vertical
 * RecyclerView through an adapter from AdapterUtil. initData relies on info having been read in
 * initView, and a missing extra makes initData throw when it calls getContent.
 */
package com.veldelia.tonglg.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.adapter.AdapterUtil;
import com.veldelia.tonglg.base.BaseActivity;
import com.veldelia.tonglg.base.MyApp;
import com.veldelia.tonglg.bean.GoodDesInfo;

public class GoodPicListActivity extends BaseActivity {


    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    private GoodDesInfo.ResultBean info;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_good_pic_list);
        info = (GoodDesInfo.ResultBean) getIntent().getSerializableExtra("info");
    }

    @Override
    public void initData() {
        tvTitle.setText("商品详情");
        ivBack.setVisibility(View.VISIBLE);
        adapter = AdapterUtil.getGoodPicListAdapter(this);
        // A LinearLayoutManager built with only a context lays the entries out vertically.
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(adapter);
        adapter.setNewData(info.getContent());
    }

    @Override
    public void addActivity() {
        // This screen registers itself in MyApp's activity list, while the other screens here
        // leave addActivity empty.
        MyApp.getInstance().addActivity(this);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
