package com.jalvador.luyouhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView for heads and icons that can show its picture cut to a circle: shape type 1 is a
 * circle (the circle that fits the view), any other type the plain rectangle.
 */
public class EaseImageView extends ImageView {
    private final Path clip = new Path();
    private int shapeType;

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw so the picture is drawn only inside the circle. Its
        // radius is half the shorter side, so a 100x60 view gets a 60 px circle at its centre.
        if (shapeType == 1) {
            // Reset first, or each draw would add another circle to the path.
            clip.reset();
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
