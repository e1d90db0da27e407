package com.jalvador.luyouhui;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Reads the refreshable lists (noticeRecyclerView) the partner screens show. */
public final class Rows {
    private Rows() {
    }

    /** How many rows the list under a screen's or page's view holds. */
    public static int rows(View under) {
        RecyclerView list = under.findViewById(R.id.noticeRecyclerView);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A finger pulling a refreshable list up from its end, far enough to load more. */
    public static void pullUp(View pull) {
        long now = SystemClock.uptimeMillis();
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 700}, {MotionEvent.ACTION_MOVE, 500},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, touch[0], 240, touch[1], 0));
        }
    }

    /** The text of a view of the first row of that list. */
    public static String firstRow(View under, int id) {
        RecyclerView list = under.findViewById(R.id.noticeRecyclerView);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
