/*
 * Builds the startup error dialog shown when the CPU architecture doesn't fit. Every button and
 * cancel path exits the process except the download button, which opens a download page.
 */
package com.uc.browser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.MelvaLor.internet.org.R;

public final class ArchDialogFactory {
    public static Dialog createArchDialog(Context context, boolean z, String str) {
        DialogInterface.OnClickListener downloadListener;
        DialogInterface.OnCancelListener cancelListener;
        DialogInterface.OnClickListener exitListener;
        // str fills the from query parameter of the download page URL.
        String format = String.format("http://wap.vendor.example/index.php?action=StoreLog&from=%s&m=template", new Object[]{str});
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        int i = R.string.arch_mismatch_msg;
        if (z) {
            // When z is true the MIPS message is used, and no download button is added below.
            i = R.string.arch_unsupport_mips_msg;
        }
        try {
            builder.setMessage(context.getString(i));
        } catch (Exception e) {
            builder.setMessage(context.getString(R.string.arch_mismatch_msg));
        }
        builder.setTitle(context.getString(R.string.init_error_title));
        if (!z) {
            downloadListener = new DownloadClickListener(context, format);
            builder.setPositiveButton(context.getString(R.string.arch_download_btn), downloadListener);
        }
        cancelListener = new ExitCancelListener();
        exitListener = new ExitClickListener();
        // Only the button label differs: confirm for MIPS, cancel otherwise. Both exit.
        if (z) {
            builder.setNegativeButton(context.getString(R.string.uceso_confirm_btn), exitListener);
        } else {
            builder.setNegativeButton(context.getString(R.string.uceso_cancel_btn), exitListener);
        }
        builder.setOnCancelListener(cancelListener);
        return builder.create();
    }
}
