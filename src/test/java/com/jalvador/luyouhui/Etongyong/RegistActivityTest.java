/*
 * Each test reaches RegistActivity the way a user does, through the log-in screen's register
 * button, and runs against the stub backend. askForCode asks for an SMS code and reads it back
 * from the backend's codes records. register fills in the code and a matching pair of passwords.
 * The checks then look at the users records and the toasts.
 */
package com.jalvador.luyouhui.Etongyong;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.ShowDialogActivity;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivityTest;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class RegistActivityTest extends WithBackend {
    private static final String PHONE = "13900000003";

    /** The register screen as the log-in screen opens it. */
    private RegistActivity open() {
        // Building LoginActivity and clicking R.id.regist gives the exact intent that screen
        // starts, and RegistActivity is then built from that intent.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.regist).performClick();
        Intent regist = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegistActivity.class, regist).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String askForCode(RegistActivity screen) throws Exception {
        type(screen, R.id.et_name, PHONE);
        screen.findViewById(R.id.getyanzhengma).performClick();
        // Two waits: first until the backend holds a code for this phone, then until the screen's
        // answer appears as a toast.
        waitUntil(() -> backend.find("codes", "phone", PHONE) != null);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        screen.timer.cancel(); // the resend countdown would outlive the test
        return backend.find("codes", "phone", PHONE).getString("code");
    }

    private void register(RegistActivity screen, String code) {
        type(screen, R.id.et_pass, code);
        type(screen, R.id.et_password, "abc123");
        type(screen, R.id.et_password_second, "abc123");
        screen.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void aPhoneRegisteredWithItsCodeThenLogsIn() throws Exception {
        RegistActivity screen = open();
        register(screen, askForCode(screen));
        waitUntil(screen::isFinishing);
        // A successful registration opens ShowDialogActivity and stores the password as typed;
        // logging in with that password through the newer log-in screen must then finish that
        // screen.
        assertEquals(ShowDialogActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JSONObject user = backend.find("users", "phone", PHONE);
        assertEquals("abc123", user.getString("password"));

        Activity login = LoginActivityTest.logIn(PHONE, "abc123");
        waitUntil(login::isFinishing);
    }

    @Test
    public void aWrongCodeRegistersNobody() throws Exception {
        RegistActivity screen = open();
        String code = askForCode(screen);
        ShadowToast.reset();
        // Picks a code that is sure to differ from the real one: "000001" when the real code
        // happens to be "000000", and "000000" otherwise.
        register(screen, code.equals("000000") ? "000001" : "000000");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(null, backend.find("users", "phone", PHONE));
    }

    @Test
    public void aCodeIsAskedForAgainOnceTheCountdownEnds() throws Exception {
        RegistActivity screen = open();
        askForCode(screen);
        ((TextView) screen.findViewById(R.id.getyanzhengma)).setText("获取验证码"); // as the countdown's end leaves it
        // The toast is cleared so that the check below sees only the answer to the second request.
        ShadowToast.reset();
        askForCode(screen);
        assertEquals("发送成功，请稍后！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void differingPasswordsAreNotSent() {
        RegistActivity screen = open();
        type(screen, R.id.et_name, PHONE);
        type(screen, R.id.et_pass, "123456");
        type(screen, R.id.et_password, "abc123");
        type(screen, R.id.et_password_second, "abc124");
        // The assertions follow the click with no wait, so the mismatch is caught on the screen
        // before any request is made.
        screen.findViewById(R.id.bt_login).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received.size());
    }
}
