/*
 * Runs a search screen: a radio group picks the goods_type code, suggested keywords fetched from
 * the network and the stored search history are shown as tappable tags, and a search starts from
 * the Enter key, the search button or a tag. Each search opens SearchResultActivity with the
 * keyword, the current type and search set to "1"; searches typed into the box are also saved to
 * SearchHistory first. onResume reloads the history and posts a delayed message that toggles the
 * soft keyboard, and onPause removes that message. The network reply comes back through
 * httpResponse, matched by request code 1.
 */
package com.veldelia.tonglg.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.SearchResultActivity;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.base.BaseParameter;
import com.veldelia.tonglg.bean.SearchLikeBean;
import com.veldelia.tonglg.https.HttpRxListener;
import com.veldelia.tonglg.https.RtRxOkHttp;
import com.veldelia.tonglg.utils.Logger;
import com.veldelia.tonglg.utils.StringUtils;
import com.veldelia.tonglg.utils.SearchHistory;
import com.veldelia.tonglg.view.TagLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AppFragment extends BaseFragment implements HttpRxListener{
    @BindView(R.id.iv_del)
    ImageView ivDel;
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.rbTB)
    RadioButton rbTB;
    @BindView(R.id.rbQuan)
    RadioButton rbQuan;
    @BindView(R.id.rbJD)
    RadioButton rbJD;
    @BindView(R.id.rbPDD)
    RadioButton rbPDD;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    /**
     * goods_type code sent with every search; it starts at "1", the same code the rbTB case sets.
     * The codes do not follow the button order: rbJD gives "4" and rbPDD gives "3".
     */
    private String type = "1";
    @BindView(R.id.ll_histroy)
    LinearLayout llHistroy;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_histroy_hint)
    LinearLayout llHistroyHint;
    @BindView(R.id.ll_show1)
    LinearLayout llShow1;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    /**
     * Working copy of SearchHistory, refilled on each call to setSearchData.
     */
    private  List<String> historyList = new ArrayList<>();
    private  List<SearchLikeBean.ResultBean> listLike = new ArrayList<>();
    @Override
    public View initView() {
        // Inflated with a null parent, so the layout is not attached here.
        return View.inflate(getActivity(), R.layout.fragment_app,null);

    }

    @Override
    public void initData() {
        // Only updates type; a search already shown is not rerun, and the new code applies to the
        // next search or tag tap.
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rbTB:
                        type = "1";
                        break;
                    case R.id.rbQuan:
                        type = "2";
                        break;
                    case R.id.rbJD:
                        type = "4";
                        break;
                    case R.id.rbPDD:
                        type = "3";
                        break;
                    // rbQW is matched by id only and has no bound field here.
                    case R.id.rbQW:
                        type = "5";
                        break;
                }
            }
        });

        // The suggestion request goes out once per initData, while history reloads on every
        // resume.
        getLikeNet();
    }

    private void getLikeNet() {
        BaseParameter parameter = BaseParameter.getHashMap();

        Observable<SearchLikeBean> searchLikeNet = RtRxOkHttp.getApiService().getSearchLikeNet(parameter);

        // Request code 1 is the value httpResponse checks before treating the reply as a
        // SearchLikeBean.
        RtRxOkHttp.getInstance().createRtRx(getActivity(),searchLikeNet,AppFragment.this,1);
    }

    /**
     * Reloaded from SearchHistory on every resume, so a search made here shows up as a history tag on
     * return. Empty history hides the container.
     */
    private void setSearchData() {
        // Clearing first keeps the list from collecting duplicates over repeated resumes and
        // deletes.
        historyList.clear();
        historyList.addAll(SearchHistory.getHistory());

        if(historyList.size() > 0){
            llHistroy.setVisibility(View.VISIBLE);
            setHistory(historyList);
        } else {
            llHistroy.setVisibility(View.GONE);
        }

        // Set again on every call; setOnKeyListener replaces the listener, so only one stays
        // attached.
        etSearch.setOnKeyListener(onKey1);
    }

    @Override
    public void onResume() {
        super.onResume();
        setSearchData();
        // Message what 0 arrives after 500 ms through the handler below, which toggles the
        // keyboard.
        handler.sendEmptyMessageDelayed(0,500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A toggle still pending would run after the screen has gone; onResume sends it again.
        handler.removeMessages(0);
    }
    // 返回 true 后系统就不会再处理回车键

    View.OnKeyListener onKey1 = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Checking ACTION_DOWN makes one Enter press start one search instead of two, since
            // the key also sends ACTION_UP.
            if (keyCode== KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN){
                String txtSearch = StringUtils.getText(etSearch);

                if (!TextUtils.isEmpty(txtSearch)){
                    // Saved before leaving, so onResume on return shows the new term as a history
                    // tag.
                    SearchHistory.addHistory(txtSearch);

                    startActivity(new Intent(getActivity(), SearchResultActivity.class)
                            .putExtra("keyword", StringUtils.getText(etSearch)).putExtra("goods_type",type)
                            .putExtra("search","1"));


                }else{

                    toastMsg("请先输入搜索内容");
                }
                // Enter is consumed whether or not the text was empty.
                return true;
            }
            return false;
        }
    };

    private void setLike(List<SearchLikeBean.ResultBean> list){

        // Clearing first means a repeated response replaces the tags instead of stacking a second
        // set.
        llSearch.removeAllViews();
        // One TagLayout holds all tags and is the only child added to llSearch.
        TagLayout tagAll2 = new TagLayout(getActivity());
        for (int j = 0; j < list.size(); j++) {
            // Captured as final so each tag's click listener searches its own name.
            final String content = list.get(j).getName();
            TextView textView2 = new TextView(getActivity());
            textView2.setText(content);

            textView2.setMaxLines(1);
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            textView2.setTextColor(getResources().getColor(R.color.gray46));


            // Tags longer than 260 dp are cut to one line with an ellipsis by the two calls above.
            textView2.setMaxWidth(StringUtils.dp2px(getActivity(),260));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 10 px gap looks smaller on dense screens than the
            // dp-based width.
            lp.setMargins(10, 10, 10, 10);
            textView2.setTextSize(12);
            textView2.setGravity(Gravity.CENTER);
            textView2.setLayoutParams(lp);
            textView2.setBackgroundResource(R.drawable.txt_search);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type is read when the tag is tapped, not when it was built, so a radio
                    // change after loading still applies.
                    startActivity(new Intent(getActivity(), SearchResultActivity.class)
                            .putExtra("keyword",content).putExtra("goods_type",type)
                            .putExtra("search","1"));
                }
            });
            tagAll2.addView(textView2);
        }

        llSearch.addView(tagAll2);
    }


    private void setHistory(List<String> list){

        // Same building steps as setLike, but the tags go into llHistroy and come from the stored
        // history.
        llHistroy.removeAllViews();
        TagLayout tagAll2 = new TagLayout(getActivity());
        for (int j = 0; j < list.size(); j++) {
            final String content = list.get(j);
            TextView textView2 = new TextView(getActivity());
            textView2.setText(content);

            textView2.setMaxLines(1);
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            textView2.setTextColor(getResources().getColor(R.color.gray46));


            textView2.setMaxWidth(StringUtils.dp2px(getActivity(),260));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 10, 10, 10);
            textView2.setTextSize(12);

            Logger.e("jrq","=======dp==========" + StringUtils.dp2px(getActivity(),260));
            textView2.setGravity(Gravity.CENTER);
            textView2.setLayoutParams(lp);
            textView2.setBackgroundResource(R.drawable.txt_search);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Tapping a history tag does not call addHistory again.
                   startActivity(new Intent(getActivity(), SearchResultActivity.class)
                            .putExtra("keyword",content).putExtra("goods_type",type)
                            .putExtra("search","1"));
                }
            });
            tagAll2.addView(textView2);
        }

        llHistroy.addView(tagAll2);
    }

    @OnClick({R.id.ivBack,R.id.tvSearch,R.id.iv_del})
    public void onViewClicked(View v){
        switch(v.getId()){
            case R.id.ivBack:
                getActivity().finish();
                break;
            case R.id.tvSearch:
                // Same rule as the Enter key: an empty box only shows a toast.
                if (!TextUtils.isEmpty(StringUtils.getText(etSearch))){
                    SearchHistory.addHistory(StringUtils.getText(etSearch));

                    startActivity(new Intent(getActivity(), SearchResultActivity.class)
                    .putExtra("keyword",StringUtils.getText(etSearch)).putExtra("goods_type",type)
                            .putExtra("search","1"));
                }else{

                    toastMsg("请先输入搜索内容");
                }

                break;
            case R.id.iv_del:
                // The history is reloaded after clearing, so the container now matches what SearchHistory
                // holds.
                SearchHistory.closeHistory();
                // Rebuilding after the clear finds the history empty when closeHistory empties it,
                // hiding the container.
                setSearchData();
                break;
        }
    }


    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // getActivity is used when the message is handled, up to 500 ms after onResume.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles rather than shows, so the result depends on whether the keyboard is already
            // visible.
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);

            return false;
        }
    });

    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        // Failed calls and other request codes are ignored, leaving any earlier tags in place.
        if (success && requestCode == 1){
            SearchLikeBean like = (SearchLikeBean)response;
            // Only code 200 renders tags; any other code leaves llSearch unchanged.
            if(like.getCode() == 200){
                setLike(like.getResult());
            }
        }
    }

}
