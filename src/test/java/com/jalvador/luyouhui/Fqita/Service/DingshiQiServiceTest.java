package com.jalvador.luyouhui.Fqita.Service;

import android.content.Intent;

import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DingshiQiServiceTest extends WithBackend {

    private List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    /** Each second the service counts on from the seconds it was given and broadcasts the count. */
    @Test
    public void eachTickBroadcastsTheNextSecond() {
        ServiceController<DingshiQiService> timer = Robolectric.buildService(DingshiQiService.class,
                new Intent().putExtra("secound", "41")).create().startCommand(0, 1);
        waitUntil(() -> broadcasts().size() >= 2);
        // Destroying the service stops its ticks, so none reach a later test.
        timer.destroy();

        assertEquals("shua_xin_time", broadcasts().get(0).getAction());
        assertEquals("42", broadcasts().get(0).getStringExtra("time"));
        assertEquals("43", broadcasts().get(1).getStringExtra("time"));
    }

    /** "开始" (start), and a restart that brings no intent, keep the count the service already had. */
    @Test
    public void startKeepsTheCount() {
        ServiceController<DingshiQiService> timer = Robolectric.buildService(DingshiQiService.class,
                new Intent().putExtra("secound", "开始")).create().startCommand(0, 1);
        // A null intent imitates the system restarting the service.
        timer.get().onStart(null, 2);
        waitUntil(() -> broadcasts().size() >= 1);
        timer.destroy();

        // No seconds were given, so the count starts from zero and the first tick is "1".
        assertEquals("1", broadcasts().get(0).getStringExtra("time"));
    }
}
