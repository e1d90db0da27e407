/*
 * Plays the push path end to end. push() registers DemoIntentService, transmits a JSON message
 * with a key and an order number, starts the service with the intent this produces and builds the
 * NewOrderDialogActivity the service opens. The tests then check the dialog's text and speech,
 * what taking the order does to the backend's pushorders record, and when the dialog closes by
 * itself. signIn writes only the stored user name and password; the second test shows that a wrong
 * stored password leaves the order untaken.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jalvador.luyouhui.Fqita.Service.DemoIntentService;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushedOrderTest extends WithBackend {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push message to DemoIntentService as the push service does; returns the dialog it opens. */
    private ActivityController<NewOrderDialogActivity> push(String key, String orderNum) {
        PushManager.getInstance().registerPushIntentService(app, DemoIntentService.class);
        // Drains the services started so far, so the next one taken below is the one the
        // transmitted message starts.
        while (shadowOf(app).getNextStartedService() != null) {
            // the client id, told again once a screen has initialized the push service
        }
        // The payload reads, for example, {"key":"order_optional","ordernum":"P20250301001"}; the
        // key picks the dialog's kind and the order number picks the record it loads.
        PushManager.getInstance().transmit(app, new GTTransmitMessage("app", "task1", "msg1",
                ("{\"key\":\"" + key + "\",\"ordernum\":\"" + orderNum + "\"}").getBytes(StandardCharsets.UTF_8),
                app.getPackageName(), "cid"));
        Intent delivered = shadowOf(app).getNextStartedService();
        ServiceController<DemoIntentService> service = Robolectric.buildService(DemoIntentService.class, delivered)
                .create().startCommand(0, 1);
        // The dialog may be started after the service call returns, hence the wait before the
        // started activity is taken.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewOrderDialogActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(NewOrderDialogActivity.class, opened).setup();
    }

    private void signIn(String phone, String password) {
        SharedPreUtil share = new SharedPreUtil(app);
        share.setToggleString("userName", phone);
        share.setToggleString("passWord", password);
    }

    @Test
    public void aPushedOrderIsShownSpokenAndTaken() throws Exception {
        SpeechSynthesizer.getInstance().release(); // a synthesizer left from an earlier test speaks through an old engine
        signIn("13800000001", "123456");
        NewOrderDialogActivity dialog = push("order_optional", "P20250301001").get();
        TextView from = dialog.findViewById(R.id.tv_1_1);
        // The route text arrives after the dialog is built, so the test waits for the from-address
        // field to fill.
        waitUntil(() -> from.length() > 0);
        // The speech engine is reported ready by hand through its init listener, and the spoken
        // text is read only after that.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        assertEquals("新 订 单", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("首都国际机场T3航站楼", ((TextView) dialog.findViewById(R.id.tv_2_1)).getText().toString());
        assertEquals("新订单：从北京市朝阳区望京SOHO，到首都国际机场T3航站楼，是否接单？",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        dialog.findViewById(R.id.bt_jiedan).performClick();
        waitUntil(dialog::isFinishing);
        assertEquals("接单成功,请到订单列表查看！", ShadowToast.getTextOfLatestToast());
        // A taken order finishes the dialog with the success toast and writes driver "1" into its
        // pushorders record.
        assertEquals("1", backend.find("pushorders", "OrderNum", "P20250301001").getString("driver"));
    }

    @Test
    public void anOrderIsRefusedToAWrongPasswordAndOnceTaken() throws Exception {
        // Giving the order driver "7" beforehand makes it already taken, so the take must fail and
        // leave "7" in place.
        backend.find("pushorders", "OrderNum", "P20250301002").put("driver", "7");
        signIn("13800000001", "123456");
        NewOrderDialogActivity taken = push("order_notoptional", "P20250301002").get();
        waitUntil(() -> ((TextView) taken.findViewById(R.id.tv_1_1)).length() > 0);
        // order_notoptional titles the dialog "指 派 单", and this record shows "未确定" where a
        // destination would be.
        assertEquals("指 派 单", ((TextView) taken.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("未确定", ((TextView) taken.findViewById(R.id.tv_2_1)).getText().toString());
        taken.findViewById(R.id.bt_jiedan).performClick();
        waitUntil(taken::isFinishing);
        assertEquals("接单失败", ShadowToast.getTextOfLatestToast());
        assertEquals("7", backend.find("pushorders", "OrderNum", "P20250301002").getString("driver"));

        // Only the stored password changes; a take with the wrong password leaves that order's
        // driver empty.
        signIn("13800000001", "wrong");
        NewOrderDialogActivity wrong = push("order_optional", "P20250301001").get();
        waitUntil(() -> ((TextView) wrong.findViewById(R.id.tv_1_1)).length() > 0);
        wrong.findViewById(R.id.bt_jiedan).performClick();
        waitUntil(wrong::isFinishing);
        assertEquals("", backend.find("pushorders", "OrderNum", "P20250301001").getString("driver"));
    }

    @Test
    public void anUnansweredDialogClosesAfterThirtySecondsAndAnUnknownOrderAtOnce() {
        NewOrderDialogActivity dialog = push("order_optional", "P20250301001").get();
        waitUntil(() -> ((TextView) dialog.findViewById(R.id.tv_1_1)).length() > 0);
        // Idling the main looper for 31 seconds passes the dialog's 30-second limit with no click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(dialog.isFinishing());

        // An order number with no record closes the dialog at once, without moving the clock.
        NewOrderDialogActivity unknown = push("order_optional", "NO-SUCH-ORDER").get();
        waitUntil(unknown::isFinishing);
    }
}
