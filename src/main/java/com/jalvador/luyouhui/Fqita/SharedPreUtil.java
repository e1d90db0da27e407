package com.jalvador.luyouhui.Fqita;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvador.luyouhui.Fqita.Tools.SharePreferenceUtil;

/** The app's stored settings and login data, as strings; a missing key reads as "". The store is SharePreferenceUtil's. */
public class SharedPreUtil {
    private final SharedPreferences sp;

    public SharedPreUtil(Context context) {
        sp = context.getSharedPreferences(SharePreferenceUtil.SETTING, Context.MODE_PRIVATE);
    }

    public String getToggleString(String key) {
        return sp.getString(key, "");
    }

    public void setToggleString(String key, String value) {
        // commit writes at once, so the value is stored when this returns, at the cost of blocking
        // the caller.
        sp.edit().putString(key, value).commit();
    }

    public void clearData() {
        sp.edit().clear().commit();
    }
}
