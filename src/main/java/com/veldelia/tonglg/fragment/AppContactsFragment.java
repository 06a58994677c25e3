/*
 * Shows the phone's contacts as a list sorted by pinyin, with a letter side bar and a search box.
 * All loading happens in onResume, so the data is rebuilt every time the fragment resumes.
 * Contacts whose mobile starts with 0838 or 028 are taken out into repets, and only the first of
 * them is put back as a single group row. initViews turns the remaining contacts into tagged,
 * sorted SortModel rows, and it sets up the adapter and listeners. Tapping the group row posts
 * repets as a sticky event before opening AppMyCallActivity; any other row opens MyCallActivity.
 */
package com.veldelia.tonglg.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.bean.EventBean;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.AppMyCallActivity;
import com.veldelia.tonglg.activity.MyCallActivity;
import com.veldelia.tonglg.activity.system.AppMainActivity;
import com.veldelia.tonglg.adapter.SortAdapter;
import com.veldelia.tonglg.base.BaseFragment;
import com.veldelia.tonglg.bean.Contact;
import com.veldelia.tonglg.utils.ActUtils;
import com.veldelia.tonglg.utils.GetContactsInfo;
import com.veldelia.tonglg.view.sortABCListView.CharacterParser;
import com.veldelia.tonglg.view.sortABCListView.PinyinComparator;
import com.veldelia.tonglg.view.sortABCListView.SideBar;
import com.veldelia.tonglg.view.sortABCListView.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AppContactsFragment extends BaseFragment {


    @BindView(R.id.mSearch)
    EditText mSearch;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;


    /**
     * Holds the full sorted list; filterData always filters from this list, never from the list
     * currently shown.
     */
    private List<SortModel> mSourceDateList;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    /**
     * Holds the contacts removed from the main list; it is what the group row hands to
     * AppMyCallActivity.
     */
    private List<Contact> repets;


    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.sort_activity, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        //获取电话本中的所有的联系人
        GetContactsInfo getContactsInfo = new GetContactsInfo(getActivity());
        Map<String, Contact> map = getContactsInfo.getContactInfo();
        // An entry under the key "Exception" marks a failed contacts read. The cast assumes the
        // host activity is AppMainActivity. Loading carries on after the dialog is shown.
        Contact contact = map.get("Exception");
        if (contact != null) {
            //显示权限对话框
            AppMainActivity mainActivity = (AppMainActivity) getActivity();
            mainActivity.setHomeCheck();//跳转到主页
            mainActivity.showPermissionDialog();//显示权限对话框
        }
        selectContact = getContactsInfo.selectData("", map);

        repets = new ArrayList<Contact>();
        //把号码以0838或028开头的联系人移出列表，归入repets中
        Iterator<Contact> it = selectContact.iterator();
        // Removal goes through the iterator, because removing from the list directly during
        // iteration would fail on the next step.
        while (it.hasNext()) {
            Contact x = it.next();
            if (!TextUtils.isEmpty(x.getMobile())) {
                String phone = x.getMobile();
                if(phone.startsWith("0838")||phone.startsWith("028")){
                    // Prefixing "0838" is what later lets filledData tag this contact as the group
                    // row. For example, a contact with mobile 02812345 and job number 7 gets job
                    // number 08387 and is tagged "list".
                    x.setJobNum("0838"+x.getJobNum());
                    repets.add(x);
                    it.remove();
                }
            }
        }
        if (repets != null && repets.size() > 0) {
            // Only the first grouped contact is put back, so the whole group shows as one row.
            selectContact.add(repets.get(0));
        }

        initViews();
    }

    /**
     * The contact list after grouping; filledData reads it in initViews.
     */
    ArrayList<Contact> selectContact;

    private void initViews() {
        characterParser = CharacterParser.getInstance();//汉字转拼音
        pinyinComparator = new PinyinComparator();//拼音比较
        sideBar.setTextView(dialog);//字母搜索
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                // The adapter returns -1 when no row starts with the touched letter, and in that
                // case the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));//获取开头第一个字符
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        // 监听点击事件
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //推荐列表
                int index = position - sortListView.getHeaderViewsCount();
                SortModel sortModel = (SortModel) adapter.getItem(index);
                // The "list" tag comes from filledData and marks the row that stands for every
                // contact in repets.
                if (sortModel.getTag() != null && sortModel.getTag().equals("list")) {
                    toastMsg("列表");
                    // The event is sticky, so AppMyCallActivity can still receive it after it
                    // starts and registers.
                    EventBus.getDefault().postSticky(new EventBean(repets));
                    ActUtils.ToActivity(getActivity(), AppMyCallActivity.class);
                } else {
                    ActUtils.ToActivity(getActivity(), MyCallActivity.class
                            , sortModel.getContact().getFirstName(),
                            sortModel.getContact().getMobile(),"");
                }
            }
        });

        // Runs after the listeners are set but before the adapter exists, and both sorts use the
        // same pinyinComparator.
        mSourceDateList = filledData(selectContact);
        // 根据a-z进行排序源数据
        Collections.sort(mSourceDateList, pinyinComparator);
        adapter = new SortAdapter(getActivity(), mSourceDateList);
        sortListView.setAdapter(adapter);

        //根据输入框输入值的改变来过滤搜索
        mSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<Contact> selectList) {
        // Builds one row per contact. The displayed name falls back to the mobile number when the
        // first name is empty. The index letter is the first character of the name's pinyin, in
        // upper case.
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < selectList.size(); i++) {
            SortModel sortModel = new SortModel();
            String pinyin;
            //名字为空时显示号码
            if (TextUtils.isEmpty(selectList.get(i).getFirstName())) {
                sortModel.setName(selectList.get(i).getMobile());
                // A contact with no name is filed under the first letter of the spelling of this
                // fixed placeholder, not under its number.
                pinyin = characterParser.getSpelling("未知");
            } else {
                sortModel.setName(selectList.get(i).getFirstName());
                //汉字转换成拼音
                pinyin = characterParser.getSpelling(selectList.get(i).getFirstName());
            }
            if (!TextUtils.isEmpty(selectList.get(i).getJobNum())) {
                String job = selectList.get(i).getJobNum();
                if (job.startsWith("0838")) {
                    sortModel.setTag("list");
                }
            }
            // For example, pinyin "zhang" gives "Z"; pinyin that starts with a digit such as "1"
            // fails the A-Z test and goes under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModel.setContact(selectList.get(i));
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        // An empty query shows the source list itself rather than a copy, so the sort below
        // reorders mSourceDateList in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mSourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : mSourceDateList) {
                String name = sortModel.getName();
                String mobile = sortModel.getContact().getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    // Matching is a case-sensitive substring test on the name, plus the mobile
                    // when one exists. For example, "138" keeps any contact whose number contains
                    // 138.
                    if (name.contains(filterStr) || mobile.contains(filterStr)) {
                        filterDateList.add(sortModel);
                    }
                } else {
                    if (name.contains(filterStr)) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

}
