/*
 * Keeps one status-bar notification per download task and redraws it whenever a task event
 * arrives. addNotification registers an empty Notification for a task id. Each later onTaskAdded,
 * onTaskChanged or onTaskUpdated call runs updateNotification, which does nothing for ids that
 * were never registered, so registration must come first. updateNotification builds a fresh layout
 * and fills progress, texts, icons and flags according to the task's download_state. It then hands
 * off to showNotification, which picks a file-type icon, attaches broadcast PendingIntents and
 * posts the notification. These methods share the notification map, the client-supplied text table
 * and the set of task ids that have already shown the preview ticker.
 */
package com.uc.browser.download.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.MelvaLor.internet.org.R;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.VideoDurationHelper;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;
import com.uc.upload.FileUtil;
import com.uc.util.format.SizeFormatter;
import com.uc.util.hosts.MimeTypeManager;

import java.util.Hashtable;

/**
 * Receives task events as a TaskChangeListener; each event turns into a redraw or a cancel of that
 * task's notification.
 */
public final class DownloadNotificationManager implements TaskChangeListener {

	private final String logTag = "DownloadService_NotificationMgr";

	/**
	 * Request code for the next PendingIntent, incremented after each one is created.
	 * PendingIntents are matched by Intent and request code, so a new code per call keeps an
	 * earlier PendingIntent for an equal Intent from being reused or overwritten.
	 */
	private int requestCode = 0;

	/**
	 * When true, completed and failed notifications also get the default sound, the LED blink and
	 * auto-cancel through applyAlertLight.
	 */
	boolean enabled = false;

	/**
	 * Holds the notifications of the downloads, keyed by task id
	 */
	private final Hashtable notifications = new Hashtable();

	/**
	 * Notification manager instance
	 */
	NotificationManager notificationManager = null;

	/**
	 * DownloadServiceStore instance
	 */
	DownloadServiceStore config = null;

	private RemoteDownloadService service = null;

	/**
	 * Text table keyed by names such as download_paused; every text shown is looked up here, and a
	 * key that is absent gives null text.
	 */
	private Hashtable textResources = new Hashtable();

	/** The texts the client hands over (DownloadStringIds keys), used by every notification. */
	final void setTextResources(Hashtable strings) {
		this.textResources = strings;
	}

	/**
	 * Package used for the RemoteViews layout and as the target package of the broadcast intents.
	 */
	private String packageName = null;
	
	/**
	 * Ids of video tasks whose preview tip has already been shown as ticker text; an id leaves the
	 * set when its task pauses, completes, fails or retries, so the tip can show once more after
	 * the task resumes.
	 */
	private TaskIdSet previewRecords;
	
	public DownloadNotificationManager(RemoteDownloadService service, NotificationManager notifMgr,
			String aPackageName) {
		notificationManager = notifMgr;
		this.service = service;
		this.config = DownloadServiceStore.getInstance();

		packageName = aPackageName;
		
		previewRecords = new TaskIdSet();
	}

	/**
	 * Removes the task both from the map and from the status bar, so later updates for this id are
	 * ignored until addNotification registers it again.
	 */
	public final void cancelNotification(int hashCode) {
		notifications.remove(Integer.valueOf(hashCode));
		notificationManager.cancel(hashCode);
	}

	/**
	 * The placeholder carries only the downloading icon and an empty ticker; updateNotification
	 * fills in everything else.
	 */
	public final void addNotification(int hashCode, boolean isUpdating) {
		Notification n = new Notification(R.drawable.notification_dling1, "", System
				.currentTimeMillis());
		// when an update notification comes, we should cancel the previous one
		if (isUpdating && notifications.containsKey(hashCode)) {
			// Cancelling first also removes the old map entry, so the put below starts from a
			// clean slot.
			cancelNotification(hashCode);
		}
		// put always replaces any entry for this id, so the next update draws onto this new
		// Notification.
		notifications.put(hashCode, n);
	}

