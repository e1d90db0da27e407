/*
 * Lays out the header, the subclass's scrollable view and the footer in a vertical column, with
 * the middle view taking all spare height. onInterceptTouchEvent records where a touch starts and
 * takes the gesture once it has moved a quarter of the threshold toward an end that may be pulled.
 * onTouchEvent then shows that end's label and, on a release past the threshold, marks a refresh
 * and calls the listener. No new pull is accepted until onRefreshComplete clears that state.
 */
package com.jalvador.luyouhui.PullToRefreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view that holds a scrollable view between a header and a footer. Pulling down at its start
 * (or up at its end, as the Mode allows) past a threshold calls the listener; the caller ends the
 * refresh with onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** A header or footer: one line of text that follows the pull. */
    private static class LoadingLayout extends TextView implements ILoadingLayout {
        CharSequence pull, release, refreshing;

        LoadingLayout(Context context, CharSequence pull) {
            super(context);
            this.pull = pull;
            release = "松开刷新";
            refreshing = "正在加载...";
            setGravity(Gravity.CENTER);
            setPadding(0, 20, 0, 20);
            // Starts hidden; it shows only while a pull draws from its end.
            setVisibility(GONE);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            pull = pullLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            refreshing = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            release = releaseLabel;
        }
    }

    protected final T refreshableView;
    private final LoadingLayout header, footer;
    /**
     * Pixels a pull must reach to trigger a refresh, 60 dp: 60 px at density 1, 180 px at density
     * 3.
     */
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private float downY;
    /**
     * Set when a refresh starts and cleared only by onRefreshComplete; while it is true, pulled
     * returns null, so a second refresh cannot start.
     */
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context, "下拉刷新");
        footer = new LoadingLayout(context, "上拉加载更多");
        // Runs inside this constructor, before the subclass's own field initialisers, so
        // createRefreshableView must not rely on subclass fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** The refreshable view shows its first item at the top. */
    protected abstract boolean isReadyForPullStart();

    /** The refreshable view shows its last item at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** The labels of the header (includeStart) or else of the footer. */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Only includeStart chooses the end: true gives the header alone, whatever includeEnd is,
        // and false gives the footer.
        return includeStart ? header : footer;
    }

    /**
     * The listener's owner must call this after each refresh; until then every later pull is
     * ignored.
     */
    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    /** Which end a pull of dy pixels draws from, or null if none may be pulled. */
    private LoadingLayout pulled(float dy) {
        if (refreshing || listener == null) {
            return null;
        }
        // A positive dy is a downward drag; the header needs the child at its top, and the footer
        // needs BOTH mode and the child at its bottom.
        if (dy > 0 && isReadyForPullStart()) {
            return header;
        }
        if (dy < 0 && mode == Mode.BOTH && isReadyForPullEnd()) {
            return footer;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        // The gesture is taken only past a quarter of the threshold, so taps and small drags stay
        // with the child: at density 2, 30 px out of 120.
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > threshold / 4
                && pulled(event.getY() - downY) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        LoadingLayout end = pulled(dy);
        // A cancel, or a release with nothing pullable, hides both ends unless a refresh is
        // running, whose label stays up until onRefreshComplete.
        if (!refreshing && (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP && end == null)) {
            header.setVisibility(GONE);
            footer.setVisibility(GONE);
        }
        if (end == null) {
            return false;
        }
        // At density 2 the threshold is 120 px: a 100 px drag shows the pull label, 130 px shows
        // the release label, and letting go at 130 px starts a refresh.
        boolean far = Math.abs(dy) >= threshold;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                end.setText(far ? end.release : end.pull);
                end.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
                if (!far) {
                    end.setVisibility(GONE);
                    return true;
                }
                // Set before the listener runs, so a listener that calls onRefreshComplete at once
                // leaves the state cleared.
                refreshing = true;
                end.setText(end.refreshing);
                if (end == header) {
                    listener.onPullDownToRefresh(this);
                } else {
                    listener.onPullUpToRefresh(this);
                }
                return true;
            default:
                return true;
        }
    }
}
