package com.veldelia.tonglg.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * View snapshots.
 */
public class BitmapUtil {

    /**
     * A new bitmap of the laid-out view on white; the caller may recycle it.
     */
    public static Bitmap viewSaveToImage(View view) {
        return EncodingHandler.viewSaveToImage(view);
    }
}
