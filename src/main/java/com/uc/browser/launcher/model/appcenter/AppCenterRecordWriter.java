/*
 * Takes records one at a time; commit then finishes the batch.
 */
package com.uc.browser.launcher.model.appcenter;

import com.uc.browser.appcenter.AppCenterItem;

public interface AppCenterRecordWriter {
    void commit();

    void writeRecord(AppCenterItem item);
}
