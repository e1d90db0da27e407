/*
 * Appends plain-text log entries to the file at sdcardPath + logPath + logFileName on external
 * storage, or deletes that file. The constructor records the storage root only if storage is
 * mounted at that moment, and it names the file appName plus .txt. The setters change the path and
 * name used by later calls, and recordToServer always returns false.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.Date;

public class AndroidLogRecord {

	private String logPath = File.separator + "luyouhui" + File.separator;// 文件路径

	private String logFileName = "";// 文件名

	private String appName = "";

	/**
	 * Stays empty if storage was not mounted when the object was built.
	 */
	private String sdcardPath = "";

	public AndroidLogRecord(String appName) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		this.appName = appName;
		this.logFileName = appName + ".txt";
	}

	/**
	 * Concatenated directly between sdcardPath and logFileName, so a replacement path needs
	 * leading and trailing separators.
	 */
	public void setlogPath(String logPath) {
		this.logPath = logPath;
	}

	public void setLogFileName(String logFileName) {
		this.logFileName = logFileName;
	}

	public void delFile() {
		try {
			File f = new File(sdcardPath + logPath + logFileName);
			// The boolean result of delete is ignored, so a missing file passes silently.
			f.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param logContent
	 *            log内容
	 * @param developer
	 *            开发者
	 * @return 外部存储已挂载时返回true，否则返回false
	 */
	public boolean recordToExternalStorage(String logContent, String developer) {
		// Returns true whenever storage is mounted, even if the directory or file could not be
		// written, since exceptions inside are printed and swallowed.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				try {
					File f = new File(sdcardPath + logPath);
					f.mkdirs();

					if (f.exists()) {
						File file = new File(sdcardPath + logPath + logFileName);
						file.createNewFile();
						if (null != file && file.exists()) {
							// Opened in append mode, so each call adds one entry: Application,
							// date, a developer line only when developer is non-empty, LogDetail,
							// then the content, each on its own line.
							FileWriter fwriter = new FileWriter(file, true);
							BufferedWriter writer = new BufferedWriter(fwriter);
							try {
							writer.append("Application:" + appName);
							writer.newLine();
							writer.append("date:" + new Date().toLocaleString());
							writer.newLine();
							if (developer != null && !developer.equals("")) {
								writer.append("developer:" + developer);
								writer.newLine();
							}
							writer.append("LogDetail:");
							writer.newLine();
							writer.append(logContent);
							writer.newLine();
							writer.flush();
							} finally {
								writer.close();
							}
						}
					} else {
						throw new FileNotFoundException(appName + "directory create fail!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {
			}
			return true;
		}
		return false;
	}

	/**
	 * 将log上传至服务器端，目前不做任何处理
	 * 
	 * @param logContent
	 *            log内容
	 * @param developer
	 *            开发者
	 * @return 始终返回false
	 */
	public boolean recordToServer(String logContent, String developer) {
		return false;
	}
}
