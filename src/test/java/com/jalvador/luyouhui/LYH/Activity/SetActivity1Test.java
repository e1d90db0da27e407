/*
 * Clicks SetActivity1's entries to check which screens they start. It then logs out and checks the
 * button label and the stored login flag.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.app.Activity;
import android.widget.Button;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Activity.PayNumUpadteActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.XiuGaiMiActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SetActivity1Test extends WithBackend {

    /**
     * Clicks the entry and returns the class name of the next started activity. Each call takes
     * one queued start, so entries are checked one at a time.
     */
    private static String opened(Activity settings, int entry) {
        settings.findViewById(entry).performClick();
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreensAndLoggingOutClearsTheLogin() {
        Account.logIn();
        Activity settings = Robolectric.buildActivity(SetActivity1.class).setup().get();
        assertEquals(XiuGaiMiActivity.class.getName(), opened(settings, R.id.set_pass));
        assertEquals(PayNumUpadteActivity.class.getName(), opened(settings, R.id.pay_num));

        Button logOut = settings.findViewById(R.id.set_btn);
        assertEquals("退出账号", logOut.getText().toString());
        // Logging out flips the button's label in place and empties the login preference.
        logOut.performClick();
        assertEquals("登录", logOut.getText().toString());
        assertEquals("", new SharedPreUtil(RuntimeEnvironment.getApplication()).getToggleString("login"));
    }
}
