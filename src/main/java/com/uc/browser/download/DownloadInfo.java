/*
 * Collects the file-name parts decoded for one download and orders downloads by priority.
 */
package com.uc.browser.download;

import java.util.ArrayList;
import java.util.List;

public final class DownloadInfo implements Comparable {

    public List parts;
    public int priority;
    public boolean resumable;
    public boolean multiPart;  // 添加的分段个数大于1

    private DownloadInfo() {
        this.resumable = false;
        this.multiPart = false;
    }

    public DownloadInfo(byte marker) {
        this();
    }

    @Override
    public final int compareTo(Object obj) {
        DownloadInfo downloadInfo = (DownloadInfo) obj;
        // Sorts ascending by priority; a null argument makes this instance compare as larger.
        return downloadInfo == null ? 1 : this.priority - downloadInfo.priority;
    }

    /**
     * Null parts are skipped; the first part creates the list and leaves multiPart false, and each
     * later part sets it true.
     */
    public final void addPart(FileNamePart fileNamePart) {
        if (fileNamePart != null) {
            if (this.parts == null) {
                this.parts = new ArrayList();
                this.multiPart = false;
            } else {
                this.multiPart = true;
            }
            this.parts.add(fileNamePart);
        }
    }
}
