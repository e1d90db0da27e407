/*
 * Maps Android dangerous permission strings and permission group strings to enum constants, each
 * with a Chinese display label. onResultPermissions turns a permission string back into its
 * constant by a linear, case-insensitive scan of all values. The getters expose the raw string for
 * platform calls and the label for text shown to the user.
 */
package com.jalvador.luyouhui.Fqita.QingQiuQuanXian;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

/**
 权限申请枚举 DANGEROUS_PERMISSIONS
 */
@SuppressLint("InlinedApi")
public enum PermissionEnum {
    /**
     * Labels are not unique: for example, READ_PHONE_STATE, CALL_PHONE and READ_CALL_LOG all show
     * 电话, so a label cannot identify one permission.
     */
    BODY_SENSORS("android.permission.BODY_SENSORS", "传感器"),
    READ_CALENDAR("android.permission.READ_CALENDAR", "日历"),
    WRITE_CALENDAR("android.permission.WRITE_CALENDAR", "日历"),
    READ_CONTACTS("android.permission.READ_CONTACTS", "联系人"),
    WRITE_CONTACTS("android.permission.WRITE_CONTACTS", "联系人"),
    GET_ACCOUNTS("android.permission.GET_ACCOUNTS", "手机账户列表"),
    READ_EXTERNAL_STORAGE("android.permission.READ_EXTERNAL_STORAGE", "内存卡"),
    WRITE_EXTERNAL_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE", "内存卡"),
    ACCESS_FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION", "定位"),
    ACCESS_COARSE_LOCATION("android.permission.ACCESS_COARSE_LOCATION", "定位"),
    RECORD_AUDIO("android.permission.RECORD_AUDIO", "录音"),
    READ_PHONE_STATE("android.permission.READ_PHONE_STATE", "电话"),
    CALL_PHONE("android.permission.CALL_PHONE", "电话"),
    READ_CALL_LOG("android.permission.READ_CALL_LOG", "电话"),
    WRITE_CALL_LOG("android.permission.WRITE_CALL_LOG", "电话"),
    /**
     * Uses the com.android.voicemail.permission prefix rather than android.permission.
     */
    ADD_VOICEMAIL("com.android.voicemail.permission.ADD_VOICEMAIL", "语音信箱"),
    USE_SIP("android.permission.USE_SIP", "视频"),
    PROCESS_OUTGOING_CALLS("android.permission.PROCESS_OUTGOING_CALLS", "电话"),
    CAMERA("android.permission.CAMERA", "相机"),
    SEND_SMS("android.permission.SEND_SMS", "发送短信"),
    RECEIVE_SMS("android.permission.RECEIVE_SMS", "接收短信"),
    READ_SMS("android.permission.READ_SMS", "读取短信"),
    RECEIVE_WAP_PUSH("android.permission.RECEIVE_WAP_PUSH", "接收Wap Push"),
    RECEIVE_MMS("android.permission.RECEIVE_MMS", "接收彩信"),

    /**
     * Group entries hold permission group names, so a lookup finds them only when the exact group
     * string is passed.
     */
    GROUP_CALENDAR("android.permission-group.CALENDAR", "日历"),
    GROUP_CAMERA("android.permission-group.CAMERA", "相机"),
    GROUP_CONTACTS("android.permission-group.CONTACTS", "联系人"),
    GROUP_LOCATION("android.permission-group.LOCATION", "位置"),
    GROUP_MICROPHONE("android.permission-group.MICROPHONE", "麦克风"),
    GROUP_PHONE("android.permission-group.PHONE", "电话"),
    GROUP_SENSORS("android.permission-group.SENSORS", "传感器"),
    GROUP_SMS("android.permission-group.SMS", "短信"),
    GROUP_STORAGE("android.permission-group.STORAGE", "内存卡");

    private final String permisson;
    private String name_cn;

    PermissionEnum(String permisson, String s) {
        this.permisson = permisson;
        name_cn = s;
    }

    /**
     * @param permission 返回权限
     * @return 查找权限, 如果查找到, 则, 返回该权限, 没有为null
     */
    public static PermissionEnum onResultPermissions(@NonNull String permission) {
        // Scans in declaration order and returns the first case-insensitive match. The permission
        // strings are distinct, so order does not change the result. An unknown string returns
        // null, and a null argument would throw on equalsIgnoreCase.
        PermissionEnum[] permission1 = values();
        for (PermissionEnum aPermission1 : permission1) {
            if (permission.equalsIgnoreCase(aPermission1.permisson))
                return aPermission1;
        }
        return null;
    }

    /**
     * Raw permission string in the form the platform expects.
     */
    public String getPermisson() {
        return permisson;
    }

    /**
     * Chinese label for display; several constants share the same label.
     */
    public String getName_cn() {
        return name_cn;
    }
}
