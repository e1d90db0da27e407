/*
 * Checks the cooperation screen, which shows the next level's terms and starts a payment screen to
 * apply for it. The user's level is changed directly on the backend's users row between screens,
 * and each screen built afterwards shows terms for the new level. A level of "3" makes the screen
 * toast and close.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCooperationActivityTest extends WithBackend {

    @Test
    public void theNextLevelsTermsAreShownAndAppliedFor() throws Exception {
        // a member (会员) applies to be a 业务员: no member count is asked of them
        Account.logIn();
        Activity screen = Robolectric.buildActivity(MyCooperationActivity.class).setup().get();
        TextView next = screen.findViewById(R.id.tv_next_level);
        // The terms arrive from the backend, so the test polls until tv_next_level has text.
        waitUntil(() -> next.getText().length() > 0);
        assertEquals("升级级别：业务员", next.getText().toString());
        assertEquals("所需金额：999元", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());
        // For this first application tv_man stays hidden, because no member count is asked.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_man).getVisibility());
        screen.findViewById(R.id.bt_sq).performClick();
        // The application intent carries its amounts as strings: money "999", status "2" and type
        // "shengpay".
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals("999", pay.getStringExtra("money"));
        assertEquals("2", pay.getStringExtra("status"));
        assertEquals("shengpay", pay.getStringExtra("type"));

        // a 业务员 applies to be a 代理, with the members needed and those of their team
        backend.find("users", "phone", Account.PHONE).put("level", "2");
        Activity agent = Robolectric.buildActivity(MyCooperationActivity.class).setup().get();
        TextView members = agent.findViewById(R.id.tv_man);
        waitUntil(() -> members.getText().length() > 0);
        // The member requirement shows both numbers: 20 needed and 1 already in the team.
        assertEquals("需要会员数量：20(当前已有：1)", members.getText().toString());
        agent.findViewById(R.id.bt_sq).performClick();
        // Applying from level "2" sends status "1", where the first application sent "2".
        assertEquals("1", shadowOf(agent).getNextStartedActivity().getStringExtra("status"));
    }

    @Test
    public void theHighestLevelHasNothingToApplyFor() throws Exception {
        Account.logIn();
        backend.find("users", "phone", Account.PHONE).put("level", "3");
        Activity screen = Robolectric.buildActivity(MyCooperationActivity.class).setup().get();
        // With level "3" nothing is left to apply for, so the screen finishes and toasts instead
        // of showing terms.
        waitUntil(screen::isFinishing);
        assertEquals("您已是最高级别", ShadowToast.getTextOfLatestToast());
    }
}
