package com.veldelia.tonglg.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.veldelia.tonglg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Advert carousel on a given ViewPager: one picture page per entry of the list, one dot per page
 * in the given point bar, and a turn to the next page (back to the first after the last) every
 * interval milliseconds. An entry is a picture URL or "drawable://" followed by a resource id.
 * Turning pauses while the user drags a page.
 */
public class AdvertHorizontalUtil {

    private static final String DRAWABLE = "drawable://";

    private final Activity activity;
    private final ViewPager viewPager;
    private final LinearLayout llPoint;
    private final int interval;
    private final AdvertisCallBack callBack;
    private final List<String> list = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = list.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String img = list.get(position);
            if (img != null && img.startsWith(DRAWABLE)) {
                imageView.setImageResource(Integer.parseInt(img.substring(DRAWABLE.length())));
            } else {
                Glide.with(activity).load(img).asBitmap().into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        Drawable drawable = imageView.getDrawable();
                        Bitmap icon = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                        callBack.AdvertisClick(position, icon);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt when the list is replaced.
            return POSITION_NONE;
        }
    };

    public AdvertHorizontalUtil(Activity activity, ViewPager viewPager, LinearLayout llPoint, List imgs,
                                int interval, AdvertisCallBack callBack) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.llPoint = llPoint;
        this.interval = interval;
        this.callBack = callBack;
        setData(imgs);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
                if (AdvertHorizontalUtil.this.callBack != null) {
                    AdvertHorizontalUtil.this.callBack.AdvertisChange(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (!turning) {
                    return;
                }
                // A drag holds the carousel; it turns again a full interval after the page settles.
                handler.removeCallbacks(turn);
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    handler.postDelayed(turn, AdvertHorizontalUtil.this.interval);
                }
            }
        });
        makePoints();
    }

    /**
     * Starts turning the pages.
     */
    public void startTrans() {
        turning = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, interval);
    }

    /**
     * Turns again after a pause (for example when the screen comes back), without doubling the
     * timer.
     */
    public void continueTrans() {
        if (turning) {
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, interval);
        }
    }

    /**
     * Shows a new list of pictures from the first page on.
     */
    public void setList(List imgs) {
        setData(imgs);
        adapter.notifyDataSetChanged();
        makePoints();
        viewPager.setCurrentItem(0, false);
    }

    private void setData(List imgs) {
        list.clear();
        if (imgs != null) {
            for (Object img : imgs) {
                list.add(img == null ? null : img.toString());
            }
        }
    }

    private void makePoints() {
        llPoint.removeAllViews();
        int size = (int) (6 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            ImageView point = new ImageView(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            point.setLayoutParams(lp);
            point.setScaleType(ImageView.ScaleType.FIT_XY);
            llPoint.addView(point);
        }
        selectPoint(viewPager.getCurrentItem());
    }

    private void selectPoint(int position) {
        for (int i = 0; i < llPoint.getChildCount(); i++) {
            ((ImageView) llPoint.getChildAt(i)).setImageResource(i == position ? R.mipmap.ic_dot_pressed : R.mipmap.ic_dot_normal);
        }
    }

    /**
     * AdvertisClick gets the tapped page and its picture (null while it is not loaded yet);
     * AdvertisChange gets the page that became current.
     */
    public interface AdvertisCallBack {
        void AdvertisClick(int position, Bitmap icon);

        void AdvertisChange(int position);
    }
}
