/*
 * Deletes a list of FileItems on a worker thread while a progress dialog is shown, then reports
 * back on the UI thread. onPreExecute builds and shows the dialog. doInBackground runs
 * deleteFiles, which removes each item from disk and from the FileCacheManager as the mode
 * dictates, then posts one NotifyChangedTask. onPostExecute dismisses the dialog and, in mode 100,
 * sends command 0 so the listener can browse to the folder the items were in. The mode is fixed at
 * construction; only 100 and 101 are handled in both phases.
 */
package com.uc.browser.file.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.BrowserLogger;
import com.uc.browser.bitmapcache.PathUtils;
import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filecache.FileUtils;
import com.uc.browser.filecache.NotifyChangedTask;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.ContentDialog;

import java.util.List;

public final class DeleteFilesTask extends AsyncTask {
	private List items;
	private Context context;
	private ContentDialog progressDialog;
	private int mode;
	/**
	 * Parent folder of the first item, taken as element 0 of PathUtils.splitParentPath. It stays
	 * null when items is null or empty. Mode 100 hands it to the listener as browsePath.
	 */
	private String firstPath;
	private FileCommandListener listener;
	
	/**
	 * onPostExecute shows an alert when this is 6 or 7. deleteFiles sets it to 0 after a pass over
	 * a non-null list.
	 */
	private int state = 0;

	public DeleteFilesTask(Context context, int mode, FileCommandListener listener, List items) {
		this.context = context;
		this.items = items;
		this.listener = listener;
		this.mode = mode;
		if (this.items != null && this.items.size() != 0) {
			FileItem item = (FileItem) this.items.get(0);
			this.firstPath = PathUtils.splitParentPath(item.path)[0];
		}
	}


    /**
     * Runs on the worker thread. Any exception is caught and reported, so the task still reaches
     * onPostExecute, with a null result.
     */
    private Void deleteFiles() {
		try {
			if (items != null) {
				FileCacheManager manager = FileCacheManager.getInstance();
				List items = this.items;
				int mode = this.mode;
				if (items != null) {
					BrowserLogger.getInstance().extraLog("filemanager start delete file in mediastore!");
					for (FileItem item : (List<FileItem>) items) {
						FileCacheManager cache = FileCacheManager.getInstance();
						String path = item.path;
						switch (mode) {
						case 100: {
							// deleteRecursive results 0 and 1 both count as success. Any other
							// value skips the cache update and the onFileDeleted callback for this
							// item.
							int result = FileUtils.deleteRecursive(path, cache);
							if (result != 0 && result != 1) {
								continue;
							}
							// directories are removed on the cache's work queue
							if (item.isDirectory) {
								cache.updateEntryAsync(item);
								break;
							}
							cache.removeItem(item);
							break;
						}
						case 101:
							// In mode 101 a directory is not deleted from disk, only dropped from
							// the cache. A file is deleted first and stays in the cache if that
							// fails.
							if (!item.isDirectory) {
								int result = FileUtils.deleteRecursive(path, cache);
								if (result != 0 && result != 1) {
									continue;
								}
							}
							cache.removeItem(item);
							break;
						default:
							break;
						}
						// Reached for every item not skipped above, including items under a mode
						// other than 100 or 101, where nothing is deleted.
						if (cache.listener != null) {
							cache.listener.onFileDeleted(path);
						}
					}
					BrowserLogger.getInstance().extraLog("filemanager finished delete file in mediastore!");
				}
				// One NotifyChangedTask is posted to the manager's handler per batch, after the
				// loop, not once per item.
				manager.handler.post(new NotifyChangedTask(manager));
				state = 0;
			}
        } catch (Exception e) {
            ErrorReporter.reportException();
        }
        return null;
    }

    /**
     * Runs on the UI thread before the background work. Margins come from dimension resources,
     * with the same bottom-icon margin used above and below the content. The dialog is kept in a
     * field so onPostExecute can dismiss it.
     */
    @Override
    protected final void onPreExecute() {
    	ThemeManager.getInstance().getCurrentTheme();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	Resources res = context.getResources();
    	int leftPadding = (int) (res.getDimension(R.dimen.dialog_content_left_padding));
    	int rightPadding = (int) (res.getDimension(R.dimen.dialog_content_right_padding));
    	lp.setMargins(leftPadding, (int) (res.getDimension(R.dimen.dialog_big_icon_margin_bottom)), rightPadding,
    			(int) (res.getDimension(R.dimen.dialog_big_icon_margin_bottom)));
    	progressDialog = ContentDialog.create(context);
    	progressDialog.window.setContentLayout(19, (ViewGroup.LayoutParams) lp);
    	progressDialog.window.setIcon(ThemeResources.getDrawable("checking_upgrade_icon.png"));
    	progressDialog.window.setMessage((CharSequence) ThemeResources.getString(1203));
        progressDialog.show(); 
    }

	@Override
	protected final Object doInBackground(Object[] objs) {
		return deleteFiles();
	}
	
    /**
     * The dialog is dismissed first. Mode 100 sends command 0 with a Bundle whose browsePath is
     * firstPath, which may be null. Mode 101 sends nothing, and any other mode fails the
     * assertion.
     */
    @Override
    protected final void onPostExecute(Object obj) {
    	Bundle data;
		if(this.progressDialog != null){
			progressDialog.dismiss();
		}
		if(state == 6 || state == 7){
			Context context2 = context;
			ThemeManager.getInstance().getCurrentTheme();
			AlertDialogBuilder.create(context2, ThemeResources.getString(546)).centerContent().show();
		}
    	switch(mode){
    	case 100:
    		data = new Bundle();
    		data.putString("browsePath", this.firstPath);
    		listener.onCommand(0, data);
    		break;
    	case 101:
    		break;
    	default:
    		UCAssert.mustOk(false);
    	}
    }
}
