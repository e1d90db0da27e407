/*
 * Once init has run, this handler replaces the process-wide default: each uncaught exception's
 * stack trace is turned into text, written through AndroidLogRecord, then passed on to the handler
 * that was installed before.
 */
package com.jalvador.luyouhui.LuYouHui.ErrorLog;

import android.content.Context;

import com.jalvador.luyouhui.Fqita.Tools.AndroidLogRecord;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Writes an uncaught exception to the local log (AndroidLogRecord), then lets the default handler end the app. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private AndroidLogRecord log;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        log = new AndroidLogRecord(context.getPackageName());
        // The identity check keeps a second init from saving this handler as its own default,
        // which would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        // log is set only in init, so init must run before any crash reaches this handler.
        log.recordToExternalStorage(trace.toString(), null);
        // When no handler was installed before, the exception stops here after logging.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
