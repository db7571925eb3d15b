package com.MelvaLor.webkit;

/**
 * Runs on the web core thread once a font download (type 100) succeeded: tells the native core,
 * so it can lay pages out again with the new font.
 */
public class FontDownloadFinishTask implements Runnable {
    final UCMobileWebKit webKit;

    FontDownloadFinishTask(UCMobileWebKit webKit) {
        this.webKit = webKit;
    }

    @Override
    public void run() {
        webKit.nativeFontDownLoadFinish(true);
    }
}
