/*
 * Search screen: the user types a keyword, picks one of two goods sources with a toggle icon, and
 * starts SearchTBResultActivity with both values as extras. Pressing Enter in the text field and
 * tapping tvSearch both go through openSearch, which refuses empty input with a toast. goods_type
 * keeps the toggle state between taps and starts as "1".
 */
package com.veldelia.tonglg.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.SearchTBResultActivity;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.utils.StringUtils;

public class TBFragment extends BaseFragment {

    @BindView(R.id.ivTB1)
    ImageView ivTB1;
    @BindView(R.id.ivSaerch1)
    ImageView ivSaerch1;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    Unbinder unbinder;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    /**
     * Holds only "1" or "2"; each ivSelect click flips it and swaps the icon to match.
     */
    private String goods_type="1";

    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_tb, null);
    }

    @Override
    public void initData() {
        // Gives the keyboard's Enter key the same effect as tapping tvSearch.
        etContent1.setOnKeyListener(onKey1);

    }


    View.OnKeyListener onKey1 = new View.OnKeyListener() {

        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // If the event is a key-down event on the "enter" button

            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

                openSearch();

                // Returning true consumes the Enter key-down so the field does not handle it too;
                // the key-up and all other keys return false.
                return true;

            }
            return false;

        }

    };

    @OnClick({R.id.ivSelect, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSelect:
                // Any value other than "1" switches to "1", so the toggle goes from 1 to 2 and
                // back to 1.
                if("1".equals(goods_type)){
                    goods_type = "2";
                    ivSelect.setImageResource(R.mipmap.icon_pdd);
                }else{
                    goods_type = "1";
                    ivSelect.setImageResource(R.mipmap.icon_tb);

                }
                break;
            case R.id.tvSearch:
                openSearch();
                break;
        }
    }


    private void openSearch() {
        String content = StringUtils.getText(etContent1);
        // TextUtils.isEmpty treats null as empty as well, so no text at all also shows the toast.
        if (!TextUtils.isEmpty(content))
            startActivity(new Intent(getActivity(), SearchTBResultActivity.class).putExtra("keyword", content).putExtra("goods_type",goods_type));
        else {
            toastMsg("请先输入搜索内容");
        }
    }
    

}
