/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which the registry does not serve: a
 * layout that holds its content, shows a header while refreshing and a footer while loading more.
 * Pulling the content down from its top starts a refresh, pulling it up from its end loads more
 * (or autoRefresh does it); each calls its listener and lasts until finishRefresh/finishLoadmore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int triggerDistance;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // attrs goes only to FrameLayout: none of the library's srl XML attributes, such as those
        // that enable refresh or loading more, are read, so both stay on until their setters are
        // called.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        newHeader.getView().setVisibility(GONE);
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public void setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        newFooter.getView().setVisibility(GONE);
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void autoRefresh() {
        autoRefresh(0);
    }

    @Override
    public void autoRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (enableRefresh && !refreshing && !loading) {
                    // The refresh begins at once, without the header sliding down first as the
                    // library's autoRefresh animates it.
                    startRefresh();
                }
            }
        }, delayed);
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshing = false;
                    settle(0);
                    header.getView().setVisibility(GONE);
                }
            }
        }, delayed);
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(0);
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    settle(0);
                    footer.getView().setVisibility(GONE);
                }
            }
        }, delayed);
    }

    private void startRefresh() {
        refreshing = true;
        if (header == null) {
            setRefreshHeader(new MaterialHeader(getContext()));
        }
        header.getView().setVisibility(VISIBLE);
        settle(Math.max(header.getView().getHeight(), triggerDistance));
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadmore() {
        loading = true;
        if (footer == null) {
            setRefreshFooter(new BallPulseFooter(getContext()));
        }
        View view = footer.getView();
        view.setVisibility(VISIBLE);
        if (footer.getSpinnerStyle() == SpinnerStyle.Scale) {
            view.setScaleY(0f);
            view.animate().scaleY(1f);
        }
        settle(-Math.max(view.getHeight(), triggerDistance));
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
    }

    /** The view the layout holds: its child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private void settle(int offset) {
        View content = content();
        if (content != null) {
            content.animate().translationY(offset);
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Follows a pull: returns true once the gesture belongs to this layout. */
    private boolean track(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dragging == 0 && !refreshing && !loading && content != null && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && enableRefresh && !canScroll(content, -1)) {
                        dragging = 1;
                    } else if (dy < 0 && enableLoadmore && !canScroll(content, 1)) {
                        dragging = -1;
                    }
                }
                if (dragging != 0) {
                    // Only the content follows the finger, by half its travel, while the header or
                    // footer stays hidden until the release starts a refresh or load; the library
                    // shows and moves them during the pull.
                    content.setTranslationY(dragging * Math.max(0f, dragging * dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0 && content != null) {
                    boolean far = Math.abs(content.getTranslationY()) >= triggerDistance;
                    int pulled = dragging;
                    dragging = 0;
                    if (far && pulled > 0) {
                        startRefresh();
                    } else if (far) {
                        startLoadmore();
                    } else {
                        settle(0);
                    }
                    return true;
                }
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }
}
