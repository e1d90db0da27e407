/*
 * Robolectric tests of ShopActivity with a logged-in user. ShopWebViewFragment1 loads the shop
 * page, and its JavaScriptinterface is called directly, as the page's bridge would call it, to
 * open goods and categories. The cart tab reads a cart row put straight into the backend table.
 * The share task pop-up is closed by the local share broadcast, and after that a new shop does not
 * offer it again.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.NewVersion.Fragment.ShopWebViewFragment1;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop home: its page, the goods and categories the page opens, the cart tab and the share task it offers. */
public class ShopHomeTest extends WithBackend {
    private ShopActivity shop;
    private ShopWebViewFragment1 page;

    @Before
    public void openTheShop() {
        Account.logIn();
        shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // The shop page is the manager's first fragment.
        page = (ShopWebViewFragment1) shop.getSupportFragmentManager().getFragments().get(0);
    }

    /** What the page's bridge hands a method: its parameter, URL-encoded JSON. */
    private static JSONObject call(String parameter) throws Exception {
        // Bridge methods get a JSONObject whose "parameter" is the URL-encoded JSON text; callers
        // pass null as the handler.
        return new JSONObject().put("parameter", URLEncoder.encode(parameter, "utf-8"));
    }

    @Test
    public void thePageOpensGoodsAndCategoriesAndTheCartTabShowsTheCart() throws Exception {
        DWebView web = page.getView().findViewById(R.id.gm_web1);
        assertEquals("http://app.example/index.php/one/shop", shadowOf(web).getLastLoadedUrl());

        // The bridge is an inner class, so it is built on the page instance and given the shop as
        // its activity.
        ShopWebViewFragment1.JavaScriptinterface bridge = page.new JavaScriptinterface(shop);
        bridge.goGood(call("{\"id\":\"1\",\"name\":\"长白山鹿茸片\"}"), null);
        Intent goods = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopGoodsDetialActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("id"));

        bridge.goGoodCat(call("{\"id\":\"1\",\"f_name\":\"滋补养生\"}"), null);
        // The category start is read from the application's shadow, and the list screen is built
        // from it.
        Intent category = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewGoodsListActivity list = Robolectric.buildActivity(NewGoodsListActivity.class, category).setup().get();
        GridView found = list.findViewById(R.id.order_list);
        // The grid's adapter is set only once the backend answers, so the wait checks for null
        // before counting the two goods.
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2);

        // The cart row is added straight to the backend table, with no specification, so the cart
        // tab's total comes from goods 2 alone: 199.00.
        backend.table("cart").put(new JSONObject().put("c_id", "1").put("user_id", "1").put("goods_id", "2").put("spec_id", "").put("num", "1").put("status", "1"));
        shop.findViewById(R.id.shop_four).performClick();
        waitUntil(() -> shop.findViewById(R.id.shop_price) != null
                && ((TextView) shop.findViewById(R.id.shop_price)).getText().toString().equals("199.00"));
        assertEquals("购物车", ((TextView) shop.findViewById(R.id.top_con)).getText().toString());
        shop.findViewById(R.id.shop_submit).performClick();
        // started() skips other intents until the order form; buying from the cart sets the "cart"
        // buy type.
        assertEquals("cart", ShopOrderTest.started(shop, ShopOrderDetActivity.class).getStringExtra("buy_type"));
    }

    @Test
    public void theShareTaskIsOfferedUntilShared() throws Exception {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("分享商城，赢取鹿茸", ((TextView) offer.getContentView().findViewById(R.id.tan_title)).getText().toString());

        // The local share broadcast must replace the offer with a reward pop-up; the user's lurong
        // rises to 55 after a reward of 5.
        LocalBroadcastManager.getInstance(shop).sendBroadcast(new Intent("com.jalvador.luyouhui.rewfxwc"));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != offer);
        PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("奖励鹿茸：5", ((TextView) done.getContentView().findViewById(R.id.tan_wan_lurong)).getText().toString());
        assertEquals("55", backend.find("users", "id", "1").getString("lurong"));

        // Nothing shows when a second shop skips the offer, so the test waits a fixed second. It
        // then checks that the last request was "submits" and that no newer pop-up appeared.
        Robolectric.buildActivity(ShopActivity.class).setup();
        long asked = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() > asked + 1000);
        assertEquals("submits", backend.received.get(backend.received.size() - 1).optString("action"));
        assertEquals(done, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
