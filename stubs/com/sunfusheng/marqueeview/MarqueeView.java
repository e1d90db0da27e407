/*
 * Stand-in for MarqueeView (com.sunfusheng.marqueeview), which the registry does not serve: a
 * ViewFlipper that shows a text one line at a time, each line sliding up after the other; a tap
 * on a line reaches the item click listener.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        slide.setDuration(500);
        return slide;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Shows the text, cut into lines as wide as the view (one line while it has no width yet). */
    public void startWithText(String text) {
        stopFlipping();
        removeAllViews();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int start = 0;
        do {
            final TextView line = new TextView(getContext());
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            int end = width <= 0 || text.isEmpty() ? text.length()
                    : start + Math.max(1, line.getPaint().breakText(text, start, text.length(), true, width, null));
            line.setText(text.substring(start, end));
            final int position = getChildCount();
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, line);
                    }
                }
            });
            addView(line);
            start = end;
        } while (start < text.length());
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
