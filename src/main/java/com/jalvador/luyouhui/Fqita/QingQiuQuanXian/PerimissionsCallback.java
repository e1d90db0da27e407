/*
 * Callback pair that reports which PermissionEnum entries were granted and which were denied.
 */
package com.jalvador.luyouhui.Fqita.QingQiuQuanXian;

import java.util.ArrayList;

/**
 权限回调
 */
public interface PerimissionsCallback {
    void onGranted(ArrayList<PermissionEnum> PermissionEnum);//通过权限

    void onDenied(ArrayList<PermissionEnum> PermissionEnum);//拒绝权限
}
