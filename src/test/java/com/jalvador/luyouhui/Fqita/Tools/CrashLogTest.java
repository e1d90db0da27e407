/*
 * Calls the process's default uncaught-exception handler directly and reads the text file it
 * leaves on external storage. ACRA reporting is turned off before each test, so handing over a
 * crash does not end the run.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.os.Environment;

import com.jalvador.luyouhui.LuYouHui.ErrorLog.CrashHandler;
import com.jalvador.luyouhui.WithBackend;

import org.acra.ACRA;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CrashLogTest extends WithBackend {
    private final File log = new File(Environment.getExternalStorageDirectory(), "luyouhui/com.jalvador.luyouhui.txt");

    @Before
    public void acraOnlyPassesTheCrashOn() {
        ACRA.getErrorReporter().setEnabled(false); // its report would end the test's process
    }

    /** The handler MyApplication installs writes each uncaught crash to the log on external storage. */
    @Test
    public void anUncaughtCrashIsAppendedToTheLog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication()); // as MyApplication starts with storage there
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Two crashes in a row show that the second is added after the first instead of replacing
        // the file.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("first crash"));
        handler.uncaughtException(Thread.currentThread(), new IllegalArgumentException("second crash"));

        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("Application:com.jalvador.luyouhui\ndate:"));
        assertTrue(text, text.contains("LogDetail:\njava.lang.IllegalStateException: first crash"));
        assertTrue(text, text.contains("java.lang.IllegalArgumentException: second crash"));
        // Counts entry headers: a text that starts with a header and holds two splits into an
        // empty piece plus two, so length 3 minus 1 gives 2.
        assertEquals(2, text.split("Application:").length - 1);
    }

    @Test
    public void withoutExternalStorageNothingIsWritten() {
        // Storage starts out removed in this test, and the handler used is whichever one is in
        // place when the test begins; it must write no file.
        assertEquals(Environment.MEDIA_REMOVED, Environment.getExternalStorageState());
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("lost"));
        assertFalse(log.exists());
    }
}
