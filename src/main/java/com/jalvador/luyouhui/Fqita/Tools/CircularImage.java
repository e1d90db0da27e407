/*
 * Supplies MaskedImage with a mask: createMask draws an opaque black anti-aliased oval filling a
 * bitmap the size of the view, which gives a circle when width equals height and an ellipse
 * otherwise.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形图片
 */
public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so this
        // must run after the view has been laid out.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff000000);

        float width = (float) getWidth();
        float height = (float) getHeight();
        RectF oval = new RectF(0, 0, width, height);
        canvas.drawOval(oval, paint);
        return mask;
    }
}
