/*
 * Handles the Clear button on the data-management screen by walking the activity's checkedItems
 * flags and, for each selected category index, deleting that category's files from the app data
 * directory or the external download folders, then setting a need_clear preference flag through
 * markNeedClear. All deletions go through ManageDataActivity.deletePath, which skips missing paths
 * and reports and swallows exceptions, so one failed path never stops the loop. checkedItems is
 * read at click time, so whatever selection the activity holds then decides what is cleared. After
 * the loop a toast may show, and the activity is then finished.
 */
package com.MelvaLor.SystemManageData;

import android.view.View;
import android.widget.Toast;

import com.MelvaLor.facebook.FacebookPushManager;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.HistoryModel;
import com.uc.AppFlags;
import com.uc.browser.webwindow.WebPreloadManager;

/**
 * Built once in ManageDataActivity.onCreate with that activity, so the Clear button always acts on
 * the screen that created it.
 */
final class ClearClickListener implements View.OnClickListener {
    /**
     * Supplies checkedItems, getDataDirPath, markNeedClear and finish; the listener keeps no
     * selection state of its own.
     */
    final ManageDataActivity activity;

    ClearClickListener(ManageDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When checkedItems was never built, nothing happens, not even closing the screen.
        if (this.activity.checkedItems != null) {
            boolean isSuccess = false;
            // The bound is checkedItems.length, which equals the number of managedatalist entries.
            // For example, with eight entries left at the defaults {0, 1, 2, 3, 7}, cases 0, 1, 2,
            // 3 and 7 run in that order.
            for (int i = 0; i < this.activity.checkedItems.length; i++) {
                if (this.activity.checkedItems[i]) {
                    // The toast shows whenever any item was selected, whether or not any deletion
                    // succeeded.
                    isSuccess = true;
                    // Case numbers must match the order of the managedatalist entries; selected
                    // indices above 7 set the toast flag but clear nothing.
                    switch (i) {
                        case 0:
                            // getDataDirPath already ends in "/", so this resolves to dataDir +
                            // "/UCMobile/userdata/inputurl.dat" with no doubled or missing
                            // separator.
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/userdata/inputurl.dat");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/app_external/inputhistory");
                            // Each case deletes its files and then sets a preference flag, even
                            // when nothing existed to delete.
                            this.activity.markNeedClear("need_clear_input_history");
                            break;
                        case 1:
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/userdata/searchdata2.dat");
                            this.activity.markNeedClear("need_clear_search_history");
                            break;
                        case 2:
                            // deletePath removes directories recursively as well as plain files,
                            // so any of these .ini paths is removed either way.
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/userdata/history.ini");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/userdata/readmode_history.ini");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/userdata/recent_history.ini");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/userdata/openedpages.ini");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/userdata/historyurls.ini");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/userdata/mostrecentvisted_history.ini");
                            // The files above are deleted in every case; the HistoryModel
                            // read-mode history is cleared only when AppFlags.readModeEnabled is
                            // set.
                            if (AppFlags.readModeEnabled) {
                                HistoryModel.getInstance().delAllCommonReadModelAllHistory();
                            }
                            this.activity.markNeedClear("need_clear_browser_history");
                            break;
                        case 3:
                            // Page cache covers both external download-directory folders and
                            // app-private folders.
                            ManageDataActivity.deletePath(ManageDataActivity.CACHE_DIR);
                            // These relative paths sit under the app's private data directory,
                            // while CACHE_DIR and OFFLINE_DIR sit under the external UCDownloads
                            // folder fixed at class load.
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/PageRes");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/MetaData");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/SubRes");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/SubResMetaData");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/offline");
                            ManageDataActivity.deletePath(ManageDataActivity.OFFLINE_DIR);
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/localstorage");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/favicon");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/httpCache");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "cache/httpCache");
                            this.activity.markNeedClear("need_clear_page_cache");
                            break;
                        case 4:
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/Cookie");
                            // Besides deleting the cookie folder, this case calls
                            // WebPreloadManager and FacebookPushManager, passing the activity to
                            // the latter, before the preference flag is set.
                            WebPreloadManager.getInstance().notifyDetach();
                            FacebookPushManager.getInstance().onAccountRemoved(this.activity);
                            this.activity.markNeedClear("need_clear_cookies");
                            break;
                        case 5:
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/userdata/usreslist.ini");
                            this.activity.markNeedClear("need_clear_home_page");
                            break;
                        case 6:
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "UCMobile/userdata/Form");
                            this.activity.markNeedClear("need_clear_form_data");
                            break;
                        case 7:
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "app_plugins/com.adobe.flashplayer");
                            ManageDataActivity.deletePath(this.activity.getDataDirPath() + "flash");
                            // FLASH_DIR is the external UCDownloads flash folder, cleared together
                            // with the two app-private flash paths above.
                            ManageDataActivity.deletePath(ManageDataActivity.FLASH_DIR);
                            this.activity.markNeedClear("need_clear_flash_cache");
                            break;
                    }
                }
            }
            if (isSuccess) {
                // The toast uses the activity as its context and is shown before finish runs.
                Toast.makeText(this.activity, R.string.manage_data_clear_success, Toast.LENGTH_SHORT).show();
            }
            // The screen closes after Clear whether or not anything was selected.
            this.activity.finish();
        }
    }
}
