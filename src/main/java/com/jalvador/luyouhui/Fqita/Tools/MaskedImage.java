/*
 * Draws the ImageView's picture, then the mask over it in DST_IN mode. That mode keeps each
 * picture pixel only as far as the mask pixel above it is opaque. The mask is made lazily on the
 * first draw that has a picture and a non-zero size.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 遮罩图片: draws its picture only where the mask that the subclass creates (createMask) is opaque.
 */
public abstract class MaskedImage extends ImageView {
    private static final PorterDuffXfermode MASK_MODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap mask;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract Bitmap createMask();

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A mask whose size differs from the view's is rebuilt on every draw, so createMask should
        // return a bitmap matching getWidth() and getHeight().
        if (mask == null || mask.getWidth() != getWidth() || mask.getHeight() != getHeight()) {
            mask = createMask();
        }
        // The layer confines DST_IN to the picture; without it the mask would also cut away
        // whatever lies under the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        paint.setXfermode(MASK_MODE);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
    }
}
