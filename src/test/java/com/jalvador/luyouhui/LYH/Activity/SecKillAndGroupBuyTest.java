/*
 * Drives the seckill and group-buy screens under Robolectric against the backend inherited from
 * WithBackend. Each flow opens a list screen, clicks its single goods row, and builds the detail
 * screen from the intent that click started. It then works the quantity pop-up and submits the
 * order form until the WeChat pay screen starts. The order is then looked up in the backend's
 * shop_orders table by the number the pay intent carries. A last test builds and destroys four
 * detail screens, then checks that no receiver for "get_goods_price" is still registered with the
 * application.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

import static com.jalvador.luyouhui.NewVersion.Activity.ShopOrderTest.chooseAddress;
import static com.jalvador.luyouhui.NewVersion.Activity.ShopOrderTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A seckill goods and a group-buy goods ordered at their offer's price, and a group joined by its number. */
public class SecKillAndGroupBuyTest extends WithBackend {
    /**
     * Runs before every test, so each screen that needs a user finds one logged in.
     */
    @Before
    public void logIn() {
        Account.logIn();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume, so the returned screen has
     * already issued its first requests.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Buys the goods a detail screen shows, on its specification pop-up. */
    private static Intent buy(Activity detail) {
        // Tapping bt_add_now shows the specification pop-up, and its bt_add_shopcar button
        // confirms the purchase. getNextStartedActivity removes the intent it returns, so a later
        // call sees only activities started after it. It answers null if the tap started nothing.
        detail.findViewById(R.id.bt_add_now).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_add_shopcar).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    /** Empties the quantity on a detail screen's specification pop-up: plus and minus read it as one. */
    private static void emptyTheQuantity(Activity detail) {
        // Worked case: an emptied field counts as 1, so plus gives "2"; emptied again, minus gives
        // "1" and goes no lower. The quantity is left at 1, so the later order is for a single
        // item.
        detail.findViewById(R.id.bt_add_now).performClick();
        View choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView quantity = choice.findViewById(R.id.tv_shuliang);
        quantity.setText("");
        choice.findViewById(R.id.bt_zengjia).performClick();
        assertEquals("2", quantity.getText().toString());
        quantity.setText("");
        choice.findViewById(R.id.bt_jianshao).performClick();
        assertEquals("1", quantity.getText().toString());
    }

    /** Places the order of an order form at the user's address; answers the order. */
    private JSONObject order(Activity form) throws Exception {
        // The address is chosen before submitting so the form can be sent. started, from
        // ShopOrderTest, returns the intent the form launched for WXPayEntryActivity.
        chooseAddress(form);
        form.findViewById(R.id.shoporder_submit).performClick();
        Intent pay = started(form, WXPayEntryActivity.class);
        // The pay intent's order_number is the only link from the screen to the stored order.
        JSONObject order = backend.find("shop_orders", "order_number", pay.getStringExtra("order_number"));
        assertEquals("shoporderpay", pay.getStringExtra("type"));
        assertEquals("1", order.getString("status"));
        return order;
    }

    @Test
    public void aSeckillGoodsIsOrderedAtTheSessionsPrice() throws Exception {
        SecKillActivity sessions = open(SecKillActivity.class, new Intent(RuntimeEnvironment.getApplication(), SecKillActivity.class));
        LinearLayout goods = sessions.findViewById(R.id.adddview);
        // Polls until the backend's answer has filled exactly one goods row.
        waitUntil(() -> goods.getChildCount() == 1);
        assertEquals(2, ((TabLayout) sessions.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals("长白山鹿茸片", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_1)).getText().toString());
        goods.getChildAt(0).performClick();

        // Building from the intent the click started carries the row's extras into the detail
        // screen.
        SecKillGoodDetialActivity detail = open(SecKillGoodDetialActivity.class, started(sessions, SecKillGoodDetialActivity.class));
        // Waits for the price "66" before opening the pop-up, so that the order is made at the
        // loaded price.
        waitUntil(() -> text(detail, R.id.miao_tv_2).equals("66"));
        emptyTheQuantity(detail);
        JSONObject order = order(open(MiaoShopOrderDetActivity.class, buy(detail)));
        // One item at 66 is stored with two decimals, so "66.00".
        assertEquals("66.00", order.getJSONArray("goods").getJSONObject(0).getString("commodity_price"));
        assertEquals("66.00", order.getString("price")); // as the form showed and paid it: no freight
    }

    @Test
    public void aGroupIsOpenedThenJoinedByItsNumber() throws Exception {
        CollageActivity offers = open(CollageActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class));
        LinearLayout goods = offers.findViewById(R.id.adddview);
        waitUntil(() -> goods.getChildCount() == 1);
        goods.getChildAt(0).performClick();
        CollageGoodsDetialActivity detail = open(CollageGoodsDetialActivity.class, started(offers, CollageGoodsDetialActivity.class));
        waitUntil(() -> text(detail, R.id.miao_tv_2).equals("159"));
        // A two-person group, so the two orders below fill it.
        assertEquals("（2人团）", text(detail, R.id.mun_tuan));
        emptyTheQuantity(detail);
        JSONObject first = order(open(CollageShopOrderDetActivity.class, buy(detail)));
        // team_keynum names the group the first order opened; the second order must join it.
        String group = first.getString("team_keynum");

        // Only the group number is passed, so the join screen has to load the goods itself.
        Intent join = new Intent(RuntimeEnvironment.getApplication(), CollageParticipateActivity.class).putExtra("team_keynum", group);
        CollageParticipateActivity joining = open(CollageParticipateActivity.class, join);
        waitUntil(() -> text(joining, R.id.miao_tv_1).equals("人参礼盒"));
        emptyTheQuantity(joining);
        JSONObject second = order(open(CollageShopOrderDetActivity.class, buy(joining)));
        assertEquals(group, second.getString("team_keynum"));
        // After the joining order, the group's members array holds both buyers.
        assertEquals(2, backend.find("shop_team_groups", "team_keynum", group).getJSONArray("members").length());
    }

