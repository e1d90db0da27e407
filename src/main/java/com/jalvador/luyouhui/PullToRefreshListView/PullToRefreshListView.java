/*
 * Supplies PullToRefreshBase with a plain ListView and answers, through the two isReadyFor
 * overrides, whether the list sits at its top or bottom edge so a pull there may start a refresh.
 * Both checks read refreshableView, the view built by createRefreshableView.
 */
package com.jalvador.luyouhui.PullToRefreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/** A ListView that refreshes when pulled at its top or bottom. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // An empty list counts as at the top; otherwise item 0 must be the first shown row and its
        // top must not be above the view's edge (getTop of 0 or more).
        return refreshableView.getChildCount() == 0
                || refreshableView.getFirstVisiblePosition() == 0 && refreshableView.getChildAt(0).getTop() >= 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        int count = refreshableView.getChildCount();
        // Mirror of the top check: the last adapter item must be on screen and its bottom must not
        // pass the view's height; with no children the list counts as at the end.
        return count == 0 || refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
                && refreshableView.getChildAt(count - 1).getBottom() <= refreshableView.getHeight();
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }
}
