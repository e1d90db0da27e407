package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.content.Intent;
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
    public void theNextLevelsTermsAreShownAndAppliedFor() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(MyCooperationActivity.class).setup().get();
        TextView members = screen.findViewById(R.id.tv_man);
        waitUntil(() -> members.getText().length() > 0);
        assertEquals("升级级别：客源", ((TextView) screen.findViewById(R.id.tv_next_level)).getText().toString());
        assertEquals("所需金额：999元", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());
        // one of the team is a member
        assertEquals("需要会员数量：3(当前已有：1)", members.getText().toString());
        screen.findViewById(R.id.bt_sq).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals("999", pay.getStringExtra("money"));
        assertEquals("shengpay", pay.getStringExtra("type"));
    }

    @Test
    public void theHighestLevelHasNothingToApplyFor() throws Exception {
        Account.logIn();
        backend.find("users", "phone", Account.PHONE).put("level", "3");
        Activity screen = Robolectric.buildActivity(MyCooperationActivity.class).setup().get();
        waitUntil(screen::isFinishing);
        assertEquals("您已是最高级别", ShadowToast.getTextOfLatestToast());
    }
}
