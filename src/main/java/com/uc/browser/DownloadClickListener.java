/*
 * Download button of the arch dialog. Without a current IAP name it exits the process. Otherwise
 * it loads the download page in a fresh JavaScript-enabled WebView, whose client reads this
 * listener's context.
 */
package com.uc.browser;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.MelvaLor.model.StatsModel;
import com.uc.util.system.SystemHelper;

final class DownloadClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String url;

    DownloadClickListener(Context context, String str) {
        this.context = context;
        this.url = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The check compares against the empty string exactly, so a non-empty name always opens
        // the page.
        if ("".equals(SystemHelper.getInstance().getCurrentIAPName())) {
            dialogInterface.dismiss();
            StatsModel.resetCrashFlags();
            System.exit(-1);
            return;
        }
        WebView webView = new WebView(this.context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(this.url);
        // The client is set after loadUrl starts, and its onPageFinished then acts on the loaded
        // URL.
        webView.setWebViewClient(new ApkDownloadWebViewClient(this));
        dialogInterface.dismiss();
    }
}
