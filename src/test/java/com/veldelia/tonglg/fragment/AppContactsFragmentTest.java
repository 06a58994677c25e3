/*
 * Robolectric tests of the contacts page under the call tab. setUp adds eight stub contacts
 * (Chinese, Latin, digit-led, nameless and two landlines), grants the phone permissions, opens the
 * call tab, switches to the contacts page and keeps its list view. Each test reads the adapter's
 * SortModel rows through rows() or taps them. The tests check letter grouping and order, the side
 * letter bar, search by name or number, and which screen a row tap opens.
 */
package com.veldelia.tonglg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.PhoneProviders;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.AppMyCallActivity;
import com.veldelia.tonglg.activity.MyCallActivity;
import com.veldelia.tonglg.activity.system.AppMainActivity;
import com.veldelia.tonglg.view.sortABCListView.SideBar;
import com.veldelia.tonglg.view.sortABCListView.SortModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contacts page of the call tab: the phone's contacts by pinyin first letter, a search box,
 * and a tap that opens the contact card (or the card of a grouped 0838/028 line).
 */
@RunWith(RobolectricTestRunner.class)
public class AppContactsFragmentTest {

    /**
     * Both fields are set in setUp, and list stays null if no HomeCallFragment is found.
     */
    private AppMainActivity main;
    private ListView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000001");
        PhoneProviders.install();
        PhoneProviders.addContact("张三", "13900001111");
        PhoneProviders.addContact("1号店", "4008001234");
        PhoneProviders.addContact("李四", "13900002222");
        PhoneProviders.addContact("专线一", "0838-1234567");
        PhoneProviders.addContact("专线二", "028-7654321");
        PhoneProviders.addContact("Bob", "13500000000");
        PhoneProviders.addContact("阿明", "13600000000");
        // This contact has no name, for the nameless-row case.
        PhoneProviders.addContact(null, "13700003333");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.sCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCallFragment) {
                HomeCallFragment home = (HomeCallFragment) f;
                // The user taps the "通信录" tab.
                ((ViewGroup) home.tabLayout.getChildAt(0)).getChildAt(1).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // This confirms that the tab tap really moved the pager to the contacts page
                // before its list is read.
                assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.viewpager)).getCurrentItem());
                list = home.contactsFragment.getView().findViewById(R.id.country_lvcountry);
            }
        }
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Builds "letter name;" for each row, so a whole ordering is checked with one string compare.
     */
    private String rows() {
        StringBuilder sb = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            SortModel m = (SortModel) adapter.getItem(i);
            sb.append(m.getSortLetters()).append(' ').append(m.getName()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void contactsAreGroupedByFirstLetterWithHashLast() {
        // The 0838/028 lines stand as one row (the first of them); a nameless contact shows its
        // number and sorts as "未知"; the letter shows on a letter's first row.
        assertEquals("A 阿明;B Bob;L 李四;W 13700003333;Z 张三;Z 专线一;# 1号店;", rows());
        // Row 4 is 张三, the first Z row, so it shows the letter. Row 5, 专线一, is a second Z row and
        // hides it.
        TextView letter = list.getAdapter().getView(4, null, list).findViewById(R.id.catalog);
        assertEquals("Z", letter.getText().toString());
        assertEquals(View.GONE, list.getAdapter().getView(5, null, list).findViewById(R.id.catalog).getVisibility());
    }

    @Test
    public void theLetterBarJumpsToALettersFirstRow() {
        // The list's grandparent is the page root that holds the side bar, the letter popup and
        // the search box.
        View root = (View) list.getParent().getParent();
        SideBar bar = root.findViewById(R.id.sidrbar);
        // The bar is taken as 27 equal slots, A to Z and then #. A y of 26.5/27 of the height
        // falls in the middle of the last slot, #.
        float y = bar.getHeight() * 26.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#", ((TextView) root.findViewById(R.id.dialog)).getText().toString());
        // Jumping to the # row, the last of seven (index 6), scrolls the list so that row is in
        // view.
        assertEquals(6, list.getLastVisiblePosition());
        assertTrue(list.getFirstVisiblePosition() > 0);

        // Releasing the touch hides the letter popup.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.dialog).getVisibility());
    }

    @Test
    public void searchMatchesNamesAndNumbers() {
        EditText search = ((View) list.getParent().getParent()).findViewById(R.id.mSearch);
        // 李 matches by name, and 1390000 matches both 李四 and 张三 by number.
        search.setText("李");
        assertEquals("L 李四;", rows());
        search.setText("1390000");
        assertEquals("L 李四;Z 张三;", rows());
        search.setText("");
        // Clearing the search brings back all seven rows: eight contacts, with the two lines
        // merged into one.
        assertEquals(7, list.getAdapter().getCount());
    }

    @Test
    public void aContactOpensItsCardAndTheGroupRowOpensTheGroup() {
        // Position 2 is 李四 in the sorted rows. A plain contact opens MyCallActivity with the name
        // in data and the number in data2.
        list.performItemClick(null, 2, 2);
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCallActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("李四", card.getStringExtra("data"));
        assertEquals("13900002222", card.getStringExtra("data2"));

        // Position 3 is the nameless contact, whose card shows its number.
        list.performItemClick(null, 3, 3);
        Intent nameless = shadowOf(main).getNextStartedActivity();
        MyCallActivity namelessCard = Robolectric.buildActivity(MyCallActivity.class, nameless).setup().get();
        assertEquals("手机号码： 13700003333", ((TextView) namelessCard.findViewById(R.id.phone)).getText().toString());

        // Position 5 is the merged line row, which opens AppMyCallActivity listing both lines.
        list.performItemClick(null, 5, 5);
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(AppMyCallActivity.class.getName(), group.getComponent().getClassName());
        AppMyCallActivity screen = Robolectric.buildActivity(AppMyCallActivity.class, group).setup().get();
        ListView numbers = screen.findViewById(R.id.sList);
        assertEquals(2, numbers.getAdapter().getCount());
        assertEquals("专线一", ((TextView) screen.findViewById(R.id.tvs)).getText().toString());

        // The second number's call button opens a card with the 028 line's digits, dash removed.
        numbers.getAdapter().getView(1, null, numbers).findViewById(R.id.goCall).performClick();
        Intent card2 = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyCallActivity.class.getName(), card2.getComponent().getClassName());
        assertEquals("0287654321", card2.getStringExtra("data2"));
    }
}
