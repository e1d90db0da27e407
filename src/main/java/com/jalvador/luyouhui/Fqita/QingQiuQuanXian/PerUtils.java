package com.jalvador.luyouhui.Fqita.QingQiuQuanXian;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Permission helpers. */
public class PerUtils {

    /** Opens the system settings page of the given package, where its permissions are switched on. */
    public static void openApplicationSettings(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        // Needed because the context may be no activity; starting an activity from one without
        // this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
