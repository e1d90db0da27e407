/*
 * Drives the two password screens against the test backend. On the forgotten-password screen, only
 * the code the backend stored for the phone changes the password, and afterwards logging in with
 * the new password succeeds. The change-password screen fills in the logged-in phone and locks it.
 * Two different passwords are refused on the device before any request is sent.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivityTest;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The forgotten password (from the log-in screen) and the change of password (from the settings). */
public class ZhaoHuiActivityTest extends WithBackend {

    /**
     * Puts the name extra on the intent before setup, so the activity has it from its first
     * onCreate.
     */
    private Activity open(Class<? extends Activity> screen, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen and answers with what the backend "texted". */
    private String askForCode(Activity screen) throws Exception {
        screen.findViewById(R.id.huoquyan).performClick();
        // The code request is asynchronous, so this polls until the backend's codes table holds a
        // row for the phone. It then reads the code from that row as if it had been texted.
        waitUntil(() -> backend.find("codes", "phone", Account.PHONE) != null);
        return backend.find("codes", "phone", Account.PHONE).getString("code");
    }

    /**
     * Fills the code and both password fields with the same password, then submits. A differing
     * confirmation is refused on the device, as the last test shows.
     */
    private void setPassword(Activity screen, String code, String password) {
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_pass, password);
        type(screen, R.id.et_pass_c, password);
        screen.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void aForgottenPasswordIsReplacedOnlyWithTheTextedCode() throws Exception {
        // Keeps the live users row, so later asserts see the backend's update of its password.
        JSONObject user = backend.find("users", "phone", Account.PHONE);
        Activity screen = open(ZhaoHuiActivity.class, "找回密码");
        type(screen, R.id.et_phone, Account.PHONE);
        String code = askForCode(screen);

        // Picks a code that surely differs from the real one: 000001 when the real code is 000000,
        // otherwise 000000.
        setPassword(screen, code.equals("000000") ? "000001" : "000000", "abcdef");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The wrong code leaves the screen open and the stored password still equal to
        // Account.PASSWORD.
        assertEquals(Account.PASSWORD, user.getString("password"));

        setPassword(screen, code, "abcdef");
        waitUntil(screen::isFinishing);
        assertEquals("abcdef", user.getString("password"));
        // Logging in with the new password must succeed, which shows as the login screen
        // finishing.
        Activity login = LoginActivityTest.logIn(Account.PHONE, "abcdef");
        waitUntil(login::isFinishing);
    }

    @Test
    public void theLoggedInUserChangesThePasswordOfTheirOwnPhone() throws Exception {
        Account.logIn();
        Activity screen = open(XiuGaiMiActivity.class, "修改密码");
        EditText phone = screen.findViewById(R.id.et_phone);
        assertEquals(Account.PHONE, phone.getText().toString());
        // The phone comes from the logged-in account and cannot be edited, so only that phone's
        // password can change.
        assertFalse(phone.isEnabled());

        setPassword(screen, askForCode(screen), "fedcba");
        waitUntil(screen::isFinishing);
        assertEquals("fedcba", backend.find("users", "phone", Account.PHONE).getString("password"));
    }

    @Test
    public void differingPasswordsAreNotSent() {
        Activity screen = open(ZhaoHuiActivity.class, "找回密码");
        type(screen, R.id.et_phone, Account.PHONE);
        type(screen, R.id.et_code, "123456");
        type(screen, R.id.et_pass, "abcdef");
        type(screen, R.id.et_pass_c, "abcdeg");
        screen.findViewById(R.id.bt_login).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // No request reached the backend: the mismatch is caught before sending, and this test
        // never asked for a code.
        assertEquals(0, backend.received.size());
    }
}
