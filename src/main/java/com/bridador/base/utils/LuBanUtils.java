package com.bridador.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bridador.base.interfaces.LuBanListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression before upload: each picture is scaled down so its longer side is at most
 * MAX_SIDE pixels and written as a JPEG into the app's cache dir. Runs off the main thread; the
 * listener gets the new paths, in the order of the input, on the main thread. A picture that can't
 * be read or written keeps its original path.
 */
public class LuBanUtils {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 70;

    public static void compress(Context context, final List<String> paths, final LuBanListener listener) {
        final File dir = new File(context.getCacheDir(), "luban");
        final List<String> source = new ArrayList<>(paths);
        new Thread(new Runnable() {
            @Override
            public void run() {
                dir.mkdirs();
                final List<String> result = new ArrayList<>();
                for (int i = 0; i < source.size(); i++) {
                    String path = source.get(i);
                    File out = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
                    result.add(compressOne(path, out) ? out.getAbsolutePath() : path);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.image(result);
                    }
                });
            }
        }).start();
    }

    private static boolean compressOne(String path, File out) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return false;
        }
        // Decode at the largest power-of-two reduction that still keeps the longer side at or
        // above MAX_SIDE, then scale exactly.
        int sample = 1;
        while (Math.max(width, height) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
