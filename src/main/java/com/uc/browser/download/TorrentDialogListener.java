/*
 * Handles three buttons of a torrent dialog built around a url, a file path and a title. Primary
 * sends the url and path to the add-on. Link opens the add-on and hands it the task whose path
 * matches the url. Back sends message 1833 with the url and a torrent extension. Each of these
 * logs a stat and dismisses the dialog; other ids do nothing, and every call returns false.
 */
package com.uc.browser.download;

import android.os.Bundle;
import android.os.Message;

import com.uc.upload.EventRecord;
import com.uc.stat.wa.WaStat;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class TorrentDialogListener implements OnDialogKeyCodeFilter {
    
    final String url;
    final String filePath;
    
    final DownloadCreator page;
    final String title;
    
    
	TorrentDialogListener(DownloadCreator downloadc, String s, String s1, String s2) {
		page = downloadc;
		url = s;
		this.filePath = s1;
		title = s2;
	}
    
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
    		
        if(i == page.idButtonPrimary) {
            page.taskManager.sendToXunleiAddon("", url, filePath);
            // The mime type for the stat is looked up from the title, not the url.
            com.uc.browser.mediaplayer.stats.PlayerStatsReporter.reportXunleiDownload(url, MimeTypeManager.getMimeType(title), false);
            abstractdialog.dismiss();
        } else if(i == page.idButtonLink) {
            page.taskManager.openXunleiAddon();
            // findTaskByPath is given the url; if it returns null, the cloud manager's pending
            // task becomes null.
            DownloadTaskData downloadtaskdata = page.taskManager.findTaskByPath(url);
            DownloadManager.getCloudManager().task = downloadtaskdata;
            com.uc.browser.mediaplayer.stats.PlayerStatsReporter.reportXunleiDownload(url, MimeTypeManager.getMimeType(title), false);
            abstractdialog.dismiss();
        } else if(i == page.idButtonBack) {
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("extension", "torrent");
            message.what = 1833;
            message.obj = bundle;
            page.taskManager.sendMessage(message);
            EventRecord eventrecord = com.uc.browser.mediaplayer.stats.StatEventFactory.createEvent("ac_bt_owo");
            WaStat.getInstance().addEvent(eventrecord);
            abstractdialog.dismiss();
        }
        return false;
    }
}
