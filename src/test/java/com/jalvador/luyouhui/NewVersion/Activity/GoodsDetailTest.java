/*
 * Robolectric tests of ShopGoodsDetialActivity: the goods loaded by id, the specification pop-up,
 * and the cart. open() builds the screen for an id and waits until the title is filled. choice()
 * takes the latest PopupWindow's content and lays it out so its RecyclerViews hold child views.
 * The tests check stock and price per option, the cart row the backend stores, the stock limit,
 * login for guests, and how an emptied quantity is read.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A goods' detail, the choice of its specification and adding it to the cart. */
public class GoodsDetailTest extends WithBackend {
    /**
     * Screen from the latest open(), or from the direct build in the last test.
     */
    private ShopGoodsDetialActivity screen;

    private void open(String id) {
        // The empty "name" extra is passed, so only the id drives what loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetialActivity.class).putExtra("id", id).putExtra("name", "");
        screen = Robolectric.buildActivity(ShopGoodsDetialActivity.class, intent).setup().get();
        // A non-empty title is the sign that the goods answer has arrived.
        waitUntil(() -> ((TextView) screen.findViewById(R.id.miao_tv_1)).length() > 0);
    }

    /** The specification pop-up, laid out so that its option lists show. */
    private View choice() {
        View choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The width is exact at 1080 and the height is capped at 1920; laying out to the measured
        // height creates the option rows that getChildAt reads.
        choice.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        choice.layout(0, 0, 1080, choice.getMeasuredHeight());
        return choice;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aSpecificationIsChosenAndTheGoodsAddedToTheCart() throws Exception {
        Account.logIn();
        open("1");
        assertEquals("长白山鹿茸片", text(screen.getWindow().getDecorView(), R.id.miao_tv_1));
        assertEquals("88", text(screen.getWindow().getDecorView(), R.id.miao_tv_2));

        screen.findViewById(R.id.bt_add_gou).performClick();
        View choice = choice();
        // The default specification shows stock 30. Picking option 1, "100g", must change the
        // price to 168 and the stock to 20.
        waitUntil(() -> text(choice, R.id.stock).equals("30"));
        RecyclerView groups = choice.findViewById(R.id.listview);
        assertEquals("规格", text(groups.getChildAt(0), R.id.tv_name));
        RecyclerView options = groups.getChildAt(0).findViewById(R.id.rv_list);
        assertEquals("100g", text(options.getChildAt(1), R.id.btn_tuihuo));
        options.getChildAt(1).findViewById(R.id.btn_tuihuo).performClick();
        waitUntil(() -> text(choice, R.id.tv_dailijia).equals("168"));
        assertEquals("20", text(choice, R.id.stock));

        choice.findViewById(R.id.callkefu1).performClick();
        waitUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first cart record holds the logged-in user 1, specification 2 (the option picked),
        // and a quantity of 1.
        JSONObject line = backend.table("cart").getJSONObject(0);
        assertEquals("1", line.getString("user_id"));
        assertEquals("2", line.getString("spec_id"));
        assertEquals("1", line.getString("num"));
    }

    @Test
    public void moreThanTheStockIsNotAddedAndAGuestIsAskedToLogIn() throws Exception {
        // Goods 2 is opened without logging in, so the cart button sends the user to login instead
        // of opening the choice.
        open("2");
        screen.findViewById(R.id.bt_add_gou).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // After login, the same screen's button opens the choice without being rebuilt.
        Account.logIn();
        screen.findViewById(R.id.bt_add_gou).performClick();
        View choice = choice();
        ((EditText) choice.findViewById(R.id.tv_shuliang)).setText("6");
        choice.findViewById(R.id.callkefu1).performClick();
        assertEquals("超出库存量，请重新选择数量！", ShadowToast.getTextOfLatestToast());
        // The plus button still goes from 6 to 7; it does not cap at the stock, and no cart row
        // exists.
        choice.findViewById(R.id.bt_zengjia).performClick();
        assertEquals("7", text(choice, R.id.tv_shuliang));
        assertEquals(0, backend.table("cart").length());

        // an emptied quantity counts as one
        ((EditText) choice.findViewById(R.id.tv_shuliang)).setText("");
        // Going down from empty gives 1, not 0; going up from empty gives 2 (1 + 1).
        choice.findViewById(R.id.bt_jianshao).performClick();
        assertEquals("1", text(choice, R.id.tv_shuliang));
        ((EditText) choice.findViewById(R.id.tv_shuliang)).setText("");
        choice.findViewById(R.id.bt_zengjia).performClick();
        assertEquals("2", text(choice, R.id.tv_shuliang));
        ((EditText) choice.findViewById(R.id.tv_shuliang)).setText("");
        choice.findViewById(R.id.callkefu1).performClick();
        // Adding with an empty quantity stores a cart row with num 1.
        waitUntil(() -> backend.table("cart").length() == 1);
        assertEquals("1", backend.table("cart").getJSONObject(0).getString("num"));
        ((EditText) choice.findViewById(R.id.tv_shuliang)).setText("");
        // The buy-now button passes "1" as the num extra when the quantity is empty.
        choice.findViewById(R.id.bt_add_shopcar).performClick();
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("num"));
    }

    @Test
    public void theChoiceOpensOnlyOnceTheGoodsHaveCome() {
        // Goods 99 has no backend row. After all requests finish, bt_add_now must leave no pop-up
        // at all.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetialActivity.class).putExtra("id", "99").putExtra("name", "");
        screen = Robolectric.buildActivity(ShopGoodsDetialActivity.class, intent).setup().get();
        waitUntil(WithBackend::requestsDone);
        screen.findViewById(R.id.bt_add_now).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
