/* Stand-in for Banner 1.4's ImageLoader: the app's subclass puts each image into its page. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
