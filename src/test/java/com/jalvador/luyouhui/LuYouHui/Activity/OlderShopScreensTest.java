/*
 * Opens the older shop fragments and activities against the backend and checks the lists, texts,
 * cart row, licence image and unpaid trip order they produce. Fragments are shown in a bare
 * FragmentActivity. Lists are read only once their adapters hold the expected number of rows, and
 * a sort tab's first entry is read after the tab is tapped and the main looper has idled. Each
 * test logs in first.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Activity.LincesAlertDialogActivity;
import com.jalvador.luyouhui.LuYouHui.Fragment.shop.ShopOneFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.shop.ShopTwoFragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.Rows;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.jalvador.luyouhui.NewVersion.Activity.ShopOrderTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older shop screens show what the backend answers them. */
public class OlderShopScreensTest extends WithBackend {
    /**
     * Runs before every test, so cart and order requests carry a logged-in user.
     */
    @Before
    public void logIn() {
        Account.logIn();
    }

    /**
     * Extras come as name, value pairs: open(X, "id", "1") puts extra id = "1". An odd number of
     * strings throws ArrayIndexOutOfBoundsException.
     */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A list once it holds rows. */
    private static AbsListView rows(Activity screen, int id, int count) {
        // Every part of the condition is re-read on each poll, because the list may not exist or
        // have an adapter until the backend answers. The count must match exactly.
        waitUntil(() -> screen.findViewById(id) != null && ((AbsListView) screen.findViewById(id)).getAdapter() != null
                && ((AbsListView) screen.findViewById(id)).getAdapter().getCount() == count);
        return screen.findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static FragmentActivity host(Fragment fragment) {
        // commitNow attaches the fragment to the content view at once, so its views can be found
        // through the host right away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void theOlderShopHomeShowsItsCategoriesOffersAndGoods() {
        FragmentActivity home = host(new ShopOneFragment());
        rows(home, R.id.shop_type, 2);
        rows(home, R.id.hot_goods_qiang, 1);
        AbsListView hot = rows(home, R.id.hot_goods_grid, 2);
        rows(home, R.id.hot_class_grid, 2);
        // Position 1 is the second hot goods.
        assertEquals("人参礼盒", text(hot.getAdapter().getView(1, null, hot), R.id.hot_goods_name));
    }

    @Test
    public void categoriesLeadToTheirGoodsSortedByPrice() {
        FragmentActivity categories = host(new ShopTwoFragment());
        rows(categories, R.id.shoptwo_item, 2);
        AbsListView children = rows(categories, R.id.shoptwo_grid, 2);
        // Clicks the second child category, which starts ShopGoodsActivity.
        children.getAdapter().getView(1, null, children).performClick();
        ShopGoodsActivity goods = Robolectric.buildActivity(ShopGoodsActivity.class, started(categories, ShopGoodsActivity.class)).setup().get();
        // The goods screen's title shows the chosen child category, "人参".
        assertEquals("人参", text(goods.getWindow().getDecorView(), R.id.top_con));
        AbsListView found = rows(goods, R.id.order_list, 1);
        assertEquals("人参礼盒", text(found.getAdapter().getView(0, null, found), R.id.hot_class_name));
    }

    @Test
    public void theOlderDetailAddsToTheCart() throws Exception {
        GoodsDetailsActivity detail = open(GoodsDetailsActivity.class, "id", "1");
        // Waits for the name field to fill before reading it or adding to the cart.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.gd_name)).length() > 0);
        assertEquals("长白山鹿茸片", text(detail.getWindow().getDecorView(), R.id.gd_name));
        detail.findViewById(R.id.add_cart).performClick();
        waitUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart row for goods 1 is stored with user_id "1".
        assertEquals("1", backend.find("cart", "goods_id", "1").getString("user_id"));
    }

    @Test
    public void aShopListsItsGoodsAndShowsItsLicence() {
        ShopGoodsListActivity shop = open(ShopGoodsListActivity.class, "name", "旅游会自营店", "clientkeynum", "1");
        rows(shop, R.id.order_list, 2);
        // 销量: the best-selling first; 价格 (first tap): the dearest first
        assertEquals("长白山鹿茸片", firstOnTab(shop, R.id.shopgoods_xiao));
        assertEquals("人参礼盒", firstOnTab(shop, R.id.shopgoods_jia));
        // The licence button is hidden until it turns visible, so the test waits before tapping
        // it.
        waitUntil(() -> shop.findViewById(R.id.top_right).getVisibility() == View.VISIBLE);
        shop.findViewById(R.id.top_right).performClick();
        Intent licence = started(shop, LincesAlertDialogActivity.class);
        // The licence dialog receives the shop's licence picture through the image extra.
        assertEquals("http://img.example/store.png", licence.getStringExtra("image"));
    }

    @Test
    public void loadingMoreOfAShopsGoodsAsksForTheNextPage() throws Exception {
        ShopGoodsListActivity shop = open(ShopGoodsListActivity.class, "name", "旅游会自营店", "clientkeynum", "1");
        AbsListView goods = rows(shop, R.id.order_list, 2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)); // the refresh ends
        View pull = (View) goods.getParent();
        // Remembers how many requests came before the pull, so the pull's own request can be
        // picked out by index.
        int asked = backend.received.size();
        Rows.pullUp(pull);
        // Waits until a new request has arrived and every pending request has completed.
        waitUntil(() -> backend.received.size() > asked && requestsDone());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The shop list names its page parameter "p"; the pull asks for "2".
        assertEquals("2", backend.received.get(asked).getString("p"));
        // The second page adds nothing, so the count stays at 2.
        assertEquals(2, goods.getAdapter().getCount());
    }

    /** The name of the first goods a shop's sort tab lists. */
    private static String firstOnTab(ShopGoodsListActivity shop, int tab) {
        // Idling after the tap lets the screen apply the new sort before the two rows are read.
        shop.findViewById(tab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AbsListView goods = rows(shop, R.id.order_list, 2);
        return text(goods.getAdapter().getView(0, null, goods), R.id.hot_class_name);
    }

    @Test
    public void anAdvertisementAndTheDailyFlashSaleListTheirGoods() {
        // The advertisement with id "2" lists one goods.
        GuangGoodsActivity advertised = open(GuangGoodsActivity.class, "id", "2", "name", "人参专场");
        AbsListView goods = rows(advertised, R.id.shopgoods_grid, 1);
        assertEquals("人参礼盒", text(goods.getAdapter().getView(0, null, goods), R.id.hot_class_name));

        MiaoActivity sale = open(MiaoActivity.class);
        AbsListView now = rows(sale, R.id.order_list, 1);
        assertEquals("长白山鹿茸片", text(now.getAdapter().getView(0, null, now), R.id.miao_name));
    }

    @Test
    public void theOlderTripPaymentStoresTheOrderUnpaid() throws Exception {
        // ShopPayActivity reads the trip id and total from these shared-preference keys, not from
        // intent extras.
        SharedPreUtil share = new SharedPreUtil(RuntimeEnvironment.getApplication());
        share.setToggleString("xcid", "1");
        share.setToggleString("zjia", "2999");
        ShopPayActivity pay = open(ShopPayActivity.class);
        // The total shows "￥" followed by the stored zjia value, 2999.
        assertEquals("￥2999", text(pay.getWindow().getDecorView(), R.id.total));
        pay.findViewById(R.id.payok).performClick();
        waitUntil(() -> backend.table("old_orders").length() == 1);
        // The stored order's zhuangtai field is "1".
        assertEquals("1", backend.table("old_orders").getJSONObject(0).getString("zhuangtai"));
    }
}
