/*
 * Binds a travel adviser by phone through AddLXGWActivity, reached from ChooseLvXingGuWen's
 * already-have button. It checks the lookup, the binding in the users table and the stored adviser
 * name.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddLXGWActivityTest extends WithBackend {

    /**
     * Logs in, opens the chooser and builds the adding screen from the intent the chooser starts,
     * then types the phone. The lookup result is awaited without any click.
     */
    private Activity adding(String phone) {
        Account.logIn();
        Activity choose = Robolectric.buildActivity(ChooseLvXingGuWen.class).setup().get();
        choose.findViewById(R.id.already_have).performClick();
        Activity screen = Robolectric.buildActivity(AddLXGWActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.lxgw_phone)).setText(phone);
        return screen;
    }

    @Test
    public void aTravelAdviserIsFoundByPhoneAndBound() throws Exception {
        Activity screen = adding("13800000104");
        waitUntil(() -> ((TextView) screen.findViewById(R.id.lxgw_name)).getText().length() > 0);
        assertEquals("孙悦", ((TextView) screen.findViewById(R.id.lxgw_name)).getText().toString());
        screen.findViewById(R.id.bt_login).performClick();
        waitUntil(screen::isFinishing);
        // Binding also finishes the chooser, which the test reaches through its static
        // activityInstance.
        assertTrue(ChooseLvXingGuWen.activityInstance.isFinishing());
        JSONObject user = backend.find("users", "phone", Account.PHONE);
        // gubang set to 1 and guphone set to the adviser's phone mark the binding on the user row.
        assertEquals("1", user.getString("gubang"));
        assertEquals("13800000104", user.getString("guphone"));
        assertEquals("孙悦", new SharedPreUtil(RuntimeEnvironment.getApplication()).getToggleString("guname"));
    }

    @Test
    public void aPhoneThatIsNoAdvisersFindsNone() {
        // 13800000101 is not an adviser's phone in the seeded data, so the lookup ends in the
        // not-found toast.
        adding("13800000101");
        waitUntil(() -> "未找到该旅行顾问".equals(ShadowToast.getTextOfLatestToast()));
    }
}
