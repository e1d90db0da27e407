/*
 * Checks the partner screens against seeded backend data. PartnerActivity splits agents and
 * members into two pages. PartnerAchievement ranks partners by total commission and filters them
 * by name. Myachievement, opened from a tapped row, lists that partner's own partners.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.jalvador.luyouhui.Rows.firstRow;
import static com.jalvador.luyouhui.Rows.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PartnerActivityTest extends WithBackend {

    @Test
    public void agentsAndMembersAreListedApart() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        ViewPager pages = screen.findViewById(R.id.mViewpager);
        // Page 0 holds the two agents and page 1 the single member. An agent row joins name and
        // community in brackets, and a member row shows the contract term.
        waitUntil(() -> pages.getChildCount() > 1 && rows(pages.getChildAt(0)) == 2 && rows(pages.getChildAt(1)) == 1);
        assertEquals("赵强(朝阳社区)", firstRow(pages.getChildAt(0), R.id.tv_1));
        assertEquals("李明", firstRow(pages.getChildAt(1), R.id.tv_1));
        assertEquals("合约期限:2026-03-01", firstRow(pages.getChildAt(1), R.id.tv_3));
    }

    @Test
    public void partnersAreRankedByTheCommissionEarnedThroughThemAndFoundByName() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(PartnerAchievement.class).setup().get();
        waitUntil(() -> rows(screen.getWindow().getDecorView()) == 3);
        // 赵社区 brought 300 + 50, 旅友小李 120, 孙顾问 80
        assertEquals("赵社区", firstRow(screen.getWindow().getDecorView(), R.id.tv_2));
        assertEquals("总业绩：350.00", firstRow(screen.getWindow().getDecorView(), R.id.tv_3));

        ((EditText) screen.findViewById(R.id.et_serch)).setText("孙顾问");
        // Typing into et_serch filters immediately, with no wait or click, down to the one row
        // whose total is 80.00.
        assertEquals(1, rows(screen.getWindow().getDecorView()));
        assertEquals("总业绩：80.00", firstRow(screen.getWindow().getDecorView(), R.id.tv_3));
    }

    @Test
    public void aTappedPartnersOwnPartnersAreShown() {
        Account.logIn();
        Activity ranking = Robolectric.buildActivity(PartnerAchievement.class).setup().get();
        waitUntil(() -> rows(ranking.getWindow().getDecorView()) == 3);
        RecyclerView list = ranking.findViewById(R.id.noticeRecyclerView);
        // The first row, which is the top-ranked partner, is bound by hand and clicked. The intent
        // it starts is fed to a new Myachievement so the partner screen gets the same extras.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();

        Activity partner = Robolectric.buildActivity(Myachievement.class, shadowOf(ranking).getNextStartedActivity()).setup().get();
        View root = partner.getWindow().getDecorView();
        waitUntil(() -> rows(root) == 1);
        // The title is the tapped partner's name plus a suffix, and the list shows that partner's
        // one own partner.
        assertEquals("赵社区的业绩", ((TextView) partner.findViewById(R.id.top_con)).getText().toString());
        assertEquals("钱会员", firstRow(root, R.id.tv_2));
    }
}
