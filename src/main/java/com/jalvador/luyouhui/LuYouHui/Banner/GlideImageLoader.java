package com.jalvador.luyouhui.LuYouHui.Banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/** Puts each banner page's picture (its address) into the page, through Glide. */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide.with(context) ties the load to that context, so the load stops when the screen
        // goes.
        Glide.with(context).load(path).into(imageView);
    }
}
