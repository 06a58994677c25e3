package com.veldelia.tonglg.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * QR codes and view snapshots for screens that don't handle encoding errors: a code that can't be
 * made comes back as null.
 */
public class CodeUtils {

    public static Bitmap create2Code(String str, int size) {
        try {
            return EncodingHandler.create2Code(str, size);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap viewSaveToImage(View view) {
        return EncodingHandler.viewSaveToImage(view);
    }
}
