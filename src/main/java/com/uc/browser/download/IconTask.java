/*
 * State for one silent icon request, kept in SilentDownloadIconManager's list until its result is
 * sent.
 */
package com.uc.browser.download;

final class IconTask {
    boolean created;
    int messageWhat; // 通知时发送的消息id
    String url;
    String filePath;
    String fileName;
    String downloadUrl;
    String title;
    int taskId;
    final SilentDownloadIconManager manager;

    IconTask(SilentDownloadIconManager manager) {
        this.manager = manager;
    }
}
