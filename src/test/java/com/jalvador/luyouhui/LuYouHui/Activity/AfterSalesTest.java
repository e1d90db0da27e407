/*
 * Runs the shop order's after-sales screens against one seeded order, whose status each test sets
 * before opening a screen and reads afterwards. Evaluation moves a status-4 order to 6, and a
 * refund moves status 2 to 5. A received-goods refund adds a row to shop_returns, which the
 * after-sales list and detail screens then show. Each screen is opened through
 * OlderShopScreensTest's open with its extras given as key-value pairs.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.bean.ShopOrderListBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.jalvador.luyouhui.LuYouHui.Activity.OlderShopScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Evaluating a received shop order, asking a refund of a paid one, and an after-sales request's progress. */
public class AfterSalesTest extends WithBackend {
    /**
     * The seeded order's live row: puts made here change what the screens read, and reads made
     * here see what the screens wrote.
     */
    private JSONObject order;

    @Before
    public void logIn() {
        Account.logIn();
        // The seeded status is 3, as the evaluation-refusal test shows when it reads it unchanged.
        order = backend.find("shop_orders", "order_number", "S17356896001");
    }

    @Test
    public void aReceivedOrderIsEvaluated() throws Exception {
        // Status 4 is the one evaluation accepts, and afterwards the order moves to 6.
        order.put("status", "4");
        PingJiaActivity screen = open(PingJiaActivity.class, "num", "S17356896001", "type", "3");
        ((RadioButton) screen.findViewById(R.id.wpjj1)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.fwpj1)).setChecked(true);
        ((EditText) screen.findViewById(R.id.pj_edit)).setText("鹿茸很好");
        // The two radio picks rate goods and service. The service pick is stored as fixed text in
        // fw_comment and the typed text in comment.
        screen.findViewById(R.id.pj_submit).performClick();
        waitUntil(screen::isFinishing);

        assertEquals("6", order.getString("status"));
        assertEquals("鹿茸很好", order.getString("comment"));
        assertEquals("服务周到", order.getString("fw_comment"));
    }

    @Test
    public void anEvaluationNeedsTextAndAnOrderAwaitingIt() throws Exception {
        PingJiaActivity screen = open(PingJiaActivity.class, "num", "S17356896001", "type", "3");
        // Empty text is refused on the screen itself: the toast appears and no request is sent, as
        // the empty received list shows.
        screen.findViewById(R.id.pj_submit).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received.size());

        ((EditText) screen.findViewById(R.id.pj_edit)).setText("还没收到");
        // With text present but the seeded status 3, the backend refuses, the screen stays open
        // and the status is unchanged.
        screen.findViewById(R.id.pj_submit).performClick();
        waitUntil(() -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("3", order.getString("status"));
    }

    @Test
    public void aPaidOrderIsRefundedButAShippedOneIsNot() throws Exception {
        // Status 3 cannot be refunded, so the first submit gets the refusal toast and the screen
        // stays open.
        ShenTuiActivity screen = open(ShenTuiActivity.class, "id", "S17356896001");
        ((EditText) screen.findViewById(R.id.shentui_text)).setText("不想要了");
        screen.findViewById(R.id.shentui_btn).performClick();
        waitUntil(() -> "该订单不能退款".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Status 2 is refundable. The same screen resubmits and finishes with result code 273, and
        // the order moves to 5 with the typed reason kept in tui_reason.
        order.put("status", "2");
        screen.findViewById(R.id.shentui_btn).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(273, shadowOf(screen).getResultCode());
        assertEquals("5", order.getString("status"));
        assertEquals("不想要了", order.getString("tui_reason"));
    }

    @Test
    public void anAfterSalesRequestShowsItsProgress() throws Exception {
        // The after-sales row is seeded directly with one action entry, so the detail's progress
        // list has exactly one item. rec_id 1-1 ties the row to the order's goods, whose name the
        // detail shows.
        backend.table("shop_returns").put(new JSONObject().put("id", "1").put("rec_id", "1-1").put("userid", "1").put("type", "0")
                .put("reason", "这货不好").put("refund_money", "88.00").put("status", "待审核").put("order_sn", "R1")
                .put("addtime", "1735689600").put("action", new org.json.JSONArray().put(new JSONObject().put("text", "提交申请，等待商家审核"))));
        ShopShouDetActivity screen = open(ShopShouDetActivity.class, "id", "1", "type", "0");
        waitUntil(() -> ((TextView) screen.findViewById(R.id.ss_name)).length() > 0);

        assertEquals("长白山鹿茸片", ((TextView) screen.findViewById(R.id.ss_name)).getText().toString());
        assertEquals("待审核", ((TextView) screen.findViewById(R.id.ss_stu)).getText().toString());
        assertEquals("退款原因：这货不好", ((TextView) screen.findViewById(R.id.shopshou_1)).getText().toString());
        assertEquals(1, ((android.widget.ListView) screen.findViewById(R.id.shopshou_list)).getAdapter().getCount());
    }

    @Test
    public void aRefundOfReceivedGoodsIsAskedForThenListed() throws Exception {
        order.put("status", "6");
        // Only the goods id is set on the bean passed to ShouActivity. That is enough for the
        // refund screen to load the goods and show 88.00 as the total.
        ShopOrderListBean.ListBean.ShuzuBean.GoodsBean goods = new ShopOrderListBean.ListBean.ShuzuBean.GoodsBean();
        goods.setId("1-1");
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), ShouActivity.class).putExtra("bean", goods);
        ShouActivity choice = Robolectric.buildActivity(ShouActivity.class, ask).setup().get();
        choice.findViewById(R.id.tuikuai).performClick();
        TuiHuoActivity screen = Robolectric.buildActivity(TuiHuoActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((TextView) screen.findViewById(R.id.goods_name)).length() > 0);
        assertEquals("￥88.00", ((TextView) screen.findViewById(R.id.tui_zong)).getText().toString());

        // Submitting checks goods state first, then reason, and each missing choice gives its own
        // toast. Nothing is written, as the empty shop_returns table shows.
        screen.findViewById(R.id.tui_submit).performClick();
        assertEquals("请选择货物状态", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.huo_zhuang).performClick();
        // Each picker is an activity, answered by feeding receiveResult with code 564 and a name
        // extra.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 564, new Intent().putExtra("name", "已收到货"));
        screen.findViewById(R.id.tui_submit).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.table("shop_returns").length());
        screen.findViewById(R.id.tui_yuan).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 564, new Intent().putExtra("name", "这货不好"));
        screen.findViewById(R.id.tui_submit).performClick();
        waitUntil(screen::isFinishing);
        JSONObject request = backend.table("shop_returns").getJSONObject(0);
        assertEquals("1-1", request.getString("rec_id"));
        assertEquals("88.00", request.getString("refund_money"));
        assertEquals("这货不好", request.getString("reason"));

        // The list is opened with zt 5. Its one row opens the detail with the new request's id,
        // and only one start is queued, as the null afterwards shows.
        ShopShouListActivity list = open(ShopShouListActivity.class, "zt", "5");
        android.widget.ListView rows = list.findViewById(R.id.order_list);
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopShouDetActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(request.getString("id"), detail.getStringExtra("id"));
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
