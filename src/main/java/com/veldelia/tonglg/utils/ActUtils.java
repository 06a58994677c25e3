package com.veldelia.tonglg.utils;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Starts screens. The values travel as extras "data", "data2" and "data3", which the opened
 * screens read back under the same keys.
 */
public class ActUtils {

    public static void ToActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void ToActivity(Context context, Class<?> cls, Serializable data, String data2) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", data);
        intent.putExtra("data2", data2);
        context.startActivity(intent);
    }

    public static void ToActivity(Context context, Class<?> cls, String data, String data2, String data3) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", data);
        intent.putExtra("data2", data2);
        intent.putExtra("data3", data3);
        context.startActivity(intent);
    }
}
