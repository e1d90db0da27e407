/*
 * Collects touches into one Path, which onDraw paints over a white fill. getBitMap reuses onDraw
 * on an off-screen canvas, so the saved picture matches the screen, and clear() empties both the
 * path and the signed flag.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 签名板: the finger's strokes make one path; getTouched tells whether anything was signed, getBitMap
 * draws the signature black on white at the pad's size.
 */
public class LinePathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean touched = false;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each finger-down starts a new stroke without joining it to the last one, so
                // separate strokes stay apart within the one path.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // An up event alone also sets touched, so a tap with no movement counts as signed.
                touched = true;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
    }

    public boolean getTouched() {
        return touched;
    }

    public Bitmap getBitMap() {
        // createBitmap rejects a zero width or height, so a pad that has not been laid out yet
        // yields a 1×1 white bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        onDraw(new Canvas(bitmap));
        return bitmap;
    }

    public void clear() {
        path.reset();
        touched = false;
        invalidate();
    }
}
