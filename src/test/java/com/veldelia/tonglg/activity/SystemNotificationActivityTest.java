/*
 * Tests the system notice list against the stub server with a logged-in user. setUp waits for the
 * four seeded notices. Each test then acts through the screen's views: the del button of row 0,
 * the right_txt clear action confirmed through the latest dialog, and the rbZS filter. A second
 * activity built in the delete test shows that the deletion reached the server.
 */
package com.veldelia.tonglg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * System notices: deleting one removes it from the list (and from the server, so a reload keeps it
 * away); clearing all asks first; the filter shows only notices of kind 1.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNotificationActivityTest {

    private SystemNotificationActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        screen = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
        list = screen.findViewById(R.id.rc_sys);
        // Four notices are seeded, so every test starts from a count of 4.
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void deletingANoticeRemovesItFromTheList() throws Exception {
        final String first = textOfRow(0);
        // findViewHolderForAdapterPosition needs row 0 to be laid out, which setup has already
        // done.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        // The deleted notice was first, so row 0 must now show a different notice's text.
        assertFalse(first.equals(textOfRow(0)));

        // A fresh screen loads the list without it.
        final RecyclerView again = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get()
                .findViewById(R.id.rc_sys);
        // The fresh screen loads from the server, so a count of 3 proves the delete was sent and
        // stored.
        Backend.await(() -> again.getAdapter().getItemCount() == 3);
    }

    @Test
    public void clearingAllAfterConfirmingEmptiesTheList() throws Exception {
        screen.findViewById(R.id.right_txt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog must be showing with its question before yes is tapped.
        assertEquals("确定清空系统通知么", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        confirm.findViewById(R.id.yes).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theFilterShowsOnlyNoticesOfKindOne() throws Exception {
        screen.findViewById(R.id.rbZS).performClick();
        // The wait ends on any change from 4, and the exact count of 2 is then asserted, so a
        // wrong count fails on the assertion rather than by timing out.
        Backend.await(() -> list.getAdapter().getItemCount() != 4);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Binds the position into a fresh holder, as SearchResultActivityTest.row does, and reads
     * tv_noti2 so rows can be compared by their text.
     */
    private String textOfRow(int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tv_noti2)).getText().toString();
    }
}
