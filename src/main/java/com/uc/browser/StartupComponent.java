package com.uc.browser;

import android.app.Activity;
import android.app.Dialog;

import com.uc.util.device.DeviceInfo;

/**
 * The native half of the start: CPU check, shell library, core dex and IMEI check, each run when
 * the one before reports success. A failure ends the start with the architecture dialog, whose
 * buttons download a matching build or exit.
 */
class StartupComponent extends BaseBrowserComponent implements TaskListener {
    final Activity activity;
    Dialog errorDialog;

    StartupComponent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseTask createDelegate() {
        BaseTask cpuCheck = new CpuArchCheckTask(this, this);
        BaseTask loadLib = new LoadLibTask(this, BrowserShell.BROWSERSHELL_UC, this);
        BaseTask loadDex = new LoadCoreDexTask(this, this);
        BaseTask imeiCheck = new ImeiCheckTask(this, this);
        cpuCheck.parent = loadLib;
        loadLib.parent = loadDex;
        loadDex.parent = imeiCheck;
        return cpuCheck;
    }

    /** Builds the chain and posts its first task, so the start runs from the main looper. */
    final void start() {
        delegate = createDelegate();
        handler.sendMessage(handler.obtainMessage(delegate.getTaskId(), 1, 0, delegate));
    }

    @Override
    public void onTaskResult(BaseTask task, int result) {
        BrowserController.reportCpuArchMismatch();
        boolean mips = result == TaskCodes.CPU_ARCH_UNSUPPORTED && "mips".equals(DeviceInfo.getCpuArch());
        errorDialog = ArchDialogFactory.createArchDialog(activity, mips, CpuArchInfo.getInstallArch());
        errorDialog.show();
    }
}
