package com.veldelia.tonglg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Form, size and phone helpers.
 */
public class Utility {

    public static int dp22px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * True when the field holds text; otherwise toasts msg and returns false.
     */
    public static boolean getContent(EditText editText, String msg) {
        if (TextUtils.isEmpty(getContent(editText))) {
            Toast.makeText(editText.getContext(), msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The field's text with surrounding blanks removed.
     */
    public static String getContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Calls the number (CALL_PHONE is granted before this is called).
     */
    public static void makePhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
