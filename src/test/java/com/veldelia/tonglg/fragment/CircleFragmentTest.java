package com.veldelia.tonglg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.bridador.base.AppConstant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.veldelia.stubserver.StubServer;
import com.veldelia.tonglg.Backend;
import com.veldelia.tonglg.R;
import com.veldelia.tonglg.activity.AppShareActivity;
import com.veldelia.tonglg.activity.AppShopDetailActivity;
import com.veldelia.tonglg.activity.PicBrowseActivity;
import com.veldelia.tonglg.bean.CircleListBean;
import com.veldelia.tonglg.view.MyGridView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleFragmentTest {

    private AppShareActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000001");
        activity = Robolectric.buildActivity(AppShareActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The list of the first tab (每日爆款, posts of type 1) once its first page has come. */
    private RecyclerView goodsPosts() throws Exception {
        Backend.await(() -> circle("1") != null && list("1").getAdapter().getItemCount() > 0);
        return list("1");
    }

    private CircleFragment circle(String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return (CircleFragment) f;
            }
        }
        return null;
    }

    private RecyclerView list(String type) {
        return circle(type).getView().findViewById(R.id.recyc);
    }

    @Test
    public void circleListsPostsAndPagesOn() throws Exception {
        final RecyclerView list = goodsPosts();
        // Five posts a page; the server has seven goods posts.
        assertEquals(5, list.getAdapter().getItemCount());
        Backend.await(() -> list("2").getAdapter().getItemCount() > 0);

        list.scrollToPosition(4);
        Backend.await(() -> list.getAdapter().getItemCount() == 7);
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.contains("key_share") && r.contains("page=2") && r.contains("type=1")));
    }

    @Test
    public void aFailedPullStopsAndAFailedPageIsAskedForAgain() throws Exception {
        goodsPosts();
        final CircleFragment circle = circle("1");
        Backend.stop();
        circle.pullRefreshLayout.setRefreshing(true);
        circle.onRefresh();
        Backend.await(() -> !circle.pullRefreshLayout.isRefreshing());

        // The second page fails too (the loading dialog stays until its answer has come).
        circle.showLoading();
        Dialog waiting = ShadowDialog.getLatestDialog();
        circle.loadMoreListener.onLoadMoreRequested();
        Backend.await(() -> !waiting.isShowing());
        Backend.start();
        circle.loadMoreListener.onLoadMoreRequested();
        Backend.await(() -> list("1").getAdapter().getItemCount() == 7);
    }

    @Test
    public void copyingACaptionPutsItOnTheClipboard() throws Exception {
        RecyclerView list = goodsPosts();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCopy).performClick();

        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("法式碎花连衣裙 券后99元", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void postsOpenTheirGoodsAndPictures() throws Exception {
        goodsPosts().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvContent).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("AppShopDetailActivity"));

        // 宣传素材: the first post has two pictures; the second one is tapped.
        Backend.await(() -> list("2").getAdapter().getItemCount() > 0);
        MyGridView pictures = list("2").findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mgv);
        pictures.getChildAt(1).findViewById(R.id.sdvPic).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(1, browse.getIntExtra("num", -1));
        assertEquals(2, browse.getStringArrayListExtra("list").size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aReusedRowShowsOnlyItsNewPost() throws Exception {
        RecyclerView list = goodsPosts();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The one-goods post's row now shows the post of four goods: its text opens no goods.
        list.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.tvContent).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Then a goods post whose picture came without small pictures.
        CircleListBean.ResultBean.DataBean post = new Gson().fromJson("{\"intro\":\"新品\",\"picts\":"
                + "[{\"pict_url\":\"p\",\"num_iid\":\"1001\"}]}", CircleListBean.ResultBean.DataBean.class);
        ((BaseQuickAdapter) list.getAdapter()).setNewData(new ArrayList<>(Collections.singletonList(post)));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(0, ((MyGridView) row.itemView.findViewById(R.id.mgv)).getAdapter().getCount());
    }

    /** Taps the share of a goods post and grants the permission asked for; returns the channel panel. */
    private PopupWindow openSharePanel(int position) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecyclerView list = goodsPosts();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvShare).performClick();

        // The screen asks for the storage permission and the user grants it.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        shadowOf(activity).getNextStartedActivity(); // the system prompt
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Waits, as time passes, for the share to go out (the chooser); returns what it sends. */
    private Intent sent() throws Exception {
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sharingAPostToQqSendsItsCardsAndCaption() throws Exception {
        PopupWindow popup = openSharePanel(0);
        // The user picks a channel once the post's pictures have come (the tap fetched them): the
        // goods picture and its two small pictures, as the server names them.
        final AtomicInteger ready = new AtomicInteger();
        for (int i = 0; i < 3; i++) {
            Picasso.with(activity).load(AppConstant.BASE_HTTP + "img/g1001_" + i + ".png").fetch(new Callback() {
                @Override
                public void onSuccess() {
                    ready.incrementAndGet();
                }

                @Override
                public void onError() {
                }
            });
        }
        Backend.await(() -> {
            // Time passes while the user looks at the panel (Picasso hands results on in batches).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ready.get() == 3;
        });
        popup.getContentView().findViewById(R.id.share_qq).performClick();

        Intent send = sent();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> pictures = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The goods picture and its two small pictures, each drawn as a card with the QR code.
        assertEquals(3, pictures.size());
        assertEquals("法式碎花连衣裙 券后99元", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharingWhileThePicturesComeMakesACardForEachGoods() throws Exception {
        // The post of four goods, shared while the server is still busy with its pictures.
        goodsPosts();
        synchronized (StubServer.class) {
            openSharePanel(1).getContentView().findViewById(R.id.share_qq).performClick();
        }
        assertEquals(4, sent().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }
}
