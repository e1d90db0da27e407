/*
 * Stand-in for BGABanner (cn.bingoogolapple.bgabanner), which the registry does not serve: a
 * ViewPager of one ImageView per model, filled by the adapter, with a dot per page (and the
 * page's tip, if tips are given); it turns to the next page every 3 s when auto play is on.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * setData() makes the pages and dots and restarts the timer. The turn runnable moves one page
 * forward, wrapping from the last page to the first, and then reschedules itself through
 * schedule(). schedule() only posts while auto play is on, there are two or more pages and the
 * view is attached, so detaching the view stops the turning.
 */
public class BGABanner extends FrameLayout {
    private static final int INTERVAL = 3000;
    private final ViewPager pager;
    private final LinearLayout dots;
    private final TextView tip;
    private final List<View> pages = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private boolean autoPlayAble = true;

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            schedule();
        }
    };

    /**
     * Only FrameLayout reads attrs here, so the banner_ XML attributes that BGABanner itself reads
     * for its dots, tips and play timing have no effect in this class.
     */
    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        bottom.addView(tip, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bottom.addView(dots);
        int pad = dp(6);
        bottom.setPadding(pad, pad, pad, pad);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        schedule();
    }

    /** One page per model, each an ImageView the adapter fills; tips (or null) go with the pages. */
    @SuppressWarnings("unchecked")
    public void setData(List<? extends Object> models, List<String> tips) {
        this.tips = tips;
        pages.clear();
        dots.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages.add(page);
            if (adapter != null) {
                adapter.fillBannerItem(this, page, models.get(i), i);
            }
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(4);
            dots.addView(dot, params);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showPage(0);
        schedule();
    }

    private void showPage(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(dot);
        }
        tip.setText(tips != null && position < tips.size() ? tips.get(position) : "");
    }

    private void schedule() {
        removeCallbacks(turn);
        if (autoPlayAble && pages.size() > 1 && isAttachedToWindow()) {
            postDelayed(turn, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