	private void updateNotification(DownloadTaskData task, boolean isUpdating) {
		// The text table must hold at least as many entries as DownloadStringIds.resourceKeys
		// before anything is drawn.
		UCAssert.mustOk(textResources.size() >= DownloadStringIds.resourceKeys.length);

		if (task == null) {
			return;
		}
		// Only tasks registered through addNotification are drawn; an unknown or cancelled id
		// returns here without posting anything.
		int taskId = task.getInt("download_taskid");
		Notification n = (Notification) notifications.get(taskId);
		if (n == null) {
			return;
		}
		// Falls back to the task name when the title is null or empty.
		String title = task.getString("download_title");
		if (TextUtils.isEmpty(title)) {
			title = task.getString("download_taskname");
		}
		// A new layout is built on every update, so nothing from the previous state carries over;
		// views and n.contentView are the same object from here on.
		RemoteViews views = new RemoteViews(packageName,
				R.layout.download_service_notification_bar);
		n.contentView = views;
		n.contentView.setTextViewText(R.id.download_service_title, title);
		// The control button is shown, and its click intent wired in showNotification, only on API
		// level 14 and above.
		if (Build.VERSION.SDK_INT >= 14) {
			views.setViewVisibility(R.id.download_control_btn, View.VISIBLE);
		}
		// Default bar setup for a running task: the generic bar is hidden and the running bar
		// shown; the paused case swaps the running and paused bars.
		n.contentView.setViewVisibility(R.id.download_service_pb, View.GONE);
		n.contentView.setViewVisibility(R.id.download_service_pb_running_for_intl, View.VISIBLE);
		n.contentView.setViewVisibility(R.id.download_service_pb_paused_for_intl, View.GONE);
		
		n.when = task.getInt("download_taskid");
		long totalSize = task.getSize();
		if (totalSize > 0) {
			// Show at least 1% so the progress bar never looks empty.
			int curSize = (int) (task.getCurrentSize() * 1000L / totalSize);
			// Progress uses a 0..1000 scale. For example, 5 MB of 200 MB gives 25 (2.5%), while 1
			// MB of 200 MB gives 5 and is raised to 10.
			if (curSize < 10) {
				curSize = 10;
			}
			// Secondary progress uses the same 0..1000 scale but is not raised to a minimum.
			int curSizeLow = (int) (Long.valueOf(task.getCursizeLow()) * 1000L / totalSize);
			n.contentView.setProgressBar(R.id.download_service_pb_running_for_intl, 1000, curSize, false);
			n.contentView.setInt(R.id.download_service_pb_running_for_intl, "setSecondaryProgress", curSizeLow);
			n.contentView.setProgressBar(R.id.download_service_pb_paused_for_intl, 1000, curSize, false);
			n.contentView.setInt(R.id.download_service_pb_paused_for_intl, "setSecondaryProgress", curSizeLow);
		} else {
			// With an unknown or zero total size, every bar is switched to indeterminate mode.
			n.contentView.setProgressBar(R.id.download_service_pb, 1000, -1, true);
			n.contentView.setProgressBar(R.id.download_service_pb_running_for_intl, 1000, -1, true);
			n.contentView.setProgressBar(R.id.download_service_pb_paused_for_intl, 1000, -1, true);
		}
		// Both intents share one broadcast action and receive their per-state extras below; the
		// content intent is limited to this package here.
		Intent intentBtnPressed = new Intent("com.ucmobile.download.notification.broadcast");
		Intent intentContentPressed = new Intent("com.ucmobile.download.notification.broadcast");
		intentContentPressed.setPackage(packageName);

		// The state code selects the texts, icons, flags and PendingIntent flag. The paused,
		// retrying and active states use FLAG_UPDATE_CURRENT, while completed and failed use
		// FLAG_ONE_SHOT.
		switch (task.getInt("download_state")) {
			case 1004 : // paused
				n.tickerText = title;
				n.icon = R.drawable.notification_dlpause;
				// For a video task whose duration check reports expiry, the preview tip takes
				// precedence over the status text.
				if (VideoDurationHelper.isVideoTask(task)
						&& VideoDurationHelper.isDurationExpired(task)) {
					
					n.contentView.setTextViewText(R.id.download_service_info, (CharSequence) textResources
							.get("download_video_click_preview_tips_text"));
					
				} else {
					String key = "download_paused";
					String errorType = task.getString("download_errortype");
					// One specific error type switches the paused text to the no-network message.
					if ("de819".equals(errorType)) {
						key = "downloaded_status_no_network";
					}
					n.contentView.setTextViewText(R.id.download_service_info, (CharSequence) textResources
							.get(key));
				}
				
				// A paused task shows the paused bar in place of the running one, keeping the
				// progress values set above.
				n.contentView.setViewVisibility(R.id.download_service_pb_running_for_intl, View.GONE);
				n.contentView.setViewVisibility(R.id.download_service_pb_paused_for_intl, View.VISIBLE);
				String curSize = FileUtil.formatFileSize((float) task.getCurrentSize());

				String totalSize2 = null;

				totalSize = task.getSize();
				// Shows the current size and the total joined by a slash; an unknown total uses
				// the default file-size text.
				if (totalSize <= 0) {
					totalSize2 = (String) textResources
							.get("download_mgmt_dlg_msg_filesize_default");
				} else {
					totalSize2 = FileUtil.formatFileSize((float) totalSize);
				}
				n.contentView.setTextViewText(R.id.download_service_speed, curSize
						+ "/" + totalSize2);
				n.contentView.setImageViewResource(R.id.download_service_iv, 
						R.drawable.notification_panel_dlpause);
				if (Build.VERSION.SDK_INT >= 14) {
					n.contentView.setInt(R.id.download_control_btn, "setBackgroundResource",
							R.drawable.download_control_btn_downloading_bg);
					intentBtnPressed.putExtra("download_notification_controlbutton_key_id", 1033);
					intentBtnPressed.putExtra("download_notification_type", 0);
				}
				intentContentPressed.putExtra("download_notification_type", 0);
				// Clearing the flags makes the notification dismissible, unlike the retrying and
				// active states.
				n.flags = 0;
				if (VideoDurationHelper.isVideoTask(task)) {
					this.previewRecords.removeId(taskId);
				}
				showNotification(service, intentContentPressed, intentBtnPressed, views, n, task
						.getString("download_taskname"), taskId,
						PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			case 1005 : // completed
				// The posted notification is cancelled and then posted again below with the final
				// state.
				notificationManager.cancel(taskId);
				n.contentView.setTextViewText(R.id.download_service_info, (CharSequence) textResources
						.get("download_success"));
				n.contentView.setTextViewText(R.id.download_service_speed, "");
				n.tickerText = title;
				n.icon = R.drawable.notification_dled;
				n.contentView.setViewVisibility(R.id.download_service_pb_running_for_intl, View.GONE);
				n.contentView.setImageViewResource(R.id.download_service_iv, 
						R.drawable.notification_panel_dlfinish);
				n.flags = 0;
				// applyAlertLight ORs its flags onto the flags just cleared.
				if (enabled) {
					applyAlertLight(n);
				}
				if (Build.VERSION.SDK_INT >= 14) {
					n.contentView.setInt(R.id.download_control_btn, "setBackgroundResource",
							R.drawable.download_control_btn_success_bg);
					intentBtnPressed.putExtra("download_notification_controlbutton_key_id", 1032);
					intentBtnPressed.putExtra("download_notification_type", 1);
				}
				intentContentPressed.putExtra("download_notification_type", 1);
				if (VideoDurationHelper.isVideoTask(task)) {
					this.previewRecords.removeId(taskId);
				}
				showNotification(service, intentContentPressed, intentBtnPressed, views, n, task
						.getString("download_taskname"), taskId,
						PendingIntent.FLAG_ONE_SHOT);
				break;
			case 1006 : // failed
				notificationManager.cancel(taskId);
				// With no known size, the bars are set to zero progress.
				if (task.getSize() == 0) {
					n.contentView.setProgressBar(R.id.download_service_pb, 1000, 0, false);
					n.contentView.setProgressBar(R.id.download_service_pb_running_for_intl, 1000, 0, true);
				}
				if (VideoDurationHelper.isVideoTask(task)
						&& VideoDurationHelper.isDurationExpired(task)) {
					n.contentView.setTextViewText(R.id.download_service_info, (CharSequence) textResources
							.get("download_video_click_preview_tips_text"));
				} else {
					// A task that has been retried at least once gets the retry-count failure
					// text; otherwise it gets the plain failure text.
					int retryTime = task.getInt("download_retry_times");
					String key = retryTime > 0 
							? "download_fail_with_n_times_retry"
									: "download_fail";
					n.contentView.setTextViewText(R.id.download_service_info, (CharSequence) textResources.get(key));
				}
				n.contentView.setTextViewText(R.id.download_service_speed, "");
				n.contentView.setImageViewResource(R.id.download_service_iv, 
						R.drawable.notification_panel_dlerror);
				n.tickerText = title;
				n.icon = R.drawable.notification_dlerror;
				n.flags = 0;
				if (enabled) {
					applyAlertLight(n);
				}
				if (Build.VERSION.SDK_INT >= 14) {
					n.contentView.setInt(R.id.download_control_btn, "setBackgroundResource",
							R.drawable.download_control_btn_downloading_bg);
					intentBtnPressed.putExtra("download_notification_controlbutton_key_id", 1002);
					intentBtnPressed.putExtra("download_notification_type", 2);
				}
				intentContentPressed.putExtra("download_notification_type", 2);
				if (VideoDurationHelper.isVideoTask(task)) {
					this.previewRecords.removeId(taskId);
				}
				showNotification(service, intentContentPressed, intentBtnPressed, views, n, task
						.getString("download_taskname"), taskId,
						PendingIntent.FLAG_ONE_SHOT);
				break;
			case 1007 : // retrying
				if (VideoDurationHelper.isVideoTask(task)
						&& VideoDurationHelper.isDurationExpired(task)) {
					n.contentView.setTextViewText(R.id.download_service_info, (CharSequence) textResources
							.get("download_video_click_preview_tips_text"));
				} else {
					String str = (String) textResources.get(
							"downloaded_status_retrying");
					// The info text is set only when the retry text exists, and getRetryText
					// builds the shown text from it.
					if (str != null) {
						n.contentView.setTextViewText(R.id.download_service_info,
								task.getRetryText(str));
					}
				}
				n.contentView.setTextViewText(R.id.download_service_speed, "");
				n.contentView.setImageViewResource(R.id.download_service_iv,
						R.drawable.notification_panel_dlretry);
				intentContentPressed.putExtra("download_notification_type", 0);
				n.icon = R.drawable.notification_dlretry;
				// Ongoing, so the user cannot swipe the notification away while retries continue.
				n.flags = Notification.FLAG_ONGOING_EVENT;
				n.tickerText = (CharSequence) textResources
						.get("no_connecting_trying");
				if (Build.VERSION.SDK_INT >= 14) {
					n.contentView.setInt(R.id.download_control_btn, "setBackgroundResource",
							R.drawable.download_control_btn_paused_bg);
					intentBtnPressed.putExtra("download_notification_controlbutton_key_id", 1003);
					intentBtnPressed.putExtra("download_notification_type", 0);
				}
				if (VideoDurationHelper.isVideoTask(task)) {
					this.previewRecords.removeId(taskId);
				}
				showNotification(service, intentContentPressed, intentBtnPressed, views, n, task
						.getString("download_taskname"), taskId,
						PendingIntent.FLAG_UPDATE_CURRENT);
				break;
			default :
				// Any other state in the common message id set is drawn as an active download; a
				// state outside that set removes the notification entirely.
				if (MessageIds.getCommonMessageIds().contains(
						task.getInt("download_state"))) {
					// An update sets the resume ticker. A later non-update keeps that resume
					// ticker and replaces any other ticker with the title, so the resume text
					// stays in place until a non-resume ticker appears.
					if (isUpdating) {
						n.tickerText = (CharSequence) textResources
								.get("resume_download");
					} else if (!textResources.containsKey("resume_download")
							|| !((String) textResources
									.get("resume_download"))
									.equals(n.tickerText)) {
						n.tickerText = title;
					}
					n.icon = R.drawable.xml_notification_dling;
					String desc = null;
					// Info text precedence: preview tip, then time left (needs speed and size
					// above zero), then the boosting text for a pending extension, then
					// current/total size, and finally the plain downloading text.
					if (VideoDurationHelper.isVideoTask(task)
							&& VideoDurationHelper.isDurationExpired(task)) {
						desc = (String) textResources
								.get("download_video_click_preview_tips_text");
					} else {
						long size = task.getSize();
						long currentSize = task.getCurrentSize();
						int dlSpeed = task.getInt("download_speed");
						if (dlSpeed > 0 && size > 0) {
							// Remaining seconds from bytes left over bytes per second. For
							// example, 100,000,000 total, 40,000,000 done at 500,000/s gives 120
							// s, which falls in the minutes branch and shows 2.
							long remainTime = (size - currentSize) / dlSpeed;
							String remainTimeStr = null;
							// Thresholds: under 60 s shows seconds, under 3600 shows minutes,
							// under 86400 shows hours, under 259200 (three days) shows days.
							if (remainTime < 3600) {
								if (remainTime < 60) {
									String format = (String) textResources
											.get("download_n_seconds_left");
									if (format != null) {
										// Each template replaces its %d with the whole-number
										// count; a missing template leaves the description null.
										remainTimeStr = format.replace("%d", String
												.valueOf(remainTime));
									}
								} else {
									String format = (String) textResources
											.get("download_n_minutes_left");
									if (format != null) {
										remainTimeStr = format.replace("%d", String
												.valueOf(remainTime / 60));
									}
								}
							} else if (remainTime < 86400) {
								String format = (String) textResources
										.get("download_n_hours_left");
								if (format != null) {
									remainTimeStr = format.replace("%d", String
											.valueOf(remainTime / 3600));
								}
							} else if (remainTime < 259200) {
								String format = (String) textResources
										.get("download_n_days_left");
								if (format != null) {
									remainTimeStr = format.replace("%d", String
											.valueOf(remainTime / 86400));
								}
							} else {
								// Three days or more uses the "more days" text, still filled with
								// the whole number of days.
								String format = (String) textResources
										.get("download_more_n_days_left");
								if (format != null) {
									remainTimeStr = format.replace("%d", String
											.valueOf(remainTime / (60 * 60 * 24)));
								}
							}
							desc = remainTimeStr;
						} else if (null != task.getTaskEx() && task.getTaskEx().isPending()) {
							desc = (String) textResources.get(
									"downloaded_status_boosting");
						} else if (currentSize > 0) {
							// Builds current/total from the %C and %T placeholders; when the total
							// is unknown, %T becomes the default file-size text.
							String percentage = "%C/%T".replace("%C",
									SizeFormatter.formatSize(currentSize));
							if (size > 0) {
								percentage = percentage.replace("%T", SizeFormatter
										.formatSize(size));
							} else {
								percentage = percentage
										.replace(
												"%T",
												(CharSequence) textResources
														.get("download_mgmt_dlg_msg_filesize_default"));
							}
							desc = percentage;
						} else {
							desc = (String) textResources
									.get("downloading");
						}
					}

					n.contentView.setTextViewText(R.id.download_service_info, desc);
					
					// 1010: waiting for the proxy
					if (task.getInt("download_state") == 1010) {
						n.contentView.setTextViewText(R.id.download_service_speed, (CharSequence) textResources.get("downloaded_status_waiting_proxy"));
					} else {
						// Shows the speed formatted per second, or an empty string when the speed
						// is zero or below.
						n.contentView.setTextViewText(R.id.download_service_speed, task
								.getInt("download_speed") > 0 ? ""
								+ SizeFormatter.formatSize(task
										.getInt("download_speed")) + "/s" : "");
					}
					n.contentView.setImageViewResource(R.id.download_service_iv,
							R.drawable.notification_panel_dling);
					intentContentPressed.putExtra("download_notification_type", 0);
					if (Build.VERSION.SDK_INT >= 14) {
						n.contentView.setInt(R.id.download_control_btn, "setBackgroundResource",
								R.drawable.download_control_btn_paused_bg);
						intentBtnPressed.putExtra(
								"download_notification_controlbutton_key_id",
								1003);
						intentBtnPressed.putExtra("download_notification_type", 0);
					}
					// Ongoing while the download runs, so the notification cannot be swiped away.
					n.flags = Notification.FLAG_ONGOING_EVENT;
					if (VideoDurationHelper.isVideoTask(task)
							&& VideoDurationHelper.isDurationExpired(task)) {
						// Expired video tasks get the preview icon every time, but the preview
						// ticker is set only once per task.
						n.icon = R.drawable.notification_preview;
						TaskIdSet records = this.previewRecords;
						records.ensureInitialized();
						// show the preview tip as ticker only once per task
						if (!records.taskIds.contains(taskId)) {
							TaskIdSet records1 = this.previewRecords;
							records1.ensureInitialized();
							records1.taskIds.add(taskId);
							n.tickerText = (CharSequence) textResources
									.get("download_video_click_preview_tips_text");
						}
					}
					
					showNotification(service, intentContentPressed, intentBtnPressed, views, n, task
							.getString("download_taskname"), taskId,
							PendingIntent.FLAG_UPDATE_CURRENT);
				} else {
					// Also drops the map entry, so further changes for this task are ignored until
					// it is added again.
					cancelNotification(taskId);
				}
				break;
		}
		return;
	}

	/**
	 * Adds the default sound, LED lights and auto-cancel to the notification. A tap then dismisses
	 * it.
	 */
	private static void applyAlertLight(Notification n) {
		n.defaults |= Notification.DEFAULT_SOUND;

		n.flags |= (Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL);
		n.ledARGB = Color.rgb(233, 90, 30);
		// The LED is on for 500 ms and off for 9500 ms, which is one short blink every ten
		// seconds.
		n.ledOffMS = 9500;
		n.ledOnMS = 500;
	}

	/**
	 * Posts n under id after choosing a file-type icon and wiring the click intents; context is
	 * the service. Any throwable, including one from the MIME lookups, is caught and reported, so
	 * a failed post never reaches the caller and leaves the notification unposted.
	 */
	@SuppressWarnings("deprecation")
	private void showNotification(Context context, Intent intent, Intent controlledIntent,
			RemoteViews views, Notification n, String filename, int id, int flag) {
		try {
			RemoteViews v = n.contentView;
			int resourceID = R.drawable.fileicon_default;
			// The MIME type comes from the file name, and only the first extension registered for
			// that type is consulted.
			String mimeTYpe = MimeTypeManager.getInstance().getMimeType(filename);
			if (mimeTYpe != null && mimeTYpe.length() > 0) {
				String type = mimeTYpe.toLowerCase();
				String ext = MimeTypeManager.getInstance().getExtensions(type).iterator().next();
				if (ext != null && ext.length() > 0) {
					// Order matters: special types and apk/ucs extensions are checked first, then
					// audio and image, then video and document types, and last the archive
					// extensions. Any type that matches nothing keeps the default icon.
					if (type.endsWith("vdat")) {
						resourceID = R.drawable.fileicon_video;
					} else if (type.endsWith("ucw")) {
						resourceID = R.drawable.fileicon_skin;
					} else if (type.endsWith("uct")) {
						resourceID = R.drawable.fileicon_skin;
					} else if (ext.equals("apk")) {
						resourceID = R.drawable.fileicon_apk;
					} else if (ext.equals("ucs")) {
						resourceID = R.drawable.fileicon_audio;
					} else {
						if (type.startsWith("audio/")) {
							resourceID = R.drawable.fileicon_audio;
						} else if (type.startsWith("image/")) {
							resourceID = R.drawable.fileicon_image;
						} else if (ext.equals("flv")) {
							resourceID = R.drawable.fileicon_default;
						} else {
							if (type.startsWith("video/")) {
								resourceID = R.drawable.fileicon_video;
							} else if (type.endsWith("msword")) {
								resourceID = R.drawable.fileicon_document;
							} else if (type.endsWith("text/html")) {
								resourceID = R.drawable.fileicon_webpage;
							} else if (type.endsWith("vnd.ms-excel")) {
								resourceID = R.drawable.fileicon_default;
							} else if (type.endsWith("vnd.ms-powerpoint")) {
								resourceID = R.drawable.fileicon_default;
							} else if (ext.equals("pdf")) {
								resourceID = R.drawable.fileicon_pdf;
							} else if (type.startsWith("text/")) {
								resourceID = R.drawable.fileicon_default;
							} else {
								if (ext.endsWith("swf")) {
									resourceID = R.drawable.fileicon_default;
								} else if (ext.equalsIgnoreCase("zip")
										|| ext.equalsIgnoreCase("rar")
										|| ext.equalsIgnoreCase("bz2")
										|| ext.equalsIgnoreCase("gz")
										|| ext.equalsIgnoreCase("7z")
										|| ext.equalsIgnoreCase("z")) {
									resourceID = R.drawable.fileicon_compressfile;
								}
							}
						}
					}
				}
			}
			v.setImageViewResource(R.id.download_type_icon, resourceID);
			// A tap on the notification body broadcasts the task id with the body's fixed control
			// key, so the receiver can tell it from a button press.
			intent.putExtra("download_notification_task_key_id", id);
			intent.putExtra("download_notification_controlbutton_key_id",
					1034);
			intent.putExtra("uc_intent_id", 1);
			intent.setPackage(packageName);
			// The content intent uses the current request code, and the control button uses the
			// next one, so the two never share a code.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
					flag);
			requestCode++;
			n.contentIntent = pendingIntent;
			// The button intent carries the task id plus the control key and type set for the
			// current state.
			if (Build.VERSION.SDK_INT >= 14) {
				controlledIntent.putExtra("download_notification_task_key_id", id);
				controlledIntent.putExtra("uc_intent_id", 1);
				PendingIntent controlledPendingIntent = PendingIntent.getBroadcast(context,
						requestCode, controlledIntent, flag);
				requestCode++;
				views.setOnClickPendingIntent(R.id.download_control_btn, controlledPendingIntent);
			}
			notificationManager.notify(id, n);
		} catch (Throwable err) {
			ErrorReporter.report();
		}
	}

	@Override
	public final void onTaskUpdated(DownloadTaskData task, boolean isUpdating) {
		// Update events may set the resume ticker; every other event passes isUpdating as false.
		updateNotification(task, isUpdating);

	}

	@Override
	public final void onTasksLoaded(Hashtable loadedTasks) {
		// Replaces the text table with the given table, after asserting that it holds at least as
		// many entries as the key list.
		UCAssert.mustOk(loadedTasks.size() >= DownloadStringIds.resourceKeys.length);

		textResources = loadedTasks;
	}

	@Override
	public final void onTaskAdded(DownloadTaskData task) {
		// A newly added task is drawn only if addNotification has already registered its id.
		updateNotification(task, false);
	}

	@Override
	public final void onTaskChanged(DownloadTaskData task) {
		// 更新Notification
		updateNotification(task, false);
	}

	@Override
	public final void onTaskRemoved(int taskId) {
		// Removes the task's notification from both the map and the status bar.
		cancelNotification(taskId);
	}
}
