package com.jalvador.luyouhui.Fqita.QingQiuQuanXian;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks an activity's user for dangerous permissions: those already held are granted at once, the others
 * are requested under the tag; the activity hands the answer to handleResult, and the callback hears of
 * the granted list, or of the refused ones.
 */
public class PermissionManager {
    /**
     * One waiting request per tag: a second checkAsk under the same tag before the answer replaces
     * the first in this map.
     */
    private static final Map<Integer, PermissionManager> asking = new HashMap<>();

    private final Activity activity;
    /**
     * Left at 0 unless tag is called; it serves as both the map key and the request code.
     */
    private int tag;
    private final ArrayList<PermissionEnum> permissions = new ArrayList<>();
    private PerimissionsCallback callback;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager tag(int tag) {
        this.tag = tag;
        return this;
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        // Appends, so repeated calls add up and duplicates are kept.
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionManager callback(PerimissionsCallback callback) {
        this.callback = callback;
        return this;
    }

    public void checkAsk() {
        ArrayList<String> missing = new ArrayList<>();
        for (PermissionEnum permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission.getPermisson()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission.getPermisson());
            }
        }
        if (missing.isEmpty()) {
            // With nothing missing, or an empty list, the callback hears at once and no system
            // dialog shows. The callback must be set by now.
            callback.onGranted(permissions);
            return;
        }
        asking.put(tag, this);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), tag);
    }

    /** The answer to the request made under requestCode; a permission the answer leaves out (a cancelled request) counts as the system holds it. */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // Removed so a second answer under the same code is ignored; an unknown code does nothing.
        PermissionManager manager = asking.remove(requestCode);
        if (manager == null) {
            return;
        }
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> denied = new ArrayList<>();
        for (PermissionEnum permission : manager.permissions) {
            int i = Arrays.asList(permissions).indexOf(permission.getPermisson());
            boolean held = ContextCompat.checkSelfPermission(manager.activity, permission.getPermisson()) == PackageManager.PERMISSION_GRANTED;
            // Permissions absent from the answer, including those already held before the request,
            // fall back to the current check.
            if (i >= 0 && i < grantResults.length ? grantResults[i] == PackageManager.PERMISSION_GRANTED : held) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            manager.callback.onGranted(granted);
        } else {
            manager.callback.onDenied(denied);
        }
    }
}
