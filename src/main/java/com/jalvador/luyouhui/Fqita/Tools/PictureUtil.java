package com.jalvador.luyouhui.Fqita.Tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads pictures by their address into image views, for the screens of one context. */
public class PictureUtil {
    private final Context context;

    public PictureUtil(Context context) {
        this.context = context;
    }

    public void setImage(String url, ImageView imageView) {
        // Glide ties each load to this context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }
}
