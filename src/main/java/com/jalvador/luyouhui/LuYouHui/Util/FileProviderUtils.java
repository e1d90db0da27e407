/*
 * Builds a Uri for a local file and attaches it to an Intent, choosing by API level. On 24 and
 * above the Uri comes from FileProvider under the authority package name plus ".FileProvider", and
 * read permission (plus write when writeAble is true) is granted on the Intent. Below 24 a plain
 * file Uri is used and no flags are added.
 */
package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProviderUtils {
    public static Uri uriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            // For package a.b the authority is "a.b.FileProvider", so it must match the authority
            // the app's FileProvider is registered under.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static void setIntentDataAndType(Activity context, Intent intent, String type, File file,
                                            boolean writeAble) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(uriFromFile(context, file), type);
            // Without this grant the receiving app cannot open the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * Unlike the File overload, this one uses the given Uri as is on every API level and only
     * decides whether to add the grant flags.
     */
    public static void setIntentDataAndType(Context context, Intent intent, String type, Uri uri,
                                            boolean writeAble) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(uri, type);
        }
    }
}
