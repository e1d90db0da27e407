package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Files handed to other apps (the camera, the package installer): their content URI through the
 * app's FileProvider, as FileProviderUtils makes it (the provider and its paths are in the
 * manifest and xml/file_paths.xml).
 */
public class FileUtils extends FileProviderUtils {

    public static Uri getUriForFile(Context context, File file) {
        return uriFromFile(context, file);
    }

    /** Starts the camera to take a picture into file; the result comes back under requestCode. */
    public static void startActionCapture(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, file));
        // The camera app writes the picture through this URI, so it needs write permission as well
        // as read.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
