package com.jalvador.luyouhui;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.Dispatcher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A Robolectric test of the app against a fresh backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // Each test has a new application: the local broadcasts start afresh, without the last test's screens.
        Field local = LocalBroadcastManager.class.getDeclaredField("mInstance");
        local.setAccessible(true);
        local.set(null, null);
    }

    @After
    public void stopBackend() throws InterruptedException {
        // Requests still on their way finish here, so their answers don't reach the next test.
        for (long end = System.currentTimeMillis() + 10000; !requestsDone() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        backend.stop();
    }

    /** Whether no request is on its way: each answer has been posted to the main looper. */
    protected static boolean requestsDone() {
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
