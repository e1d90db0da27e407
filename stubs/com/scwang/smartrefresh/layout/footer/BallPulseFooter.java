/* Stand-in for SmartRefreshLayout's BallPulseFooter: three dots that pulse one after the other while more loads. */
package com.scwang.smartrefresh.layout.footer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends LinearLayout implements RefreshFooter {
    private final ObjectAnimator[] pulses = new ObjectAnimator[3];
    private SpinnerStyle spinnerStyle;

    public BallPulseFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * density));
        int size = (int) (8 * density);
        for (int i = 0; i < pulses.length; i++) {
            View ball = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFF888888);
            ball.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(ball, params);
            // The dots fade in alpha, all in one fixed grey; the library's ball pulse changes the
            // dots' size, and their colours can be set.
            pulses[i] = ObjectAnimator.ofFloat(ball, "alpha", 1f, 0.2f);
            pulses[i].setDuration(375);
            pulses[i].setStartDelay(i * 125L);
            pulses[i].setRepeatCount(ValueAnimator.INFINITE);
            pulses[i].setRepeatMode(ValueAnimator.REVERSE);
        }
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        pulse(isShown());
    }

    @Override
    protected void onDetachedFromWindow() {
        pulse(false);
        super.onDetachedFromWindow();
    }

    private void pulse(boolean on) {
        for (int i = 0; pulses != null && i < pulses.length && pulses[i] != null; i++) {
            if (on) {
                pulses[i].start();
            } else {
                pulses[i].cancel();
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
