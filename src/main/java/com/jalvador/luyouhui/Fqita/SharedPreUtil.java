package com.jalvador.luyouhui.Fqita;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings and login data, as strings; a missing key reads as "". */
public class SharedPreUtil {
    private final SharedPreferences sp;

    public SharedPreUtil(Context context) {
        sp = context.getSharedPreferences("luyouhui", Context.MODE_PRIVATE);
    }

    public String getToggleString(String key) {
        return sp.getString(key, "");
    }

    public void setToggleString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public void clearData() {
        sp.edit().clear().commit();
    }
}
