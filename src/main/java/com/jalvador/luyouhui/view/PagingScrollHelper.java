/*
 * Three RecyclerView callbacks share this state: onScrolled sums dx and dy into offsetX and
 * offsetY, the start of a drag records startOffset and clears settled, and a fling or the
 * following idle state calls scrollToPage, which smooth-scrolls to a page edge and reports the
 * page if it changed. setUpRecycleView must run before the other methods, as they read
 * recyclerView.
 */
package com.jalvador.luyouhui.view;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a RecyclerView scroll a page at a time, a page being the RecyclerView's own width (or
 * height, for a vertical layout manager): a fling goes to the next or previous page, a drag
 * settles on the nearest one, and the listener hears the index of the page it goes to.
 * Call updateLayoutManger() after giving the RecyclerView another layout manager.
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;
    private onPageChangeListener onPageChangeListener;
    private boolean vertical;
    private int offsetX, offsetY;
    private int startOffset;
    private boolean settled = true;
    private int page;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setUpRecycleView(RecyclerView recycleView) {
        recyclerView = recycleView;
        recycleView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int velocity = vertical ? velocityY : velocityX;
                // from is the page the drag began on: with startOffset 1500 and a 1080-pixel page
                // it is 1, so a negative velocity goes to page 0 and a positive one to page 2.
                // Returning true keeps RecyclerView from flinging on its own.
                int from = pageSize() == 0 ? 0 : startOffset / pageSize();
                scrollToPage(velocity < 0 ? from - 1 : from + 1);
                return true;
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startOffset = offset();
                    settled = false;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !settled && pageSize() > 0) {
                    // Reached only when no fling has set settled since the drag began; an offset
                    // of 1700 over 1080 is 1.57, which rounds to page 2.
                    scrollToPage(Math.round((float) offset() / pageSize()));
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                offsetX += dx;
                offsetY += dy;
            }
        });
        updateLayoutManger();
    }

    public void updateLayoutManger() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        vertical = layoutManager != null && layoutManager.canScrollVertically();
        // The summed offsets restart at zero, so they match the view only while it sits at its
        // start.
        offsetX = 0;
        offsetY = 0;
        page = 0;
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    private int offset() {
        return vertical ? offsetY : offsetX;
    }

    private int pageSize() {
        return vertical ? recyclerView.getHeight() : recyclerView.getWidth();
    }

    private void scrollToPage(int target) {
        // Set before the early return, so neither the idle state after this scroll nor a zero-size
        // view snaps again.
        settled = true;
        int size = pageSize();
        if (size == 0) {
            return;
        }
        int range = vertical ? recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
                : recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
        // range is how far the content can scroll, and ceiling division gives the last page index:
        // range 2500 with size 1080 gives 3, and delta then stops at 2500 instead of 3240, so the
        // last page ends where the content ends.
        int last = Math.max(0, (range + size - 1) / size);
        target = Math.max(0, Math.min(target, last));
        int delta = Math.min(target * size, Math.max(range, 0)) - offset();
        if (vertical) {
            recyclerView.smoothScrollBy(0, delta);
        } else {
            recyclerView.smoothScrollBy(delta, 0);
        }
        if (target != page) {
            page = target;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChange(target);
            }
        }
    }
}
