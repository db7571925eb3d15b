package com.uc.ppassistant;

import android.content.Intent;

import com.uc.browser.download.DownloadController;
import com.uc.uidl.bridge.MessagePackerController;

/**
 * Hands package downloads to the PP assistant: the assistant's service gets the work ("tp" names
 * it) when it is installed; otherwise the browser downloads the package itself.
 */
public final class PpAssistantManager {
    private static PpAssistantManager instance;

    public static synchronized PpAssistantManager getInstance() {
        if (instance == null) {
            instance = new PpAssistantManager();
        }
        return instance;
    }

    private static void sendToAssistant(String type, String url, String name, String savePath) {
        Intent intent = PpAssistantHelper.createIntent();
        intent.putExtra("tp", type);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("savePath", savePath);
        PpAssistantHelper.context().startService(intent);
    }

    /** The assistant downloads the package and installs it once it is there. */
    public final void installWhenReady(String url, String packageName, String savePath) {
        if (PpAssistantHelper.isAssistantInstalled()) {
            sendToAssistant("DOWNLOAD_INSTALL", url, packageName, savePath);
        }
    }

    /** Without the assistant, the browser downloads the package (message 1173, as add-ons do). */
    public final void downloadAndInstall(String url, String packageName, String savePath,
            MessagePackerController controller) {
        if (PpAssistantHelper.isAssistantInstalled()) {
            installWhenReady(url, packageName, savePath);
            return;
        }
        com.uc.browser.download.DownloadRequestInfo info = new com.uc.browser.download.DownloadRequestInfo(url);
        info.referrer = savePath;
        controller.sendMessage(1173, 0, 0, info);
    }

    /** The ready assistant takes over a download the user chose to speed up. */
    public final void openDownload(String name, String mimeType, String savePath) {
        sendToAssistant("DOWNLOAD", name, mimeType, savePath);
    }

    /** The assistant isn't ready: its installer is offered, and the download stays the browser's. */
    public final void startDownload(String name, String mimeType, String savePath, DownloadController controller) {
        PpAssistantHelper.checkAndLaunch(true);
    }
}
