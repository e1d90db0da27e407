/*
 * Loads images into ImageViews with Glide from a string that is either a numeric resource id or a
 * URL/path. Each method first tries Integer.parseInt. If that succeeds, the number is loaded as a
 * resource. If anything in the try throws, the catch loads the raw string with full disk caching
 * and a placeholder specific to that method. The methods differ only in placeholder image, except
 * that setImg2 also skips the string load once its Activity is destroyed.
 */
package com.jalvador.luyouhui.LuYouHui.Util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalvador.luyouhui.R;

public class GlideUtil {
    public static void setImg(Context context, String iconUrl, ImageView icon) {
        try {
            // "2131230800" parses and loads as a resource id, while "a.png" throws
            // NumberFormatException and falls to the catch; a null string also throws and ends up
            // there.
            int anInt = Integer.parseInt(iconUrl);
            Glide.with(context).load(anInt).into(icon);
        } catch (Exception e) {
            // DiskCacheStrategy.ALL keeps both the original and the resized image on disk, so
            // repeated loads of the same URL avoid the network.
            Glide.with(context).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.r7).into(icon);
        }
    }

    public static void setstarImg(Context context, String iconUrl, ImageView icon) {
        try {
            int anInt = Integer.parseInt(iconUrl);
            Glide.with(context).load(anInt).into(icon);
        } catch (Exception e) {
            Glide.with(context).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.start2).into(icon);
        }
    }

    public static void setImg1(Context context, String iconUrl, ImageView icon) {
        try {
            int anInt = Integer.parseInt(iconUrl);
            Glide.with(context).load(anInt).into(icon);
        } catch (Exception e) {
            Glide.with(context).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_logo2).into(icon);
        }
    }

    public static void setImgTop(Context context, String iconUrl, ImageView icon) {
        try {
            int anInt = Integer.parseInt(iconUrl);
            Glide.with(context).load(anInt).into(icon);
        } catch (Exception e) {
            Glide.with(context).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.tx).into(icon);
        }
    }
    /**
     * Activity.isDestroyed needs API 17, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void setImg2(Activity mac, String iconUrl, ImageView icon) {
        try {
            int anInt = Integer.parseInt(iconUrl);
            Glide.with(mac).load(anInt).into(icon);
        } catch (Exception e) {
            // Starting a Glide load for a destroyed Activity throws, so the string load is skipped
            // in that state.
            if (!mac.isDestroyed())
                Glide.with(mac).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.r7).into(icon);
        }
    }
}
