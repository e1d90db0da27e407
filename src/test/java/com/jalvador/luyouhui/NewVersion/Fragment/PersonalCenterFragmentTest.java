/*
 * Tests the personal centre tab of MainActivity for three users: a logged-in member, an agent at
 * level "2", and nobody logged in. open() builds MainActivity, taps the tab button five and idles
 * the main looper so the tab is showing. assertOpens clears earlier recorded starts, taps one
 * entry and returns the intent it started, so each entry is checked on its own. The member test
 * also waits for every order request to be answered before checking which order sections show
 * data. The agent test sets the level both in the app's preferences and in the backend's user row.
 */
package com.jalvador.luyouhui.NewVersion.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Activity.InvitationPartnerActivity;
import com.jalvador.luyouhui.LYH.Activity.MutualWebView;
import com.jalvador.luyouhui.LYH.Activity.MyServiceProviderActivity;
import com.jalvador.luyouhui.LYH.Activity.Myachievement;
import com.jalvador.luyouhui.LYH.Activity.PartnerAchievement;
import com.jalvador.luyouhui.LYH.Activity.XiaoFeiListActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.GlActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.GuanLiActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WXURLFenXiang;
import com.jalvador.luyouhui.NewVersion.Activity.CommonInformation;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MainActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MyActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MyCooperationActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MyLowerLevelActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MySharesActivity;
import com.jalvador.luyouhui.NewVersion.Activity.OrderActivity;
import com.jalvador.luyouhui.NewVersion.Activity.SetActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ShopOrderListActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre tab: what the backend holds for the user, and the screen each entry opens. */
public class PersonalCenterFragmentTest extends WithBackend {

    @Test
    public void aMemberSeesTheirBalancesAndEachEntryOpensItsScreen() {
        // Logged in, the tab loads the member's name and balances from the backend.
        Account.logIn();
        MainActivity main = open();
        waitUntil(() -> text(main, R.id.tv_members_name).equals("旅友小王"));
        assertEquals("200", text(main, R.id.tv_quan));
        assertEquals("50", text(main, R.id.tv_lurong));
        // the user's only order is a shop order: it stays shown once the trip and custom orders (none) have answered
        waitUntil(() -> backend.received.toString().contains("dzorder") && requestsDone());
        // Runs any view updates the last answers posted before the visibilities are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_trip_new_order4).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_data4).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_data1).getVisibility());

        // The "zt" extra differs per entry: "0" for all trip orders, "2" for the second trip
        // state, "5" for the shop order state.
        assertEquals("0", assertOpens(main, R.id.trip_order, OrderActivity.class).getStringExtra("zt"));
        assertEquals("2", assertOpens(main, R.id.ll_trip_order2, OrderActivity.class).getStringExtra("zt"));
        assertEquals("5", assertOpens(main, R.id.ll_shop_order4, ShopOrderListActivity.class).getStringExtra("zt"));
        assertEquals("1", assertOpens(main, R.id.ll_right, GlActivity.class).getStringExtra("type"));
        assertOpens(main, R.id.ll_left, XiaoFeiListActivity.class);
        assertOpens(main, R.id.ll_more_1, WXURLFenXiang.class);
        assertOpens(main, R.id.ll_more_2, CommonInformation.class);
        assertOpens(main, R.id.ll_more_3, MyCooperationActivity.class);
        assertEquals("1", assertOpens(main, R.id.ll_more_5, MyServiceProviderActivity.class).getStringExtra("type"));
        assertOpens(main, R.id.members_head, MyActivity.class);
        assertOpens(main, R.id.iv_members_setting, SetActivity.class);
        // This entry starts its activity later than the click, so it is awaited instead of read
        // through assertOpens.
        main.findViewById(R.id.ll_more_4).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("tel:4008001234", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAgentsEntriesOpenTheirScreens() throws Exception {
        Account.logIn();
        // Level "2" is set both in the preferences and in the backend user row, so the screen and
        // the backend's answers agree that the user is an agent.
        new SharedPreUtil(RuntimeEnvironment.getApplication()).setToggleString("level", "2");
        backend.find("users", "id", "1").put("level", "2");
        MainActivity main = open();
        // "业务员" is the label the tab shows for level "2"; it appears only after the backend
        // answers.
        waitUntil(() -> text(main, R.id.tv_dl_level).equals("业务员"));
        assertEquals("370.00", text(main, R.id.tv_num_1)); // 可提佣金, as the wallet computes it

        assertOpens(main, R.id.ll_my_wallet, GuanLiActivity.class);
        assertOpens(main, R.id.lin_tip1_1, GuanLiActivity.class);
        assertEquals("1", assertOpens(main, R.id.lin_tip2_1, GlActivity.class).getStringExtra("type"));
        assertOpens(main, R.id.ll_team1, MyLowerLevelActivity.class);
        assertOpens(main, R.id.ll_team2, InvitationPartnerActivity.class);
        assertEquals("1", assertOpens(main, R.id.ll_team3, Myachievement.class).getStringExtra("userName"));
        assertOpens(main, R.id.ll_team4, PartnerAchievement.class);
        assertOpens(main, R.id.more_2_share, MySharesActivity.class);
        assertEquals("2", assertOpens(main, R.id.ll_dl_more3, MyServiceProviderActivity.class).getStringExtra("type"));
        // The contract page URL must match exactly, including its phone and type query parameters.
        assertEquals("http://app.example/index.php/Fenxiang/heTong?phone=13800000001&type=1",
                assertOpens(main, R.id.ll_dl_more4, MutualWebView.class).getStringExtra("url"));
    }

    @Test
    public void withoutALoginTheCentreSaysSoAndItsEntriesAskForOne() {
        // No Account.logIn here, so the tab shows its logged-out state.
        MainActivity main = open();
        assertEquals("未登录", text(main, R.id.tv_members_name));
        assertOpens(main, R.id.ll_trip_order1, LoginActivity.class);
        assertOpens(main, R.id.ll_more_5, LoginActivity.class);
    }

    /**
     * Builds MainActivity and switches to the personal centre, whose button is five.
     */
    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.five).performClick();
        // Lets the fragment switch and its first requests, posted to the main looper, run before
        // the caller reads views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Taps one entry, checks that it started the given activity class, and returns the started
     * intent so callers can check its extras.
     */
    private static Intent assertOpens(MainActivity main, int entry, Class<?> screen) {
        // getNextStartedActivity removes what it returns, so this loop empties the queue of starts
        // from earlier clicks or loading; without it the check could read an older intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what earlier entries started
        }
        main.findViewById(entry).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // If the tap started nothing, started is null and the test fails here.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
