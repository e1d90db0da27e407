/* Stand-in for SmartRefreshLayout's MaterialHeader: a spinning circle, over a curved wave in the theme's colour if asked. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private boolean showBezierWave;

    public MaterialHeader(Context context) {
        super(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMinimumHeight(size * 3 / 2);
        // A plain system ProgressBar spins from the start; the library draws its own circle, which
        // grows with the pull before it spins.
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
        TypedValue primary = new TypedValue();
        boolean themed = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
        wavePaint.setColor(themed && primary.type >= TypedValue.TYPE_FIRST_COLOR_INT ? primary.data : 0xFF3F51B5);
        setWillNotDraw(false);
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        showBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showBezierWave) {
            int w = getWidth();
            int h = getHeight();
            wave.reset();
            wave.lineTo(w, 0);
            wave.lineTo(w, h / 2f);
            wave.quadTo(w / 2f, h * 1.3f, 0, h / 2f);
            wave.close();
            canvas.drawPath(wave, wavePaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public View getView() {
        return this;
    }
}
