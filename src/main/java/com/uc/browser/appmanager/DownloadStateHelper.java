/*
 * Drives one app-list row through download states 0 to 5 and refreshes its progress display from
 * the matching DownloadTaskManager task. The row's downloadState field records the current state,
 * and its appInfo holds the task ID that every task lookup here uses. setDownloadState and
 * setUpgradePending change the button label, progress image and button mode, while updateProgress,
 * getTotalSize, isDownloadFinished, hasDownloadTask and setTaskEnabled read or control the task
 * itself. Each visual change ends with callInvalidate so the row is redrawn.
 */
package com.uc.browser.appmanager;

import com.MelvaLor.internet.org.R;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.customview.fill.EllipsisTextView;
import com.uc.customview.fill.ProgressBarView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class DownloadStateHelper
{
    public AppUpgradeController host;

    public DownloadStateHelper(AppUpgradeController appupgradecontroller)
    {
        host = appupgradecontroller;
    }

    /**
     * Applies a state to the row; values outside 0 to 5 leave it untouched, and button labels are
     * fetched from ThemeResources by numeric ID.
     */
    public static void setDownloadState(AppListItemView applistitemview, int i)
    {
        // Does nothing for a null row or when the row already has the requested state, so repeated
        // calls cause no redraw.
        if(applistitemview != null && applistitemview.downloadState != i) {
        	EllipsisTextView tv;
            switch(i)
            {
            case 0:
                if(applistitemview == null || applistitemview.downloadState == 0)
                    break;
                // State 0 sets the stored task ID to 0, then returns the row to display state 1
                // with button mode 1.
                applistitemview.appInfo.setDownloadTaskID(0);
                applistitemview.setDisplayState(1);
                ThemeManager.getInstance().getTheme();
                applistitemview.setButtonState(1, ThemeResources.getString(427));
                applistitemview.downloadState = 0;
                applistitemview.callInvalidate();
                break;

            case 1:
                // States 1 to 4 relabel the button in place and swap the progress image, keeping
                // the row's display state.
                tv = (EllipsisTextView)applistitemview.findViewById(R.id.appMgrBtn);
                if(tv != null)
                {
                    ThemeManager.getInstance().getTheme();
                    tv.setText(ThemeResources.getString(475));
                }
                applistitemview.setProgressImage("dl_progressbar_downloading.png");
                applistitemview.downloadState = 1;
                applistitemview.callInvalidate();
                break;

            case 2:
                if(applistitemview != null)
                {
                    tv = (EllipsisTextView)applistitemview.findViewById(R.id.appMgrBtn);
                    if(tv != null)
                    {
                        ThemeManager.getInstance().getTheme();
                        tv.setText(ThemeResources.getString(476));
                    }
                    // States 2 and 3 blank the speed text; state 4 keeps whatever speed was last
                    // shown.
                    applistitemview.setDownloadSpeed("");
                    applistitemview.setProgressImage("dl_progressbar_pause.png");
                    applistitemview.downloadState = 2;
                    applistitemview.callInvalidate();
                }
                break;

            case 3:
                if(applistitemview != null)
                {
                    tv = (EllipsisTextView)applistitemview.findViewById(R.id.appMgrBtn);
                    if(tv != null)
                    {
                        ThemeManager.getInstance().getTheme();
                        tv.setText(ThemeResources.getString(415));
                    }
                    applistitemview.setDownloadSpeed("");
                    applistitemview.setProgressImage("dl_progressbar_error.png");
                    applistitemview.downloadState = 3;
                    applistitemview.callInvalidate();
                }
                break;

            case 4:
                if(applistitemview != null)
                {
                    tv = (EllipsisTextView)applistitemview.findViewById(R.id.appMgrBtn);
                    if(tv != null)
                    {
                        ThemeManager.getInstance().getTheme();
                        tv.setText(ThemeResources.getString(477));
                    }
                    applistitemview.setProgressImage("dl_progressbar_pause.png");
                    applistitemview.downloadState = 4;
                    applistitemview.callInvalidate();
                }
                break;

            case 5:
                if(applistitemview != null)
                {
                    // State 5 uses display state 1 like state 0, but button mode 2.
                    applistitemview.setDisplayState(1);
                    ThemeManager.getInstance().getTheme();
                    applistitemview.setButtonState(2, ThemeResources.getString(478));
                    applistitemview.downloadState = 5;
                    applistitemview.callInvalidate();
                }
                break;
            }
        }
    }

    /** Whether the row's upgrade is downloaded and waits to be installed (download state 5). */
    public static boolean isUpgradePending(AppListItemView applistitemview)
    {
        return applistitemview != null && applistitemview.downloadState == 5;
    }

    /** Marks the row's upgrade downloaded (state 5), or detaches the row from its task (state 0). */
    public static void setUpgradePending(AppListItemView applistitemview, boolean pending)
    {
        setDownloadState(applistitemview, pending ? 5 : 0);
    }

    /**
     * Copies the task's progress into the row: a fraction on the progress bar, plus speed and
     * received/total sizes as text, all divided by 1024 with integer division.
     */
    public static void updateProgress(AppListItemView applistitemview)
    {
        if(applistitemview != null)
        {
            DownloadTaskData downloadtaskdata = DownloadTaskManager.getTask(applistitemview.appInfo.getDownloadTaskID());
            if(downloadtaskdata != null)
            {
                long l;
                // Negative sizes reported by the task are read as 0.
                if(downloadtaskdata.getCurrentSize() >= 0L)
                    l = downloadtaskdata.getCurrentSize();
                else
                    l = 0L;
                long l1;
                if(downloadtaskdata.getSize() >= 0L)
                    l1 = downloadtaskdata.getSize();
                else
                    l1 = 0L;
                float f = 0.0F;
                // With a zero total the bar shows 0 instead of dividing by zero. Example: 1536000
                // of 3072000 gives 0.5 and the text "1500k/3000k".
                if(l1 > 0L)
                    f = (float)((double)l * 1.0D / (double)l1);
                ProgressBarView progressbarview = (ProgressBarView)applistitemview.findViewById(R.id.progressbar);
                if(progressbarview != null)
                    progressbarview.setProgress(f);
                int i = downloadtaskdata.getInt("download_speed");
                // The speed is truncated, e.g. 5000 gives "4k/s".
                applistitemview.setDownloadSpeed((long)(i / 1024) + "k/s");
                long l2 = l / 1024L;
                EllipsisTextView ellipsistextview = (EllipsisTextView)applistitemview.findViewById(R.id.receivedSize);
                if(ellipsistextview != null)
                    ellipsistextview.setText((new StringBuilder()).append(l2).append("k/").append(l1 / 1024L).append("k").toString());
                applistitemview.callInvalidate();
            }
        }
    }

    /**
     * Needs a non-null row; unlike updateProgress, a negative size is returned as is, and 0 when
     * no task exists.
     */
    public static long getTotalSize(AppListItemView applistitemview)
    {
        DownloadTaskData downloadtaskdata = DownloadTaskManager.getTask(applistitemview.appInfo.getDownloadTaskID());
        if(downloadtaskdata != null)
            return downloadtaskdata.getSize();
        else
            return 0L;
    }

    /**
     * True only when a task exists and its download_state value is 1005; a missing task gives
     * false.
     */
    public static boolean isDownloadFinished(AppListItemView applistitemview)
    {
        boolean flag;
        flag = false;
        DownloadTaskData downloadtaskdata = DownloadTaskManager.getTask(applistitemview.appInfo.getDownloadTaskID());
        if(downloadtaskdata != null)
        {
            switch(downloadtaskdata.getInt("download_state"))
            {
            default:
                break;

            case 1005:
                flag = true;
                break;
            }
        }
        return flag;
    }

    public static boolean hasDownloadTask(AppListItemView applistitemview)
    {
        return DownloadTaskManager.getTask(applistitemview.appInfo.getDownloadTaskID()) != null;
    }

    /**
     * The flag is passed unchanged as setTaskPaused's second argument.
     */
    public static void setTaskEnabled(AppListItemView applistitemview, boolean flag)
    {
        DownloadTaskManager.setTaskPaused(applistitemview.appInfo.getDownloadTaskID(), flag);
    }
}
