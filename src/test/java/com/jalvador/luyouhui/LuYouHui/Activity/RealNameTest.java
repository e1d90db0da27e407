/*
 * Drives real-name verification against the backend. The first test submits the identity form,
 * agrees in the confirmation dialog and checks that the stored user is marked verified with the ID
 * number. It then builds each following screen from the intent the last one started and ends with
 * the saved pay password and a started DaijiaXieYi. The others bind a new phone with the code the
 * backend stored for it, and refuse a four-digit pay password with no request sent.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification: the identity, then the phone it is bound to, then the pay password. */
public class RealNameTest extends WithBackend {
    /**
     * The logged-in user's stored row; checks read the fields the screens saved into it.
     */
    private JSONObject user;

    @Before
    public void logIn() {
        Account.logIn();
        user = backend.find("users", "phone", Account.PHONE);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theConfirmedIdentityIsVerifiedAndThePhoneKeptLeadsToThePayPassword() throws Exception {
        Activity screen = Robolectric.buildActivity(ShenFenRenZheng.class).setup().get();
        type(screen, R.id.name, "王小明");
        type(screen, R.id.sdcard, "110101199001011234");
        screen.findViewById(R.id.bt_login).performClick();
        // The latest dialog is the confirmation; its name1 view must echo the typed name before
        // agreeing submits.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("王小明", ((android.widget.TextView) confirm.findViewById(R.id.name1)).getText().toString());
        confirm.findViewById(R.id.aggre).performClick();
        // The screen finishes after the backend answers, so the saved fields are read only once it
        // does.
        waitUntil(screen::isFinishing);
        assertEquals("1", user.getString("is_renzheng"));
        assertEquals("110101199001011234", user.getString("idcard"));

        // Started activities are only recorded, so each next screen is built from the intent the
        // previous one started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhoneRenZhengActivity.class.getName(), next.getComponent().getClassName());
        Activity phone = Robolectric.buildActivity(PhoneRenZhengActivity.class, next).setup().get();
        // The phone field comes filled with the logged-in phone, so pressing the button keeps that
        // number.
        assertEquals(Account.PHONE, ((EditText) phone.findViewById(R.id.et_pass)).getText().toString());
        phone.findViewById(R.id.bt_login).performClick();
        next = shadowOf(phone).getNextStartedActivity();
        assertEquals(SetPayPassWord.class.getName(), next.getComponent().getClassName());

        Activity pay = Robolectric.buildActivity(SetPayPassWord.class, next).setup().get();
        type(pay, R.id.pet_pwd, "135790");
        pay.findViewById(R.id.bt_login).performClick();
        waitUntil(pay::isFinishing);
        assertEquals("135790", user.getString("paypassword"));
        assertEquals(DaijiaXieYi.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherPhoneIsBoundWithTheCodeTextedToIt() throws Exception {
        PhoneRenZhengActivity screen = Robolectric.buildActivity(PhoneRenZhengActivity.class).setup().get();
        screen.findViewById(R.id.change).performClick();
        // The change dialog's positive button is confirmed before another number is typed into the
        // phone field.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(screen, R.id.et_pass, "13900000002");
        screen.findViewById(R.id.getyanzhengma).performClick();
        // Waiting for the send-success toast means the code is in the backend's codes table before
        // it is read.
        waitUntil(() -> "发送成功，请稍后！！！".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.yanzhengma, backend.find("codes", "phone", "13900000002").getString("code"));
        // Resetting makes the wait below see only the toast from binding, not the send-success
        // one.
        ShadowToast.reset();
        screen.findViewById(R.id.bt_login).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000002", user.getString("phone"));
        screen.timer.cancel(); // the resend countdown would outlive the test
    }

    @Test
    public void aPayPasswordShorterThanSixDigitsIsNotSent() {
        Activity pay = Robolectric.buildActivity(SetPayPassWord.class).setup().get();
        type(pay, R.id.pet_pwd, "1357");
        pay.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        // Zero received requests shows the short password was refused on the screen with no
        // backend call.
        assertEquals(0, backend.received.size());
    }
}
