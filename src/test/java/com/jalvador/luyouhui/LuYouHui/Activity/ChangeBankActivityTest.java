/*
 * Binds a bank card through ChangeBankActivity and checks that it lands in the user row and is
 * shown when the screen is opened again. Also checks that a missing bank name is refused on the
 * screen.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.widget.EditText;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ChangeBankActivityTest extends WithBackend {

    /**
     * type sets an EditText by id, and text reads one back.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aBoundCardIsShownAndReplaced() throws Exception {
        Account.logIn();
        JSONObject user = backend.find("users", "phone", Account.PHONE);
        Activity screen = Robolectric.buildActivity(ChangeBankActivity.class).setup().get();
        // The screen sends one request as it opens, and the test waits for it before typing.
        waitUntil(() -> backend.received.size() == 1);
        type(screen, R.id.ti_name, "王小明");
        type(screen, R.id.ti_ka, "6222000011112222");
        type(screen, R.id.ti_bankname, "朝阳支行");
        type(screen, R.id.ti_bank, "工商银行");
        screen.findViewById(R.id.pay_submit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("6222000011112222", user.getString("kahao"));

        // A fresh screen reloads the saved card. Waiting on the bank field ensures the fill has
        // run before the other three fields are read.
        Activity again = Robolectric.buildActivity(ChangeBankActivity.class).setup().get();
        waitUntil(() -> text(again, R.id.ti_bank).length() > 0);
        assertEquals("王小明", text(again, R.id.ti_name));
        assertEquals("朝阳支行", text(again, R.id.ti_bankname));
        assertEquals("6222000011112222", text(again, R.id.ti_ka));
    }

    @Test
    public void aCardWithoutItsBankIsRefusedOnTheScreen() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(ChangeBankActivity.class).setup().get();
        type(screen, R.id.ti_name, "王小明");
        type(screen, R.id.ti_ka, "6222000011112222");
        type(screen, R.id.ti_bankname, "朝阳支行");
        // Only the bank is left empty. The toast is read at once with no wait, and the screen
        // stays open.
        screen.findViewById(R.id.pay_submit).performClick();
        assertEquals("请输入银行名称", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
