/*
 * Checks the shopping cart screen with two goods in the first shop: goods 1 twice and ticked,
 * goods 2 once and unticked. The plus and minus buttons update the stored count and the total, a
 * delete needs the dialog's confirmation, and settling starts the order form with the ticked lines
 * as JSON. Totals are sums of the ticked lines: 176.00 is two of goods 1 at 88.00, and 375.00 adds
 * one of goods 2, which therefore costs 199.00.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cart: counts changed, a goods deleted, the ticked goods settled into an order form. */
public class CartTest extends WithBackend {
    /**
     * The backend's live cart table, so counts written by requests show up here.
     */
    private JSONArray cart;
    private ShoppingCartActivity screen;

    @Before
    public void fillTheCart() throws Exception {
        Account.logIn();
        cart = backend.table("cart");
        cart.put(new JSONObject().put("c_id", "1").put("user_id", "1").put("goods_id", "1").put("spec_id", "1").put("num", "2").put("status", "1"));
        cart.put(new JSONObject().put("c_id", "2").put("user_id", "1").put("goods_id", "2").put("spec_id", "").put("num", "1").put("status", "0"));
        screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // Only the ticked first line counts at first: 2 × 88.00 = 176.00.
        waitUntil(() -> total().equals("176.00"));
    }

    private String total() {
        return ((TextView) screen.findViewById(R.id.shop_price)).getText().toString();
    }

    /** The goods list of the first shop. */
    private ListView goods() {
        ListView shops = screen.findViewById(R.id.shopfour_list);
        // Returns null while the shop list is empty, so the wait after a delete can poll it during
        // the reload.
        return shops.getAdapter().getCount() == 0 ? null : shops.getAdapter().getView(0, null, shops).findViewById(R.id.shop_list);
    }

    /** The row of the n-th goods of the first shop. */
    private View goods(int n) {
        return goods().getAdapter().getView(n, null, goods());
    }

    @Test
    public void countsChangeGoodsGoAndTheTickedOnesAreSettled() throws Exception {
        assertEquals("长白山鹿茸片", ((TextView) goods(0).findViewById(R.id.goods_name)).getText().toString());
        assertEquals("规格:50g", ((TextView) goods(0).findViewById(R.id.goods_name1)).getText().toString());

        // A third unit of goods 1 brings the total to 3 × 88.00 = 264.00.
        goods(0).findViewById(R.id.shop_jia).performClick();
        waitUntil(() -> total().equals("264.00"));
        assertEquals("3", cart.getJSONObject(0).getString("num"));

        goods(1).findViewById(R.id.delete_goods).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Determine).performClick();
        // Deleting goods 2 leaves one line in the first shop.
        waitUntil(() -> goods() != null && goods().getAdapter().getCount() == 1);

        screen.findViewById(R.id.shop_submit).performClick();
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopOrderDetActivity.class.getName(), order.getComponent().getClassName());
        // The order form opens in cart mode, with the ticked line's count of 3 and price of 264.00
        // in order_data.
        assertEquals("cart", order.getStringExtra("buy_type"));
        JSONObject line = new JSONArray(order.getStringExtra("order_data")).getJSONObject(0);
        assertEquals("3", line.getString("num"));
        assertEquals("264.00", line.getString("endprice"));
    }

    @Test
    public void aCountStaysAtLeastOneAndNothingTickedIsNotSettled() throws Exception {
        // Minus on goods 2, whose count is already 1.
        goods(1).findViewById(R.id.shop_jian).performClick();
        // Waits for the cartupdate request to arrive, then checks that the count is still 1.
        waitUntil(() -> backend.received.get(backend.received.size() - 1).optString("action").equals("cartupdate"));
        assertEquals("1", cart.getJSONObject(1).getString("num"));

        screen.findViewById(R.id.shop_check_btn).performClick();
        // The check button ticks every line, giving 176.00 + 199.00 = 375.00; a second press
        // unticks them all.
        waitUntil(() -> total().equals("375.00"));
        screen.findViewById(R.id.shop_check_btn).performClick();
        waitUntil(() -> total().equals("0.00"));
        screen.findViewById(R.id.shop_submit).performClick();
        // With nothing ticked, submit only shows a toast and starts no screen.
        assertEquals("请选择物品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());
    }
}
