/*
 * Checks the settings screen. The tap helper clicks an entry and returns the intent it started,
 * and assertOpens compares that intent's target class. With a login, each entry must open its
 * screen, the help entry must carry the help page address once it has loaded, and the version
 * check must toast. Without a login, the button reads "登录" and account entries open LoginActivity.
 * Logging out clears the login and uid keys but keeps ydy.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Activity.FeedbackActivity;
import com.jalvador.luyouhui.LYH.Activity.HelpWebView;
import com.jalvador.luyouhui.LuYouHui.Activity.PayNumUpadteActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShenFenRenZheng;
import com.jalvador.luyouhui.LuYouHui.Activity.XiuGaiMiActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SetActivityTest extends WithBackend {
    /**
     * The same preferences the screen reads and writes, used to set ydy and to check what logging
     * out clears.
     */
    private final SharedPreUtil share = new SharedPreUtil(RuntimeEnvironment.getApplication());

    /** Taps the entry and returns the screen it opened. */
    private static Intent tap(Activity settings, int entry) {
        // getNextStartedActivity returns null if the click started nothing, and assertOpens then
        // fails with a NullPointerException rather than a mismatch.
        settings.findViewById(entry).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        Account.logIn();
        Activity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        // tv_2 is expected to show the version "1.0" as soon as the screen is set up, without
        // waiting.
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_2)).getText().toString());

        assertOpens(ShenFenRenZheng.class, tap(settings, R.id.lin_1));
        Intent password = tap(settings, R.id.lin_2);
        assertOpens(XiuGaiMiActivity.class, password);
        assertEquals("修改密码", password.getStringExtra("name"));
        assertOpens(PayNumUpadteActivity.class, tap(settings, R.id.lin_3));
        assertOpens(FeedbackActivity.class, tap(settings, R.id.lin_5));
        // The one-element array lets the lambda keep the last intent; each poll taps lin_7 again
        // and checks the new intent, until its "url" extra is non-empty, meaning the help address
        // has arrived.
        Intent[] help = new Intent[1];
        waitUntil(() -> !(help[0] = tap(settings, R.id.lin_7)).getStringExtra("url").isEmpty()); // once the help page's address came
        assertOpens(HelpWebView.class, help[0]);
        assertEquals("http://app.example/index.php/Help/index", help[0].getStringExtra("url"));

        // The version check answers with a toast, so the test waits for any toast before checking
        // its text.
        settings.findViewById(R.id.lin_4).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLoginAnAccountEntryOpensTheLogIn() {
        Activity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Without a login the button reads "登录", and an account entry such as lin_3 opens
        // LoginActivity instead of its own screen.
        assertEquals("登录", ((Button) settings.findViewById(R.id.set_btn)).getText().toString());
        assertOpens(LoginActivity.class, tap(settings, R.id.lin_3));
    }

    @Test
    public void loggingOutClearsTheLoginButKeepsTheGuideSeen() {
        Account.logIn();
        // ydy is set before logging out, so the test can show it survives while login and uid are
        // cleared to "".
        share.setToggleString("ydy", "1");
        Activity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        Button logOut = settings.findViewById(R.id.set_btn);
        assertEquals("退出账号", logOut.getText().toString());
        // Logging out updates the button and the preferences within the click itself, so no wait
        // is needed before asserting.
        logOut.performClick();
        assertEquals("登录", logOut.getText().toString());
        assertEquals("", share.getToggleString("login"));
        assertEquals("", share.getToggleString("uid"));
        assertEquals("1", share.getToggleString("ydy"));
    }
}
