/*
 * Binds one Context and shows short or long toasts with a single call; each call builds and shows
 * a new Toast.
 */
package com.jalvador.luyouhui.LuYouHui.Util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private final Context context;

    public ToastUtils(Context context) {
        this.context = context;
    }

    public void ToastMessageshort(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void ToastMessageLong(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
