package com.jalvador.luyouhui.LuYouHui.Util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 本地图片加载: shows a picture from a file path or a drawable through universal-image-loader,
 * which the calling screen has initialised.
 */
public class LoadLocalImageUtil {
    private static final LoadLocalImageUtil instance = new LoadLocalImageUtil();

    public static LoadLocalImageUtil getInstance() {
        return instance;
    }

    /** A picture from the SD card (a file path). */
    public void displayFromSDCard(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + uri, imageView);
    }

    /** A picture from the app's drawables. */
    public void displayFromDrawable(int imageId, ImageView imageView) {
        ImageLoader.getInstance().displayImage("drawable://" + imageId, imageView);
    }
}
