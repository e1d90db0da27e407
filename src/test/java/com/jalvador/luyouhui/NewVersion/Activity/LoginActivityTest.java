/*
 * Checks logging in through the log-in screen against the backend. It reads the outcome from the
 * SharedPreUtil keys, from the User table of the local LYH database, from toasts and from
 * backend.received. The public static logIn helpers fill et_name and et_pass and tap bt_login, and
 * they take the screen class as a parameter, so the same steps drive any activity that uses this
 * layout. Tests wait on the screen finishing or on a toast, because the answer comes back after
 * the tap.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.widget.EditText;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.DbHelper.LYHDbHelper;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends WithBackend {
    /**
     * Reads the same preferences the app writes, so the test can check the keys the log-in stores
     * or leaves empty.
     */
    private final SharedPreUtil share = new SharedPreUtil(RuntimeEnvironment.getApplication());

    /** Opens the log-in screen, types the phone and password and taps 登录. */
    public static Activity logIn(String phone, String password) {
        return logIn(LoginActivity.class, phone, password);
    }

    /** The same on a log-in screen of that class (the older one shares the layout). */
    public static Activity logIn(Class<? extends Activity> login, String phone, String password) {
        // The screen is returned while the request may still be running; callers wait on its
        // finishing or on a toast before asserting.
        Activity screen = Robolectric.buildActivity(login).setup().get();
        ((EditText) screen.findViewById(R.id.et_name)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_pass)).setText(password);
        screen.findViewById(R.id.bt_login).performClick();
        return screen;
    }

    @Test
    public void theStoredPasswordLogsInAndTheUserIsKept() {
        Activity screen = logIn(Account.PHONE, Account.PASSWORD);
        // Finishing the screen marks a successful log-in, after which the stored keys are read.
        waitUntil(screen::isFinishing);
        assertEquals("1", share.getToggleString("login"));
        assertEquals("1", share.getToggleString("uid"));
        assertEquals("旅友小王", share.getToggleString("name"));
        assertEquals(Account.PHONE, share.getToggleString("phone"));
        assertEquals(Account.PASSWORD, share.getToggleString("passWord"));
        // Opens the app's SQLite database by name "LYH", version 1, and looks up the User row by
        // the phone used to log in.
        Cursor saved = new LYHDbHelper(RuntimeEnvironment.getApplication(), "LYH", null, 1).getReadableDatabase()
                .rawQuery("select LoginPassWord from User where LoginName = ?", new String[]{Account.PHONE});
        assertTrue(saved.moveToFirst());
        // 记住密码 was not ticked: the account is listed, its password is not kept.
        assertEquals("", saved.getString(0));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        Activity screen = logIn(Account.PHONE, "654321");
        // Waits for any toast first, then checks its text, so a late answer does not fail the
        // assertion early.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // An unset login key reads back as "", so this shows the failed log-in wrote nothing.
        assertEquals("", share.getToggleString("login"));
    }

    @Test
    public void anEmptyFieldIsNotSent() {
        // An empty password is refused on the screen itself, so the toast is already there without
        // waiting, and backend.received stays at 0.
        logIn(Account.PHONE, "");
        assertEquals("请输入正确的账号密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received.size());
    }
}
