/*
 * Fills the change-password screen's old, new and confirm fields, taps submit, and checks the
 * toast and the password the backend stores for the account's phone. One test temporarily wraps
 * the OkHttpUtils client with an interceptor that records each outgoing request. The original
 * client is restored in a finally block, so later tests use it unchanged.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.widget.EditText;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ChangePassWordActivityTest extends WithBackend {

    /**
     * Logs in first, then sets the fields in the order old, new, confirm. It returns at once after
     * the tap, so callers that need the answer wait on the screen themselves.
     */
    private Activity changePassword(String old, String now, String again) {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_old_word)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_word)).setText(now);
        ((EditText) screen.findViewById(R.id.et_sure_new)).setText(again);
        screen.findViewById(R.id.tv_tijiao).performClick();
        return screen;
    }

    @Test
    public void theNewPasswordReplacesTheStoredOne() throws Exception {
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // The interceptor records the request, then proceeds, so the backend still receives it.
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build());
        Activity screen;
        try {
            screen = changePassword(Account.PASSWORD, "654321", "654321");
            waitUntil(screen::isFinishing);
        } finally {
            OkHttpUtils.initClient(client);
        }
        // the passwords go in the form, not in the address
        assertEquals("POST", sent.get(0).method());
        // queryParameter answers null when the URL has no newPwd parameter.
        assertNull(sent.get(0).url().queryParameter("newPwd"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", backend.find("users", "phone", Account.PHONE).getString("password"));
    }

    @Test
    public void aWrongOldPasswordChangesNothing() throws Exception {
        Activity screen = changePassword("000000", "654321", "654321");
        // The screen finishes even when the change is refused.
        waitUntil(screen::isFinishing);
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Account.PASSWORD, backend.find("users", "phone", Account.PHONE).getString("password"));
    }

    @Test
    public void differingNewPasswordsAreNotSent() {
        changePassword(Account.PASSWORD, "654321", "654320");
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch is caught on the screen, so backend.received stays empty.
        assertEquals(0, backend.received.size());
    }
}
