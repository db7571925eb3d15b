/*
 * Handles button presses in a download-creation dialog. Each press first collects the url (s), the
 * file name (s1) and the save directory (s2), and stores that directory as the SavePath setting.
 * It then dispatches on the button id: start a download, cancel, hand off to an assistant or
 * add-on, open the folder, pick a file, play, or record a cloud-play entry. Several branches leave
 * state on the DownloadCreator (pendingTasks, enabled, lastUrl, lastFileName, taskSource), some of
 * which MagnetNameListener also reads. Exceptions are reported and swallowed.
 */
package com.uc.browser.download;

import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.CloudPlayManager;
import com.uc.browser.myvideo.data.CloudPlayItem;
import com.uc.ppassistant.PpAssistantHelper;
import com.uc.ppassistant.PpAssistantManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.system.StoragePathHelper;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DownloadDialogListener implements OnDialogKeyCodeFilter {
	final DownloadCreator page;
	final byte dialogType;
final DownloadRequestInfo task;

	final DialogWrapper dialog;
	/**
	 * Copied as key "7" into both file bundles built below.
	 */
	final int requestCode;
	DownloadDialogListener(DownloadCreator downloadc, byte byte0, DownloadRequestInfo downloadRequestInfo, DialogWrapper dialogWrapper, int i) {
		page = downloadc;
		dialogType = byte0;
		task = downloadRequestInfo;
		dialog = dialogWrapper;
		requestCode = i;
	}

	public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
		boolean flag;
		String s;
		String s1;
		// Dialog type 90 reads s from the title field; other types use task.url. The name is the
		// one in the name field where the dialog has it, as typed or edited.
		if(dialogType == 90)
			s = ((EditText)abstractdialog.findViewById(page.idTitle)).getText().toString();
		else
			s = task.url;
		EditText name = (EditText)abstractdialog.findViewById(page.idInput);
		s1 = name != null ? name.getText().toString() : task.mimeType;
		// The task's referrer field supplies the save directory here; null, empty or
		// whitespace-only values fall back to the default save path.
		String s2 = task.referrer;
		if(s2 == null || s2.trim().equalsIgnoreCase(""))
			s2 = StoragePathHelper.getSavePath();
		// Written before the button is checked, so even cancel and close presses persist the
		// directory.
		SettingModel.setValueByKey("SavePath", s2);
		// The branches that return true set flag to true just before closing, so an exception
		// thrown after that point still makes the method return true; every other path ends with
		// false.
		flag = false;
		try
		{
			if(page.idButtonPositive == i)
			{
				DownloadCreator.startDownload(page, dialogType, dialog, s1, s, s2, task);
				return true;
			} else
			if(page.idButtonNegative == i)
			{
				page.cancelTask(task);
				flag = true;
				dialog.close();
				return true;
			} else
			if(page.idButtonNeutral == i)
			{
				flag = true;
				dialog.close();
				DownloadCreator.downloadWithAssistant(page, s, s1, s2);
				return true;
			} else
			if(page.idButtonOther == i)
			{
				// Opens the folder derived from the task's original url, not the edited one, then
				// signals the task with a null result.
				String s4 = DownloadCreator.extractDirectory(task.url);
				page.taskManager.openUrl(s4);
				flag = true;
				dialog.close();
				StatsModel.addCustomStats("dl_3");
				task.notifyChange((DownloadTaskData) null);
				return true;
			} else
			if(page.idInputText == i)
			{
				// Both file bundles write the edited name and url back into the task before
				// serializing it under key "1"; this one also carries callback message 1167 and
				// goes to the file chooser instead of being posted.
				Bundle bundle = new Bundle();
				bundle.putInt("bundle_filechoose_callback_msg", 1167);
				bundle.putByte("bundle_filechoose_dialog_type", dialogType);
				bundle.putString("bundle_filechoose_file_name", s1);
				bundle.putString("bundle_filechoose_file_path", s2);
				if(s1 != null)
					task.mimeType = s1;
				if(s != null)
					task.url = s;
				bundle.putString("1", task.toString());
				bundle.putInt("7", requestCode);
				page.pendingTasks.add(task);
				page.taskManager.openFileChooser(bundle);
				// Clearing enabled stops MagnetNameListener's 9507094 id from calling onCancelled
				// for this task.
				page.enabled = false;
				dialog.close();
				page.lastFileName = s2;
				return false;
			} else
			if(AbstractDialog.neutralButtonId == i || page.idButtonSecondary == i)
			{
				// taskSource "closed" is what MagnetNameListener later passes to its link stats
				// call.
				task.notifyChange(CreateTaskResult.CREATE_TASK_FAIL_USER_CANCEL);
				flag = true;
				page.lastUrl = null;
				page.taskSource = "closed";
				dialog.close();
				return true;
			} else
			if(page.idButtonAddon == i)
			{
				page.addonAdapter.setValue(s1, s, s2);
				dialog.close();
				return false;
			} else
			if(page.idButtonSkip == i)
			{
				StatsModel.addCustomStats("lisk16");
				dialog.close();
				// Opens the download in the assistant when it is ready; otherwise starts it
				// through the assistant manager with the task controller.
				if(PpAssistantHelper.isAssistantReady())
				{
					PpAssistantManager.getInstance().openDownload(s, s1, s2);
					return false;
				}
				PpAssistantManager.getInstance().startDownload(s, s1, s2, page.taskManager);
				return false;
			} else
			if(page.idButtonExtra == i)
			{
				dialog.close();
				PlayerStatsReporter.reportXunleiPlay(task.url, MimeTypeManager.getMimeType(task.mimeType), true);
				// Clears the cloud manager's pending task before opening the add-on, unlike the
				// link button, which stores a fresh copy.
				DownloadManager.getCloudManager().task = null;
				page.taskManager.openXunleiAddon();
				return false;
			} else
			if(page.idExtra == i)
			{
				page.taskManager.playVideo(task.url, task.etag);
				dialog.close();
				return false;
			} else
			if(page.idButtonPrimary == i)
			{
				// When VideoUtils approves this url and mime type, a normal download starts and is
				// followed by the add-on action; otherwise the url and save directory go straight
				// to the add-on.
				if(VideoUtils.shouldUseXunlei(s, MimeTypeManager.getMimeType(s1)))
				{
					DownloadCreator.startDownload(page, dialogType, dialog, s1, s, s2, task);
					page.taskManager.handleXunleiAction(task.fileName, XunleiAction.DOWNLOAD_WITH_XUNLEI);
				} else
				{
					page.taskManager.sendToXunleiAddon("", s, s2);
					page.taskManager.refreshDownloadWindow();
					PlayerStatsReporter.reportXunleiDownload(s, MimeTypeManager.getMimeType(s1), false);
					StatsModel.addCustomStats("dl_pop_09");
				}
				dialog.close();
				return false;
			} else
			if(page.idButtonLink == i)
			{
				dialog.close();
				PlayerStatsReporter.reportXunleiDownload(s, MimeTypeManager.getMimeType(s1), true);
				// The copy is built from the task's stored fields, so edits typed into the dialog
				// are not included.
				DownloadTaskData downloadtaskdata1 = DownloadTaskData.create(task.url, task.referrer, task.mimeType, task.progress, task.retryCount);
				DownloadManager.getCloudManager().task = downloadtaskdata1;
				page.taskManager.openXunleiAddon();
				return false;
			} else
			if(page.idButtonStatus == i)
			{
				dialog.close();
				// Closes first, then applies the primary button's test, ending in the play action;
				// otherwise the url is recorded in the cloud-play list.
				if(VideoUtils.shouldUseXunlei(s, MimeTypeManager.getMimeType(s1)))
				{
					DownloadCreator.startDownload(page, dialogType, dialog, s1, s, s2, task);
					page.taskManager.handleXunleiAction(task.fileName, XunleiAction.PLAY_WITH_XUNLEI);
				} else
				{
					DownloadController downloadcontroller = page.taskManager;
					DownloadRequestInfo downloadRequestInfo = task;
					PlayerStatsReporter.reportXunleiPlay(downloadRequestInfo.url, MimeTypeManager.getMimeType(downloadRequestInfo.mimeType), false);
					CloudPlayManager videolibrary = DownloadManager.getCloudManager();
					String s3 = downloadRequestInfo.mimeType;
					String s4 = downloadRequestInfo.url;
					String s5 = downloadRequestInfo.fileName;
					// Entries are keyed by url in the subtitle field. A new url is appended at the
					// end, so index 0 holds the oldest; with 200 entries, one more makes 201 and
					// index 0 is dropped.
					if(videolibrary.findBySubtitle(s4) == null)
					{
						CloudPlayItem cloudPlayItem = new CloudPlayItem();
						// title takes task.mimeType, the same value this dialog passes as the
						// chooser's file name.
						cloudPlayItem.title = s3;
						cloudPlayItem.subtitle = s4;
						cloudPlayItem.playPosition = 0;
						cloudPlayItem.duration = 0;
						cloudPlayItem.extra = null;
						cloudPlayItem.fileName = s5;
						cloudPlayItem.updateTime = System.currentTimeMillis();
						cloudPlayItem.playState = 0;
						videolibrary.cloudList.videoInfos.add(cloudPlayItem);
						// Keep at most 200 history entries
						if(videolibrary.cloudList.videoInfos.size() > 200)
							videolibrary.cloudList.videoInfos.remove(0);
					} else
					{
						// An existing url is removed and re-added at the end with its playback
						// reset, making it the newest without changing the count.
						CloudPlayItem cloudPlayItem = videolibrary.findBySubtitle(s4);
						CloudPlayItem cloudPlayItem2 = cloudPlayItem;
						if(cloudPlayItem != null)
						{
							if(cloudPlayItem2 != null)
								videolibrary.cloudList.videoInfos.remove(cloudPlayItem2);
							cloudPlayItem2.playPosition = 0;
							cloudPlayItem2.duration = 0;
							cloudPlayItem2.extra = null;
							cloudPlayItem2.playState = 0;
							cloudPlayItem2.updateTime = System.currentTimeMillis();
							if(cloudPlayItem2 != null)
								videolibrary.cloudList.videoInfos.add(cloudPlayItem2);
						}
					}
					// Listeners are cleaned only when the store write succeeds; the message below
					// is sent either way.
					if(videolibrary.store.write("my_video", "cloud_play", videolibrary.cloudList))
						videolibrary.cleanListeners();
					Message message = Message.obtain();
					message.what = 1704;
					// Message 1704 carries the task's mimeType and url, in that order.
					message.obj = new Object[] {
						downloadRequestInfo.mimeType, downloadRequestInfo.url
					};
					downloadcontroller.sendMessage(message);
				}
			} else
			if(AbstractDialog.checkBoxId == i || NewTaskDialog.buttonId == i)
			{
				if(NewTaskDialog.buttonId == i)
					StatsModel.addCustomStats("dl_56");
				// Same bundle as the file-chooser branch minus the callback message, posted to the
				// controller instead.
				Bundle bundle1 = new Bundle();
				bundle1.putByte("bundle_filechoose_dialog_type", dialogType);
				bundle1.putString("bundle_filechoose_file_name", s1);
				bundle1.putString("bundle_filechoose_file_path", s2);
				if(s1 != null)
					task.mimeType = s1;
				if(s != null)
					task.url = s;
				bundle1.putString("1", task.toString());
				bundle1.putInt("7", requestCode);
				page.pendingTasks.add(task);
				page.taskManager.postTaskBundle(bundle1);
				page.enabled = false;
				dialog.close();
				page.lastFileName = s2;
			} 
		}
		catch(Exception exception)
		{
			ErrorReporter.report();
		}
		return flag;
	}
}
