/*
 * Checks that the team list shows one level at a time. The first load lists three members. Tapping
 * a member's ll_low_level replaces the list with that member's own single-row team, and top_right
 * brings back the three rows. Rows are counted under the window's decor view with the rows helper.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.jalvador.luyouhui.Rows.firstRow;
import static com.jalvador.luyouhui.Rows.rows;
import static org.junit.Assert.assertEquals;

public class MyLowerLevelActivityTest extends WithBackend {

    @Test
    public void theTeamIsShownOneLevelAtATime() {
        Account.logIn();
        MyLowerLevelActivity screen = Robolectric.buildActivity(MyLowerLevelActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The team arrives from the backend, so the test polls until three rows are present.
        waitUntil(() -> rows(root) == 3);
        RecyclerView list = screen.findViewById(R.id.noticeRecyclerView);
        // Builds and binds a holder for position 1 by hand, so row 1 can be read whatever the
        // RecyclerView has laid out.
        RecyclerView.ViewHolder agent = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(agent, 1);
        assertEquals("到期日：2026-06-30", ((android.widget.TextView) agent.itemView.findViewById(R.id.tv_3)).getText().toString());

        // the agent's own team
        agent.itemView.findViewById(R.id.ll_low_level).performClick();
        waitUntil(() -> rows(root) == 1);
        assertEquals("钱会员", firstRow(root, R.id.tv_1));
        // top_right goes back up one level, and the list must return to its three rows.
        screen.findViewById(R.id.top_right).performClick();
        waitUntil(() -> rows(root) == 3);
    }
}
