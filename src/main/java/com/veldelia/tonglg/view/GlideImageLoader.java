package com.veldelia.tonglg.view;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.veldelia.tonglg.base.MyApp;

/**
 * The image picker's loader: shows pictures (file paths or URLs) with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(MyApp.context).clearMemory();
    }
}
