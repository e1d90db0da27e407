/*
 * Reads and writes int, long, boolean and String values in the private SharedPreferences file
 * named by SETTING. Every method reopens the file by name, so the helpers share no state apart
 * from that file. Writes use commit, which saves to disk before returning.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述: SharedPreferences 存取工具类
 */

@SuppressWarnings("all")
public class SharePreferenceUtil {

    /**
     * The preferences file name used by all methods here. A key written as one type must be read
     * back as the same type, or SharedPreferences throws ClassCastException.
     */
    public static final String SETTING = "Setting";


    //----------------------------------存取设置-----------------------------------------------------------------
    /**
     * 存入int
     */
    public static void putValue(Context context, String key, int value){
        SharedPreferences setting = context.getSharedPreferences(SETTING, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putInt(key, value);
        // commit writes synchronously and returns a success flag, which is discarded here; the
        // three other put methods do the same.
        editor.commit();
    }

    /**
     * 存入long
     */
    public static void putValue(Context context, String key, long value){
        SharedPreferences setting = context.getSharedPreferences(SETTING, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 存入boolean
     */
    public static void putValue(Context context, String key, boolean  value){
        SharedPreferences setting = context.getSharedPreferences(SETTING, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * 存入String
     */
    public static void putValue(Context context, String key, String  value){
        SharedPreferences setting = context.getSharedPreferences(SETTING, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(key, value);
        editor.commit();
    }

    //----------------------------------取出设置-----------------------------------------------------------------
    /**
     * 取出int
     */
    public static int getValue(Context context, String key, int defaultValue){
        SharedPreferences setting = context.getSharedPreferences(SETTING, Activity.MODE_PRIVATE);
        // defaultValue is returned only when the key is absent.
        return setting.getInt(key, defaultValue);
    }
    /**
     * 取出boolean
     */
    public static boolean getValue(Context context, String key, boolean defaultValue){
        SharedPreferences setting = context.getSharedPreferences(SETTING, Activity.MODE_PRIVATE);
        return setting.getBoolean(key, defaultValue);
    }
    /**
     * 取出String
     */
    public static String getValue(Context context, String key, String defaultValue){
        SharedPreferences setting = context.getSharedPreferences(SETTING, Activity.MODE_PRIVATE);
        return setting.getString(key, defaultValue);
    }
    /**
     * 取出long
     */
    public static Long getValue(Context context, String key, long defaultValue){
        SharedPreferences setting = context.getSharedPreferences(SETTING, Activity.MODE_PRIVATE);
        return setting.getLong(key, defaultValue);
    }

}
