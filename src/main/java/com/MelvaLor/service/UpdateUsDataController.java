/*
 * Runs a forced Us data update on request and reports the outcome. Message 1262, or the failure
 * dialog's close button, calls startUpdateUsData. That method shows a progress toast, registers
 * for the LpNavi-updated event and as a business listener, then forces the update. notify records
 * whether the LpNavi event arrived. onBusinessResult counts the run as a success only if the
 * result code is 0 and that event was seen; otherwise it shows the failure dialog. After a
 * non-null result, both registrations are undone, the business one through a scheduled task.
 */
package com.MelvaLor.service;

import android.content.Context;
import android.os.Message;

import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.param.BaseDataListener;
import com.uc.business.BusinessResult;
import com.uc.param.sync.UsDataManager;
import com.uc.util.assistant.TaskScheduler;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.toast.ToastManager;

/**
 * The Class UpdateUsDataController.
 */
public final class UpdateUsDataController extends ModelListener implements
        BaseDataListener, NotifyListener {

    private static final int UPDATE_SUCCESS = 2;
    private static final int UPDATE_FAIL = 1;

    /**
     * Whether a success toast follows a successful run; set for each run by startUpdateUsData.
     */
    private boolean mIsShowTipAfterDone = false;
    /**
     * Blocks overlapping runs; cleared by updateSuccess or updateFailed.
     */
    private boolean mIsRefreshing = false;
    /**
     * Set by notify when the LpNavi-updated event arrives, and reset at the start of each run.
     */
    private boolean mGetLpNaviSuccess;

    /**
     * 手动更新失败,弹出对话框
     */
    final void showUpdateFailDialog(int messageNo) {

        Context context = mContext;
        ThemeManager.getInstance().getResources();
        String title = ThemeResources.getString(1079);
        ThemeManager.getInstance().getResources();
        String cancelMsg = ThemeResources.getString(1077);

        DialogWrapper updateFailDialog = AlertDialogBuilder
                .create(context, title);
        ThemeManager.getInstance().getResources();
        updateFailDialog.setButtons(cancelMsg, ThemeResources.getString(1078));
        // Highlights the close button, which UpdateFailDialogListener turns into a retry.
        updateFailDialog.window.highlightViewId = AbstractDialog.closeButtonId;

        updateFailDialog.show();
        updateFailDialog.setListener(new UpdateFailDialogListener(this));
    }

    final void startUpdateUsData(boolean showTipAfterDone) {
        // A request that arrives during a run is dropped, and so is its tip flag.
        if (mIsRefreshing)
            return;
        mGetLpNaviSuccess = false;
        NotificationCenter.getInstance().register(this,
                NotificationCenter.NOTIFY_LP_NAVI_UPDATED);
        ToastManager toastManager = ToastManager.getInstance();
        ThemeManager.getInstance().getResources();
        toastManager.show((byte) 1,
                ThemeResources.getString(1155),
                0);
        // The flags and the business listener are set before forceUpdate starts the work.
        mIsRefreshing = true;
        mIsShowTipAfterDone = showTipAfterDone;
        UsDataManager.getInstance().addBusinessListener(this);
        UsDataManager.getInstance().forceUpdate();
    }

    @Override
    public final void handleMessage(Message msg) {
        int msgId = msg.what;
        switch (msgId) {
            case 1262: {
                // a message carrying an object starts the update without the final tip
                boolean silent = (msg.obj != null) ? true : false;
                startUpdateUsData(!silent);
            }
                break;
            default:
                break;
        }
    }

    private void unregisterUsListener() {
        // Removing this listener is posted as a UsListenerUnregisterTask through TaskScheduler
        // rather than done inline in onBusinessResult.
        TaskScheduler.post(2, new UsListenerUnregisterTask(this));
    }

    private void updateSuccess() {
        ToastManager.getInstance().hide();
        if (mIsShowTipAfterDone) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getResources();
            toastManager.show((byte) 0,
                    ThemeResources.getString(1195),
                    0);
        }
        // Clearing the flag lets the next request start a new run.
        mIsRefreshing = false;
    }

    private void updateFailed() {
        ToastManager.getInstance().hide();
        showUpdateFailDialog(UPDATE_FAIL);
        // The flag is cleared after the dialog is shown, so a retry from its close button is
        // accepted.
        mIsRefreshing = false;
    }

    @Override
    public final void onBusinessResult(BusinessResult result) {
        // A null result changes nothing: the run stays marked as refreshing and both registrations
        // remain.
        if (result == null) {
            return;
        }

        // Success needs both code 0 and the LpNavi event. For example, code 0 without the event
        // still shows the failure dialog.
        if (result.resultCode == 0) {
            if (mGetLpNaviSuccess) {
                updateSuccess();
            } else {
                updateFailed();
            }
        } else {
            // 其他类型
            updateFailed();
        }

        unregisterUsListener();
        NotificationCenter.getInstance().unregister(this,
                NotificationCenter.NOTIFY_LP_NAVI_UPDATED);
    }

    @Override
    public final void notify(NotifyEvent event) {
        // Only the LpNavi-updated type sets the flag, and a null event would throw here.
        if (NotificationCenter.NOTIFY_LP_NAVI_UPDATED == event.type) {
            mGetLpNaviSuccess = true;
        }
    }
}
