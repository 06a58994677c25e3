/*
 * Lets the user change their nickname. change() reads the field, rejects empty or
 * over-eight-character input with a dialog, and sends the name with the stored token through
 * sHttpManager, with this activity as the callback. response() parses the reply into
 * ResChangeNameBean; only on code "200" does it post the new name as a sticky event and close with
 * a success dialog. error() just toasts the tag.
 */
package com.veldelia.tonglg.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.bean.ResChangeNameBean;
import com.veldelia.tonglg.utils.SPUtils;

@Bind(layoutId = R.layout.app_change_name_activity)
public class AppChangeNameActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {
    @BindView(R.id.sName)
    EditText sName;
    @BindView(R.id.sChange)
    TextView sChange;

    /**
     * Holds the last submitted nickname so response() broadcasts the same value that was sent.
     */
    private String name;

    @Override
    protected void initView() {
        setTitleText("修改昵称");
    }

    @Override
    protected void initListener() {
        sChange.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sChange:
                change();
                break;
        }
    }

    private void change() {
        name = getText(sName);
        if (isEmpty(name)) {
            Utils.hintDialog(this, "昵称不能为空", 2);
            return;
        }
        // length() counts UTF-16 chars, so eight Chinese characters pass and a ninth is refused.
        if (name.length() > 8) {
            Utils.hintDialog(this, "昵称过长", 2);
            return;
        }
        sHttpManager.changeName(this, SPUtils.getToken(), name, "", this);
    }

    @Override
    public void response(Object obj, String tag) {
        showLog(obj.toString());
        ResChangeNameBean resChangeNameBean = (ResChangeNameBean) gson(obj, ResChangeNameBean.class);
        // The code is compared as a string; any value other than "200" shows the failure dialog
        // and skips the broadcast.
        if (!resChangeNameBean.getCode().equals("200")) {
            Utils.hintDialog(this, "修改失败", 2);
            return;
        }
        // Sticky, so a screen that subscribes after this activity closes still receives the new
        // name.
        postSticky(null, name);
        Utils.hintDialogExit(this, "昵称修改成功", 1);
    }

    @Override
    public void error(String tag) {
        toast(tag);
    }
}
