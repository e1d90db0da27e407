/*
 * ACRA calls create to get the sender, and that sender's send runs for each crash report. The log
 * writer is built once in create and shared by every report the sender handles; its name is the
 * package name followed by _error.
 */
package com.jalvador.luyouhui.NewVersion.Tool.ErrorUpload;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jalvador.luyouhui.Fqita.Tools.AndroidLogRecord;

import org.acra.collector.CrashReportData;
import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

/** ACRA's sender: each crash report is kept in the app's error log file (AndroidLogRecord). */
public class CrashSenderFactory implements ReportSenderFactory {
    @NonNull
    @Override
    public ReportSender create(@NonNull Context context, @NonNull ACRAConfiguration config) {
        final AndroidLogRecord log = new AndroidLogRecord(context.getPackageName() + "_error");
        return new ReportSender() {
            @Override
            public void send(@NonNull Context context, @NonNull CrashReportData report) {
                // Each report is written as the JSON text of its collected fields.
                log.recordToExternalStorage(report.toJSON().toString(), null);
            }
        };
    }
}