    @Test
    public void aGroupBuyWithoutAStockFigureStillShowsItsDetail() throws Exception {
        // The team row with id 1 gets an empty stock string before the detail with id extra "2"
        // opens. The screen must still fill its price, the "30" field and the group size.
        backend.find("shop_teams", "id", "1").put("stock", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageGoodsDetialActivity.class).putExtra("id", "2");
        CollageGoodsDetialActivity detail = open(CollageGoodsDetialActivity.class, intent);
        waitUntil(() -> text(detail, R.id.miao_tv_2).equals("159"));
        assertEquals("30", text(detail, R.id.miao_tv_3));
        assertEquals("（2人团）", text(detail, R.id.mun_tuan));

        // A group with no members is written straight into the table, so joining it needs no
        // earlier order.
        backend.table("shop_team_groups").put(new JSONObject().put("team_keynum", "T11").put("no", "1")
                .put("team_id", "1").put("goods_id", "2").put("members", new JSONArray()));
        Intent join = new Intent(RuntimeEnvironment.getApplication(), CollageParticipateActivity.class).putExtra("team_keynum", "T11");
        CollageParticipateActivity joining = open(CollageParticipateActivity.class, join);
        waitUntil(() -> text(joining, R.id.miao_tv_2).equals("159"));
        assertEquals("30", text(joining, R.id.miao_tv_3));
        assertEquals("（2人团）", text(joining, R.id.mun_tuan));
    }

    @Test
    public void theGoodsDetailScreensStopListeningForThePriceOnceClosed() {
        for (Class<? extends Activity> screen : Arrays.asList(SecKillGoodDetialActivity.class, CollageGoodsDetialActivity.class,
                CollageParticipateActivity.class, com.jalvador.luyouhui.NewVersion.Activity.ShopGoodsDetialActivity.class)) {
            // destroy() runs the screen on to onDestroy, where a receiver registered in create
            // should be released.
            Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().destroy();
        }
        // Lists every receiver still registered with the application after all four screens are
        // gone.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.getIntentFilter().hasAction("get_goods_price"));
        }
    }
}
