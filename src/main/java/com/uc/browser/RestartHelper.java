/*
 * Schedules a relaunch of the app's launcher activity about 200 ms ahead through AlarmManager,
 * then kills the current process. In crash mode, a timestamp file under the data directory limits
 * relaunches to one per hour. In normal mode, the crash flags are cleared and the relaunch is
 * always scheduled. The process is killed in both modes, even when no relaunch was scheduled.
 */
package com.uc.browser;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.GlobalConst;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** 应用重启器 */
public class RestartHelper {
	private static final String TAG = RestartHelper.class.getSimpleName();
	/**
	 * 重新启动
	 * 
	 * @param context
	 *            上下文
	 * @param reportCrash
	 *            true时一小时内只重启一次并记录重启时间，false时清除崩溃标志后重启
	 */
	public static void restartApp(Context context, boolean reportCrash) {
		if(context == null) {
			return;
		}

		// Event 78 is dispatched first, before the flag file is touched and before the process
		// dies.
		NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_78));

		boolean flag = false;
		if (reportCrash) {
			int lastCrashTime = readLastCrashTime();
			long currentCrashTime = System.currentTimeMillis() / 1000;
			// A relaunch happens only when no valid time is recorded (-1 or 0) or more than 3600
			// seconds have passed. Example: with last 1000, now 4601 relaunches but now 4600 does
			// not.
			if ((lastCrashTime <= 0 || (currentCrashTime - lastCrashTime) > 3600)) {
				flag = true;
				// 更新标记
				currentCrashTime = System.currentTimeMillis() / 1000;
				String dirPath = GlobalConst.gDataDir + "//ucflags/";
				File flagDir = new File(dirPath);
				if (!flagDir.exists()) {
					// mkdir creates only the last directory, so the data directory itself must
					// already exist.
					flagDir.mkdir();
				}

				File file = new File(dirPath + "CRASH_TIME");
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					// The time is written as decimal seconds, the format readLastCrashTime parses
					// back. A write failure is only reported, and the relaunch still goes ahead.
					String ctiemStr = String.valueOf(currentCrashTime);
					fos.write(ctiemStr.getBytes());
				} catch (FileNotFoundException e) {
					ErrorReporter.report();
				} catch (IOException e) {
					ErrorReporter.report();
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							ErrorReporter.report();
						}
					}
				}
			}

		} else {
			// Non-crash mode clears the persisted flag and the stats crash flags, then always
			// relaunches without touching the timestamp file.
			SettingFlags.setFlag("E22B69B8916227BEB262B29C0458F581", false,
					true);// 崩溃标志
			StatsModel.resetCrashFlags();// 重置崩溃标志
			flag = true;
		}

		if (flag) {
			// The launcher intent with NEW_TASK and CLEAR_TOP can start the entry activity from a
			// non-activity context.
			Intent intent = context.getPackageManager()
					.getLaunchIntentForPackage(context.getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);

			PendingIntent restartIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			AlarmManager mgr = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// An RTC alarm does not wake a sleeping device. The 200 ms delay means the alarm fires
			// after the process is killed below.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200,
					restartIntent);
		}
		// The process is killed whatever the outcome, so callers should not count on code after
		// this call running.
		int pid = android.os.Process.myPid();
		if (pid > 0) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * 最后记录的重启时间
	 * 
	 * @return 返回记录的时间(unix时间戳，秒)，没有记录时返回-1
	 */
	private static int readLastCrashTime() {
		// -1 means there is no usable record: a missing file, an empty file and unparsable text
		// all return it.
		int currentTime = -1;

		String path = GlobalConst.gDataDir + "//ucflags/CRASH_TIME";
		File file = new File(path);
		if (file.exists()) {
			FileInputStream fis = null;
			try {

				fis = new FileInputStream(file);
				// The buffer is sized to the file. Text with a trailing newline fails
				// Integer.parseInt, so the method returns -1.
				int length = (int) file.length();
				byte[] buffer = new byte[length];

				int readLen = fis.read(buffer);
				if (readLen > 0) {
					String timeStr = new String(buffer);
					currentTime = Integer.parseInt(timeStr);
				}

			} catch (FileNotFoundException e) {
				ErrorReporter.report();
			} catch (NumberFormatException e) {
				ErrorReporter.report();
			} catch (IOException e) {
				ErrorReporter.report();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						ErrorReporter.report();
					}
				}
			}
		}

		return currentTime;
	}
}
